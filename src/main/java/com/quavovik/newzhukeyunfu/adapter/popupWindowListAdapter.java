/*
 * Supplies one text row per string for a popup list. getView inflates item_spinner, or reuses the
 * row it is given, and sets the string at that position. getItem returns that string, and the item
 * id is the position.
 */
package com.quavovik.newzhukeyunfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavovik.newzhukeyunfu.R;

import java.util.ArrayList;

/**
 * The text rows of a popup list (e.g. the progress choices "0%" .. "100%").
 */
public class popupWindowListAdapter extends BaseAdapter {
    private ArrayList<String> list;
    private LayoutInflater inflater;

    public popupWindowListAdapter(ArrayList<String> list, Context context) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must not be null. An empty list shows no rows.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // item_spinner's root is the TextView.
        TextView textView = (TextView) (convertView != null ? convertView : inflater.inflate(R.layout.item_spinner, parent, false));
        // Text is set on every call, which overwrites whatever a recycled row showed before.
        textView.setText(list.get(position));
        return textView;
    }
}
