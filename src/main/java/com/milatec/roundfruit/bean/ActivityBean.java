/*
 * Holds one promotion article as the server returns it: id, cover image, title, short description,
 * creation time and content, all as strings read through getters only.
 */
package com.milatec.roundfruit.bean;

/**
 * 优惠活动（文章）
 */
public class ActivityBean {
    private String art_id;
    private String cover;
    private String title;
    private String short_desc;
    private String create_time;
    private String content;

    public String getArt_id() {
        return art_id;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getShort_desc() {
        return short_desc;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }
}
