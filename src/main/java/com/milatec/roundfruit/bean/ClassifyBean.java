/*
 * A goods category with id, name and icon. _child holds sub-categories of the same type, so the
 * tree nests as deep as the server's data goes.
 */
package com.milatec.roundfruit.bean;

import java.util.List;

/**
 * 商品分类; the sub-categories come under the key "_child".
 */
public class ClassifyBean {
    private String goods_cate_id;
    private String name;
    private String icon;
    private List<ClassifyBean> _child;

    public String getGoods_cate_id() {
        return goods_cate_id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Returns the list object itself, so any change a caller makes to it also shows in this bean.
     */
    public List<ClassifyBean> get_child() {
        return _child;
    }
}
