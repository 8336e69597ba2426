package com.milatec.frame.web.modle;

/**
 * The server's reply: flag "success" or not, a message to show, and the data.
 */
public class MilaTecResponse<T> {
    private String flag;
    private String message;
    private T data;

    public String getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
