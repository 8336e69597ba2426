package com.milatec.roundfruit.bean;

/**
 * One tile of the comment image grid: type "1" is the add tile, any other type a picked image at path.
 */
public class SelectImgBean {
    private String path;
    private String type;

    public SelectImgBean(String path, String type) {
        this.path = path;
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public String getType() {
        return type;
    }
}
