/*
 * Lists jobs, each with an editable count, and collects the typed counts in contents keyed by
 * adapter position. One watcher is attached to each holder's field when the holder is created. On
 * every text change it records the text under the holder's current position and passes the whole
 * map to the AdapterTextChangeListener.
 */
package com.quavovik.newzhukeyunfu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.Jobs;
import com.quavovik.newzhukeyunfu.interfaces.AdapterTextChangeListener;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

public class JobsAdapter extends RecyclerView.Adapter<JobsAdapter.ViewHolder> {

    private Context context;
    private List<Jobs> list;
    /**
     * Listener of this adapter instance.
     */
    private AdapterTextChangeListener onTextChangeListener;
    /**
     * Maps adapter position to the raw text of that row's count field. Every watcher writes to
     * this same map, and the listener receives it.
     */
    public HashMap<Integer, String> contents = new HashMap<>();

    public JobsAdapter(List<Jobs> list, Context context, AdapterTextChangeListener listener) {

        this.list = list;
        this.context = context;
        this.onTextChangeListener = listener;
    }

    @Override
    public JobsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_jobs, null));
        holder.et_jobs_num.addTextChangedListener(new MyTextChangedListener(holder, contents));
        return holder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.tv_jobs_name.setText(list.get(position).getName());
        // The watcher is attached once when the holder is created, so filling in a stored count
        // also records it in contents and notifies the listener.
        // A count of 0 counts as "no value", and the field shows only what was typed for this row.
        if (list.get(position).getSelectNum() != 0) {
            // For example, a job with selectNum 5 shows "5", and contents records "5" for its row.
            holder.et_jobs_num.setText(list.get(position).getSelectNum() + "");
        } else {
            // The typed value is read before setText, because setText fires the watcher, which
            // writes this row's entry again. With no entry, the field is cleared and contents
            // records an empty entry.
            String typed = contents.get(position);
            holder.et_jobs_num.setText(typed != null ? typed : "");
        }

    }

    /**
     * Reaches the row only through its holder and contents fields. It calls this adapter's
     * listener.
     */
    class MyTextChangedListener implements TextWatcher {

        public MyTextChangedListener(ViewHolder holder, HashMap<Integer, String> contents) {
            this.holder = holder;
            this.contents = contents;
        }

        public ViewHolder holder;
        public HashMap<Integer, String> contents;


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if (holder != null && contents != null) {
                // The position is looked up when the text changes rather than captured, because
                // one watcher serves every row its holder is later bound to. When the holder has
                // no adapter position, the key is RecyclerView.NO_POSITION (-1).
                int adapterPosition = holder.getAdapterPosition();
                Logger.e("adapterPosition===================" + adapterPosition);
                contents.put(adapterPosition, s.toString());
                // The listener must be non-null. It receives the full map, not just this row's
                // text.
                onTextChangeListener.afterTextChanged(contents);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_jobs_name;
        EditText et_jobs_num;

        public ViewHolder(View view) {
            super(view);

            tv_jobs_name = (TextView) view.findViewById(R.id.tv_jobs_name);
            et_jobs_num = (EditText) view.findViewById(R.id.et_jobs_num);

        }
    }
}
