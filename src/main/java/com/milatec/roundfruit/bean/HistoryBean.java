package com.milatec.roundfruit.bean;

/**
 * 搜索记录: the keyword and when it was searched (ms as text).
 */
public class HistoryBean {
    private String name;
    private String time;

    public HistoryBean(String name, String time) {
        this.name = name;
        this.time = time;
    }

    public String getName() {
        return name;
    }
}
