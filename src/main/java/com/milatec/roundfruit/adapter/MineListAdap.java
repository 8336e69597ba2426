/*
 * Binds the "mine" menu rows. The constructor hands the item list and the listitem_mine_menu
 * layout to ListAdap, and bind fills each row from one MineListBean: the icon goes in as a
 * drawable resource and the name through the base class's text helper.
 */
package com.milatec.roundfruit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.milatec.roundfruit.R;

import java.util.List;

/**
 * The "mine" menu: icon, name and an arrow per row.
 */
public class MineListAdap extends ListAdap<MineListAdap.MineListBean> {

    public MineListAdap(Context c, List<MineListBean> list) {
        super(c, list, R.layout.listitem_mine_menu);
    }

    @Override
    protected void bind(View row, MineListBean bean, int position) {
        ((ImageView) row.findViewById(R.id.mine_menu_icon)).setImageResource(bean.icon);
        text(row, R.id.mine_menu_name, bean.name);
    }

    /**
     * Row data that cannot change: both fields are final and are set once in the constructor.
     */
    public static class MineListBean {
        private final int icon; // drawable resource
        private final String name;

        public MineListBean(int icon, String name) {
            this.icon = icon;
            this.name = name;
        }
    }
}
