package com.milatec.roundfruit.ui.mine;

/**
 * An article's body (HTML), as Article/artInfo answers.
 */
public class Content {
    private String content;

    public String getContent() {
        return content;
    }
}
