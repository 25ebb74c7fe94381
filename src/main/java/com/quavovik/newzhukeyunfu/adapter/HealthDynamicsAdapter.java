/*
 * Lists each user's health entry as a name and a step count. Tapping a row opens
 * HealthyDetailsActivity with that UserHealth in the intent.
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
import com.quavovik.newzhukeyunfu.bean.UserHealth;
import com.quavovik.newzhukeyunfu.ui.activity.HealthyDetailsActivity;

import java.util.List;

public class HealthDynamicsAdapter extends RecyclerView.Adapter<HealthDynamicsAdapter.ViewHolder> {

    private Context context;
    private List<UserHealth> list;

    public HealthDynamicsAdapter(List<UserHealth> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_health_dynamics, null));

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // An empty or null creator shows as blank, so a recycled holder drops the previous user's
        // name.
        if (!TextUtils.isEmpty(list.get(position).getCreateUser())) {
            holder.tv_user_name.setText(list.get(position).getCreateUser());
        } else {
            holder.tv_user_name.setText("");
        }

        // String concatenation turns the step value into text for setText; for example, 8500 shows
        // as "8500".
        holder.tv_step_number.setText(list.get(position).getSteps() + "");

        // The listener captures this bind's position and reads the entry from the list at tap
        // time.
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HealthyDetailsActivity.class);
                // The entry is sent under the key "userHealth".
                intent.putExtra("userHealth", list.get(position));
                context.startActivity(intent);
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

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_user_name;
        TextView tv_step_number;
        RelativeLayout rl_item;

        public ViewHolder(View view) {
            super(view);

            tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
            tv_step_number = (TextView) view.findViewById(R.id.tv_step_number);
            rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
        }

    }

}
