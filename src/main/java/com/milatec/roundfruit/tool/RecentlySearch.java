/*
 * Keeps a recent-search list as one JSON string in preferences. get parses it, save prepends a new
 * name and writes the whole list back, and clear blanks the stored string.
 */
package com.milatec.roundfruit.tool;

import android.content.Context;
import android.util.Log;

import cn.zero.android.common.util.GSONUtils;
import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.util.PreferencesUtils;

import com.google.gson.reflect.TypeToken;
import com.milatec.roundfruit.bean.HistoryBean;
import com.milatec.roundfruit.config.Constants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RecentlySearch {

    public static void save(Context c, HistoryBean bean) {
        List<HistoryBean> thisContent = get(c);
        if (thisContent == null) thisContent = new ArrayList<>();
        for (int i = 0; i < ListUtils.getSize(thisContent); i++) {
            Log.e("tag", " bean=" + bean.getName());
            // Names are compared exactly. If the name is already stored, the method returns
            // without moving it to the front, so the order stays by first search. A stored entry
            // with a null name would throw here.
            if (thisContent.get(i).getName().equals(bean.getName())) {
                return;
            }
        }

        Log.e("TAG", " DATA1 =" + thisContent.size());
        // Newest entries go to index 0 and there is no size cap, so every distinct name is kept.
        thisContent.add(0, bean);

        PreferencesUtils.putString(c, Constants.SEARCH_RECENTLY, GSONUtils.toJson(thisContent));
        thisContent.clear();
    }

    public static List<HistoryBean> get(Context c) {
        Type type = new TypeToken<List<HistoryBean>>() {
        }.getType();
        List<HistoryBean> list = (List<HistoryBean>) GSONUtils.fromJson(PreferencesUtils.getString(c, Constants.SEARCH_RECENTLY), type);
        return list == null ? new ArrayList<HistoryBean>() : list;
    }


    /**
     * 清除搜索记录
     */
    public static void clear(Context c) {
        PreferencesUtils.putString(c, Constants.SEARCH_RECENTLY, "");
    }
}
