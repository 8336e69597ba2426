package com.milatec.frame.update;

/**
 * The newest version the server offers: its version code, download url and release notes.
 */
public class Version {
    private String version;
    private String url;
    private String content;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
