/*
 * Fills the rows of the goods parameters table. ListAdap gets the list and the listitem_parameters
 * layout, and bind writes each GoodsParametersBean's name and value into the row's two text views.
 */
package com.milatec.roundfruit.bean;

import android.content.Context;
import android.view.View;

import com.milatec.roundfruit.R;
import com.milatec.roundfruit.adapter.ListAdap;

import java.util.List;

/**
 * The goods parameters table on the detail page: name and value per row.
 */
public class ParametersAdap extends ListAdap<GoodsDetailsBean.GoodsParametersBean> {

    public ParametersAdap(Context c, List<GoodsDetailsBean.GoodsParametersBean> list) {
        super(c, list, R.layout.listitem_parameters);
    }

    @Override
    protected void bind(View row, GoodsDetailsBean.GoodsParametersBean item, int position) {
        text(row, R.id.parameters_name, item.getName());
        text(row, R.id.parameters_value, item.getValue());
    }
}
