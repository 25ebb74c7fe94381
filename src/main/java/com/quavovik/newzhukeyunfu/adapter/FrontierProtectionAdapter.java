/*
 * Shows defence-area records as read-only rows of operation time and position, reading the
 * DefenceArea beans it is given.
 */
package com.quavovik.newzhukeyunfu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.FrontierProtection;

import java.util.List;

public class FrontierProtectionAdapter extends RecyclerView.Adapter<FrontierProtectionAdapter.ViewHolder> {

    private Context context;
    private List<FrontierProtection.DefenceArea> list;

    /**
     * The list is stored by reference, so changes the caller makes to it appear after a notify
     * call on this adapter.
     */
    public FrontierProtectionAdapter(List<FrontierProtection.DefenceArea> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_frontier_protection, null));

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // An empty or null time or position shows as blank, so a recycled holder never keeps an
        // earlier row's text.
        if (!TextUtils.isEmpty(list.get(position).getOperationTime())) {
            holder.tv_time.setText(list.get(position).getOperationTime());
        } else {
            holder.tv_time.setText("");
        }

        if (!TextUtils.isEmpty(list.get(position).getPosition())) {
            holder.tv_position.setText(list.get(position).getPosition());
        } else {
            holder.tv_position.setText("");
        }

        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * A null list counts as zero rows.
     */
    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Looks up the two labels and the row container once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_time;
        TextView tv_position;
        RelativeLayout rl_item;

        public ViewHolder(View view) {
            super(view);

            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_position = (TextView) view.findViewById(R.id.tv_position);
            rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
        }
    }

}
