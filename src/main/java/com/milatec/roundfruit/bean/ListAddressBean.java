/*
 * Holds only the address list; getList returns it as held, or null if never filled.
 */
package com.milatec.roundfruit.bean;

import java.util.List;

/**
 * 地址列表 ({list:[…]})
 */
public class ListAddressBean {
    private List<AddressBean> list;

    public List<AddressBean> getList() {
        return list;
    }
}
