/*
 * Shows each string of its list as one text row; binding only sets the text.
 */
package com.quavovik.newzhukeyunfu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.ui.activity.DetailedProgressActivity;

import java.util.List;

/**
 * 选择进度适配器
 */
public class SelectProgressAdapter extends RecyclerView.Adapter<SelectProgressAdapter.ViewHolder> {

    /**
     * Progress strings shown in order; a null list gives zero rows.
     */
    private List<String> list;
    private Context context;
    private static DetailedProgressActivity.AdapterSelectProgressListener selectProgressListener;

    public SelectProgressAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use item_select_progress, inflated without a parent view group.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_progress, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each row's text is the string at its position, unchanged.
        holder.tv_progress.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Holds the single text view, found once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_progress;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_progress = itemView.findViewById(R.id.tv_progress);
        }
    }
}
