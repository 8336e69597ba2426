/*
 * Read-only holder of one site message: id, subject, body, creation time and status, each kept as
 * a string with no parsing or checking here.
 */
package com.milatec.roundfruit.bean;

/**
 * 站内消息
 */
public class MessageBean {
    private String site_msg_id;
    private String subject;
    private String content;
    private String create_time;
    private String status; // "0" 未读

    public String getSite_msg_id() {
        return site_msg_id;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getStatus() {
        return status;
    }
}
