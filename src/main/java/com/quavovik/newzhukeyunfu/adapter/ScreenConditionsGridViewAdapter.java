/*
 * Supplies a grid of filter options, one oval text cell per SrceenResult, painted blue with its
 * content when selected and gray otherwise. For unselected options of type "1", time types "3" and
 * "4" blank the text and show a hint asking for a start or end time. Every other option shows its
 * content.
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
 * 筛选适配器
 */
public class ScreenConditionsGridViewAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater = null;
    /**
     * Options in display order; getCount reads it directly, so it must not be null.
     */
    private ArrayList<SrceenResult> list;

    public ScreenConditionsGridViewAdapter(Context context, ArrayList<SrceenResult> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the SrceenResult, so callers that need the option read
        // it from their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so each cell is built from scratch and carries no
        // state from an earlier cell.
        View rowView = inflater.inflate(R.layout.item_screen_condition, null);
        TextView tv_screen_condition = rowView.findViewById(R.id.tv_screen_condition);
        if (list.get(position).isSelect()) {
            tv_screen_condition.setBackground(context.getResources().getDrawable(R.drawable.blue_background_oval));
            tv_screen_condition.setTextColor(context.getResources().getColor(R.color.background_blue));
            tv_screen_condition.setText(list.get(position).getContent());
        } else {
            tv_screen_condition.setBackground(context.getResources().getDrawable(R.drawable.gray_background_oval));
            tv_screen_condition.setTextColor(context.getResources().getColor(R.color.text_gray6));
            // Only type "1" options use time types; e.g. an unselected type "1" option with time
            // type "3" shows empty text and the start-time hint.
            if ("1".equals(list.get(position).getTpye())) {
                switch (list.get(position).getTpyeTime()) {
                    case "3":
                        tv_screen_condition.setText("");
                        tv_screen_condition.setHint("选择开始时间");
                        break;
                    case "4":
                        tv_screen_condition.setText("");
                        tv_screen_condition.setHint("选择结束时间");
                        break;
                    default:
                        tv_screen_condition.setText(list.get(position).getContent());
                        break;
                }
            } else {
                tv_screen_condition.setText(list.get(position).getContent());
            }
        }
        return rowView;
    }

}
