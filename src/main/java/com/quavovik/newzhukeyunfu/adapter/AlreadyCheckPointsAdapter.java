/*
 * Read-only list of checkpoints that have already been inspected. Each row shows a 1-based number,
 * the item's name and a label for its result code. A caller can register OnMyItemSelectListener,
 * but binding only fills in text.
 */
package com.quavovik.newzhukeyunfu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.AlreadyCheckPointForm;

import java.util.List;

public class AlreadyCheckPointsAdapter extends RecyclerView.Adapter<AlreadyCheckPointsAdapter.ViewHolder> {

    private Context context;
    private List<AlreadyCheckPointForm> list;


    public AlreadyCheckPointsAdapter(List<AlreadyCheckPointForm> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_already_checkpoints, null);
        return new ViewHolder(view);
    }

    private OnMyItemSelectListener listener; //声明自定义的接口

    public void setOnMyItemSelectListener(OnMyItemSelectListener listener) { //定义方法并传给外面的使用者
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // The number is 1-based, so position 0 shows "1". Concatenating with "" makes it a String,
        // so setText does not treat it as a resource id.
        holder.tv_no.setText((position + 1) + "");
        holder.tv_project.setText(list.get(position).getName());

        //合格：1 不合格：2  无此项：3
        if ("1".equals(list.get(position).getExaminationResults())) {
            holder.tv_state.setText("合格");
        } else if ("2".equals(list.get(position).getExaminationResults())) {
            holder.tv_state.setText("不合格");
        } else if ("3".equals(list.get(position).getExaminationResults())) {
            holder.tv_state.setText("无此项");
        } else {
            // Clearing the text stops a reused holder from keeping the previous row's label.
            holder.tv_state.setText("");
        }


    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list != null ? list.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_no, tv_project, tv_state;

        public ViewHolder(View view) {
            super(view);
            tv_no = view.findViewById(R.id.tv_no);
            tv_project = view.findViewById(R.id.tv_project);
            tv_state = view.findViewById(R.id.tv_state);
        }
    }


    /**
     * The caller receives the clicked view and an int position.
     */
    public interface OnMyItemSelectListener {
        void itemSelect(View view, int position);
    }

}
