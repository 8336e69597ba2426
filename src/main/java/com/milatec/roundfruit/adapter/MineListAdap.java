package com.milatec.roundfruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milatec.roundfruit.R;

import java.util.List;

/**
 * The "mine" menu: icon, name and an arrow per row.
 */
public class MineListAdap extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<MineListBean> list;

    public MineListAdap(Context c, List<MineListBean> list) {
        this.inflater = LayoutInflater.from(c);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public MineListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_mine_menu, parent, false);
        }
        MineListBean bean = list.get(position);
        ((ImageView) convertView.findViewById(R.id.mine_menu_icon)).setImageResource(bean.icon);
        ((TextView) convertView.findViewById(R.id.mine_menu_name)).setText(bean.name);
        return convertView;
    }

    public static class MineListBean {
        private final int icon; // drawable resource
        private final String name;

        public MineListBean(int icon, String name) {
            this.icon = icon;
            this.name = name;
        }
    }
}
