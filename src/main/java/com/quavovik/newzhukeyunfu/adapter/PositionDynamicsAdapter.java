/*
 * Lists staff entries, each showing a creator name and a position value. Tapping a row opens
 * StaffPositionDynamicsDetailsActivity with that entry's user id as the "userId" extra. The list
 * is held by reference and may be null, which shows no rows.
 */
package com.quavovik.newzhukeyunfu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.UserPositionDynamics;
import com.quavovik.newzhukeyunfu.ui.activity.StaffPositionDynamicsDetailsActivity;

import java.util.List;

public class PositionDynamicsAdapter extends RecyclerView.Adapter<PositionDynamicsAdapter.ViewHolder> {
    /**
     * The caller's list, not copied; a null list counts as empty in getItemCount.
     */
    private List<UserPositionDynamics> list;
    private Context context;

    public PositionDynamicsAdapter(List<UserPositionDynamics> list, Context context) {
        this.list = list;
        this.context=context;
    }

    /**
     * A static nested holder, so it keeps no reference to the adapter and only caches the row's
     * views.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_user_name;
        TextView tv_step_number;
        RelativeLayout rl_item;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_step_number = (TextView) itemView.findViewById(R.id.tv_step_number);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so its root layout attributes are not turned into
        // layout params; RecyclerView assigns params when it adds the view.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_position_dynamics,null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // An empty name is written as "" so a recycled row does not keep the previous user's name.
        if (!TextUtils.isEmpty(list.get(position).getCreateUser())) {
            holder.tv_user_name.setText(list.get(position).getCreateUser());
        } else {
            holder.tv_user_name.setText("");
        }
        holder.tv_step_number.setText(list.get(position).getPosition());
        // The listener is reattached on each bind and captures this bind's position to choose
        // which user id is sent.
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StaffPositionDynamicsDetailsActivity.class);
                intent.putExtra("userId", list.get(position).getUserId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports 0 when the list is null, so an unset list renders an empty view.
        return list !=null?list.size():0;
    }
}
