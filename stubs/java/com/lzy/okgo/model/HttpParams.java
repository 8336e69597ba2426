// Stand-in for OkGo's HttpParams (com.lzy.okgo, not served here): form fields and files of a request, in the order given.
package com.lzy.okgo.model;

import java.io.File;
import java.io.Serializable;
import java.util.LinkedHashMap;

public class HttpParams implements Serializable {
    /** String or File values by key; a null value is left out, as OkGo does. */
    public final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    private void putValue(String key, Object value) {
        if (key != null && value != null) values.put(key, value);
    }

    public void put(String key, String value) { putValue(key, value); }

    public void put(String key, int value) { putValue(key, String.valueOf(value)); }

    public void put(String key, double value) { putValue(key, String.valueOf(value)); }

    public void put(String key, File file) { putValue(key, file); }
}
