/*
 * Lists labor entries as numbered rows of name and count, numbering from 1 by list position.
 */
package com.quavovik.newzhukeyunfu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.ShowLabor;

import java.util.List;

/**
 * 劳务适配器
 */
public class ShowLaborAdapter extends RecyclerView.Adapter<ShowLaborAdapter.ViewHolder> {

    /**
     * Entries shown; a null list gives zero rows.
     */
    private List<ShowLabor> list;
    private Context context;

    public ShowLaborAdapter(List<ShowLabor> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_show_labor, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Appending "" turns the int into a String, so setText shows the text rather than treating
        // the number as a resource id; position 0 shows "1".
        holder.tv_serial_number.setText((position + 1) + "");
        holder.tv_jobs_name.setText(list.get(position).getName());
        holder.tv_jobs_num.setText(list.get(position).getNumber());
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Holds the three text views, found once per inflated row and reused on each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_serial_number;
        TextView tv_jobs_name;
        TextView tv_jobs_num;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_serial_number = itemView.findViewById(R.id.tv_serial_number);
            tv_jobs_name = itemView.findViewById(R.id.tv_jobs_name);
            tv_jobs_num = itemView.findViewById(R.id.tv_jobs_num);
        }
    }
}
