/*
 * Lists jobs by name, each with its progress in a field. Tapping the field edits no text here; it
 * only reports the row position to the listener supplied through DetailedProgressActivity.
 */
package com.quavovik.newzhukeyunfu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.Jobs;
import com.quavovik.newzhukeyunfu.ui.activity.DetailedProgressActivity;

import java.util.HashMap;
import java.util.List;

public class DetailedProgressAdapter extends RecyclerView.Adapter<DetailedProgressAdapter.ViewHolder> {

    private Context context;
    private List<Jobs> list;
    /**
     * Listener of this adapter instance.
     */
    private DetailedProgressActivity.AdapterSelectProgressListener selectProgressListener;
    public HashMap<Integer, String> contents = new HashMap<>();

    /**
     * The listener is called on each tap without a null check, so it must be non-null by the time
     * a progress field is tapped.
     */
    public DetailedProgressAdapter(List<Jobs> list, Context context, DetailedProgressActivity.AdapterSelectProgressListener listener) {

        this.list = list;
        this.context = context;
        this.selectProgressListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_detailed_progress, null));

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The name is set on every bind, so a recycled row always shows this job's name.
        holder.tv_project_name.setText(list.get(position).getName());
        // Non-empty progress is written. An empty value clears the field.
        if (!TextUtils.isEmpty(list.get(position).getProgress())) {
            holder.et_progress.setText(list.get(position).getProgress());
        } else {
            holder.et_progress.setText("");
        }

        // A new click listener replaces the old one on each bind, so a recycled holder reports its
        // current row. For example, tapping row 4's field calls onProgressClick(4).
        holder.et_progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is the value captured at bind time.
                selectProgressListener.onProgressClick(position);

            }
        });

    }

    /**
     * A null list counts as zero rows instead of throwing.
     */
    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Looks up the name label and the progress field once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_project_name;
        EditText et_progress;

        public ViewHolder(View view) {
            super(view);

            tv_project_name = (TextView) view.findViewById(R.id.tv_project_name);
            et_progress = (EditText) view.findViewById(R.id.et_progress);

        }
    }

}
