/*
 * Lists quality problems using the SafetyProblem bean and the safety-problem row layout, showing
 * for each a photo, a location line, a coloured status label, the time and the creator. Tapping a
 * row opens ShowQualityProblemDetails with the record id and, for known status codes, a title
 * matching that status. Unlike ProjectProgressAdapter, empty text fields are skipped rather than
 * blanked, so only the image is reset on every bind.
 */
package com.quavovik.newzhukeyunfu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.SafetyProblem;
import com.quavovik.newzhukeyunfu.ui.activity.ShowQualityProblemDetails;

import java.util.List;

/**
 * 质量问题
 */
public class QualityProblemAdapter extends RecyclerView.Adapter<QualityProblemAdapter.ViewHolder> {

    /**
     * Records shown; a null list yields zero rows.
     */
    private List<SafetyProblem> list;
    private Context context;

    public QualityProblemAdapter(List<SafetyProblem> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_safety_problem_layout, null));
    }

    /**
     * Binds one problem record. An empty image clears the row's image; any other empty field
     * leaves its view untouched.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (!TextUtils.isEmpty(list.get(position).getImg())) {
            Glide.with(context).load(list.get(position).getImg()).into(holder.iv_img);
        } else {
            // Clearing drops the picture of whatever record this reused row showed before.
            Glide.with(context).clear(holder.iv_img);
        }
        // Regional type "1" shows the full monomer-flow-floor path; any other type, including
        // null, shows only the monomer name.
        if ("1".equals(list.get(position).getRegionalType())) {
            StringBuffer buffer = new StringBuffer();
            if (!TextUtils.isEmpty(list.get(position).getMonomerName())) {
                buffer.append(list.get(position).getMonomerName());
            }
            if (!TextUtils.isEmpty(list.get(position).getFlowSectionName())) {
                // Each later part carries its own leading "-", so monomer "B", flow section "S2"
                // and an empty floor give "B-S2".
                buffer.append("-" + list.get(position).getFlowSectionName());
            }
            if (!TextUtils.isEmpty(list.get(position).getFloorName())) {
                buffer.append("-" + list.get(position).getFloorName());
            }
            // The path is written only when a monomer name exists, so a path starting with "-" is
            // never shown.
            if (!TextUtils.isEmpty(list.get(position).getMonomerName())) {
                holder.tv_problem_range.setText(buffer.toString());
            }
        } else {
            if (!TextUtils.isEmpty(list.get(position).getMonomerName())) {
                holder.tv_problem_range.setText(list.get(position).getMonomerName());
            }
        }
        // Status "1", "2" and "3" set a label with red, blue and green text; any other value
        // leaves the view's text and colour as they were.
        if (!TextUtils.isEmpty(list.get(position).getStatus())) {
            if ("1".equals(list.get(position).getStatus())) {
                holder.tv_status.setText("待整改");
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.status_red));
            } else if ("2".equals(list.get(position).getStatus())) {
                holder.tv_status.setText("待复查");
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.status_blue));
            } else if ("3".equals(list.get(position).getStatus())){
                holder.tv_status.setText("完成");
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.status_green));
            }
        }
        if (!TextUtils.isEmpty(list.get(position).getCreateTime())) {
            holder.tv_time.setText(list.get(position).getCreateTime());
        }
        if (!TextUtils.isEmpty(list.get(position).getCreateUser())) {
            holder.tv_user.setText(list.get(position).getCreateUser());
        }
        holder.rl_to_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShowQualityProblemDetails.class);
                // Uses the same codes as the status label, but "3" sends the title "已完成" while the
                // list shows "完成"; any other code adds no title extra.
                switch (list.get(position).getStatus()) {
                    case "1":
                        intent.putExtra("title", "待整改");
                        break;
                    case "2":
                        intent.putExtra("title", "待复查");
                        break;
                    case "3":
                        intent.putExtra("title", "已完成");
                        break;
                }
                // The detail screen gets the record id under "id", looked up at click time with
                // the position captured at bind time.
                intent.putExtra("id", list.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Holds the row's views, found once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_to_details;
        ImageView iv_img;
        TextView tv_status;
        TextView tv_problem_range;
        TextView tv_user;
        TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_to_details = itemView.findViewById(R.id.rl_to_details);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_problem_range = itemView.findViewById(R.id.tv_problem_range);
            tv_user = itemView.findViewById(R.id.tv_user);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
