/*
 * Backs a grid of text chips, one per SrceenResult in the list, each showing that item's content
 * in item_screen_condition. The adapter holds the list by reference, so removing an item and
 * notifying the adapter shrinks the grid. getItem returns the SrceenResult itself, and the item id
 * is just the position.
 */
package com.quavovik.newzhukeyunfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.SrceenResult;

import java.util.ArrayList;

/**
 * 已选筛选条件适配器: the chosen conditions as blue chips; the screen removes one when it is tapped.
 */
public class ScreenResultsGridViewAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<SrceenResult> list;

    public ScreenResultsGridViewAdapter(Context context, ArrayList<SrceenResult> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must not be null, because size is called without a check. An empty list gives
        // an empty grid.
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
        // A recycled row is reused as it is. The lookup, styling and text below run on every call,
        // so a reused row never keeps another chip's look or text.
        View rowView = convertView != null ? convertView : inflater.inflate(R.layout.item_screen_condition, parent, false);
        TextView tv_screen_condition = rowView.findViewById(R.id.tv_screen_condition);
        tv_screen_condition.setBackground(context.getResources().getDrawable(R.drawable.blue_background_oval));
        tv_screen_condition.setTextColor(context.getResources().getColor(R.color.background_blue));
        tv_screen_condition.setText(list.get(position).getContent());
        return rowView;
    }
}
