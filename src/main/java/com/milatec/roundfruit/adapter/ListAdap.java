/*
 * Handles the list and row recycling shared by CityAddressAdap and CityNearbyAdap. getView
 * inflates a row only when none is offered for reuse, and bind fills it.
 */
package com.milatec.roundfruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A list adapter that inflates one row layout per item and leaves filling the row to its subclass.
 */
public abstract class ListAdap<T> extends BaseAdapter {
    protected final Context c;
    private final int layout;
    private List<T> list;

    protected ListAdap(Context c, List<T> list, int layout) {
        this.c = c;
        this.list = list;
        this.layout = layout;
    }

    public void replaceData(List<T> list) {
        this.list = list;
        // The adapter keeps the list reference without copying it. Changes made to that list later
        // need their own notifyDataSetChanged.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row skips inflation. bind must therefore set every view it changes, or
            // old values remain.
            convertView = LayoutInflater.from(c).inflate(layout, parent, false);
        }
        bind(convertView, list.get(position), position);
        return convertView;
    }

    protected abstract void bind(View row, T item, int position);

    /**
     * id must name a TextView inside row. A missing view fails with a NullPointerException, and a
     * view of another type with a ClassCastException.
     */
    protected static void text(View row, int id, CharSequence text) {
        ((TextView) row.findViewById(id)).setText(text);
    }
}
