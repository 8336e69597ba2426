package com.milatec.roundfruit.adapter;

import com.milatec.roundfruit.bean.SelectImgBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One goods line of a comment being written: the goods shown, the text and rating typed, and
 * the picked images (dListData, ending with the add tile).
 */
public class ImageBean {
    private String head;
    private String name;
    private String spf_name;
    private String number;
    private String price;
    private String content;
    private String rabar; // rating as text, e.g. "4.0"
    private List<SelectImgBean> dListData = new ArrayList<>();

    public ImageBean(String head, String name, String spf_name, String number, String price) {
        this.head = head;
        this.name = name;
        this.spf_name = spf_name;
        this.number = number;
        this.price = price;
    }

    public String getHead() {
        return head;
    }

    public String getName() {
        return name;
    }

    public String getSpf_name() {
        return spf_name;
    }

    public String getNumber() {
        return number;
    }

    public String getPrice() {
        return price;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRabar() {
        return rabar;
    }

    public void setRabar(String rabar) {
        this.rabar = rabar;
    }

    public List<SelectImgBean> getdListData() {
        return dListData;
    }
}
