/*
 * Lists image-progress records, one row each with a photo, a location line, the creation time and
 * the creator. Tapping a row opens ProjectProgressDetailsActivity with that record's id.
 * onBindViewHolder fills every view on each bind and writes an empty string where data is missing.
 * Because of this, rows reused by the RecyclerView never keep an earlier record's text or image.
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
import com.quavovik.newzhukeyunfu.bean.ImageProgress;
import com.quavovik.newzhukeyunfu.ui.activity.ProjectProgressDetailsActivity;

import java.util.List;

/**
 * 项目进度适配器
 */
public class ProjectProgressAdapter extends RecyclerView.Adapter<ProjectProgressAdapter.ViewHolder> {

    /**
     * Records shown; a null list gives zero rows.
     */
    private List<ImageProgress> list;
    private Context context;

    public ProjectProgressAdapter(List<ImageProgress> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_project_progress_layout, null));
    }

    /**
     * Binds one image-progress record. The image loads only when a URL is present, and each text
     * field is set from its source string, or cleared when that string is empty.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (!TextUtils.isEmpty(list.get(position).getImg())) {
            Glide.with(context).load(list.get(position).getImg()).into(holder.iv_img);
        } else {
            // Clearing cancels any load still pending for this reused ImageView and drops the
            // previous record's picture.
            Glide.with(context).clear(holder.iv_img);
        }
        //单体名称-流水段名称-楼层名称
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(list.get(position).getMonomerName())) {
            stringBuffer.append(list.get(position).getMonomerName());
        }
        if (!TextUtils.isEmpty(list.get(position).getFlowSectionName())) {
            if (stringBuffer.length() > 0) {
                stringBuffer.append("-");
            }
            stringBuffer.append(list.get(position).getFlowSectionName());
        }
        if (!TextUtils.isEmpty(list.get(position).getFloorName())) {
            if (stringBuffer.length() > 0) {
                stringBuffer.append("-");
            }
            stringBuffer.append(list.get(position).getFloorName());
        }
        // The range text is set when at least one part was appended, and cleared otherwise.
        if (!TextUtils.isEmpty(stringBuffer.toString())) {
            holder.tv_range.setText(stringBuffer.toString());
        } else {
            holder.tv_range.setText("");
        }
        // Time and creator are blanked when missing for the same reason as the image: the holder
        // may still show another record's values.
        if (!TextUtils.isEmpty(list.get(position).getCreateTime())) {
            holder.tv_time.setText(list.get(position).getCreateTime());
        } else {
            holder.tv_time.setText("");
        }
        if (!TextUtils.isEmpty(list.get(position).getCreateUser())) {
            holder.tv_user.setText(list.get(position).getCreateUser());
        } else {
            holder.tv_user.setText("");
        }
        // The listener captures the bind-time position and reads the id from the list only when
        // the row is clicked.
        holder.rl_to_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProjectProgressDetailsActivity.class);
                // The detail screen receives the record id under the key "id".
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
     * Holds the row's views, looked up once when the row layout is inflated and reused across
     * binds.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_to_details;
        ImageView iv_img;
        TextView tv_range;
        TextView tv_time;
        TextView tv_user;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_to_details = itemView.findViewById(R.id.rl_to_details);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_range = itemView.findViewById(R.id.tv_range);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_user = itemView.findViewById(R.id.tv_user);
        }
    }
}
