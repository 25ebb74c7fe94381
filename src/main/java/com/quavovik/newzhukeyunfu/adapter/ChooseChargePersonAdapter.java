/*
 * Lists users, each with a checkbox showing that user's check flag. Tapping a row passes the
 * tapped view, that row's CheckBox and its position to OnMyItemClickListener. The adapter never
 * changes the flag itself, so toggling and any changes to the model are left to the caller.
 */
package com.quavovik.newzhukeyunfu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.User;

import java.util.List;

public class ChooseChargePersonAdapter extends RecyclerView.Adapter<ChooseChargePersonAdapter.ViewHolder> {

    private Context context;
    private List<User> list;

    public ChooseChargePersonAdapter(List<User> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_person, null);
        return new ViewHolder(view);
    }


    /**
     * 自定义控件item点击监听接口
     */
    public interface OnMyItemClickListener {
        /**
         * The CheckBox is passed so the caller can update the visible box directly, without
         * searching the row for it.
         */
        void myClick(View view, CheckBox cb_choose, int position);
    }

    private OnMyItemClickListener listener; //声明自定义的接口

    public void setOnMyItemClickListener(OnMyItemClickListener listener) { //定义方法并传给外面的使用者
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.tv_user.setText(list.get(position).getUserName());
        // The box is set from the model on every bind, so the caller must update the User's flag
        // as well, or the box reverts when the row is bound again.
        holder.cb_choose.setChecked(list.get(position).getCheck());

        // A click handler is attached only when a listener is already set at bind time, so the
        // listener should be set before rows are shown.
        if (listener != null) {
            //调用接口方法，将当前布局点击事件回调出来
            holder.ll_choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from this bind, and the CheckBox is the one belonging to
                    // this holder.
                    listener.myClick(v, holder.cb_choose, position);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list != null ? list.size() : 0;
    }


    /**
     * Finds the row's clickable layout, checkbox and name text once for each inflated view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_choose;
        CheckBox cb_choose;
        TextView tv_user;

        public ViewHolder(View view) {
            super(view);
            ll_choose = view.findViewById(R.id.ll_choose);
            cb_choose = view.findViewById(R.id.cb_choose);
            tv_user = view.findViewById(R.id.tv_user);
        }
    }



}
