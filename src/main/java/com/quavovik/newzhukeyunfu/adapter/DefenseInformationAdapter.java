/*
 * Lists defence areas, each with a fixed code label and an editable position field. As the user
 * types, the field's text is written back into the matching DefenceArea bean. Each holder carries
 * its own TextWatcher, which onBindViewHolder replaces on every bind so edits reach the row
 * currently shown.
 */
package com.quavovik.newzhukeyunfu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.FrontierProtection;

import java.util.List;

public class DefenseInformationAdapter extends RecyclerView.Adapter<DefenseInformationAdapter.ViewHolder> {

    private Context context;
    private List<FrontierProtection.DefenceArea> list;

    public DefenseInformationAdapter(List<FrontierProtection.DefenceArea> list, Context context) {

        this.list = list;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_defense_information, null));

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The watcher of the row this holder showed before goes first, or setText would write
        // this row's text into that row.
        holder.et_host_area.removeTextChangedListener(holder.watcher);
        // An empty or null code or position shows as blank, so a recycled holder never keeps an
        // earlier row's values.
        if (!TextUtils.isEmpty(list.get(position).getPositionCode())) {
            holder.tv_defense_number.setText(list.get(position).getPositionCode());
        } else {
            holder.tv_defense_number.setText("");
        }

        // The field is filled before the new watcher is attached, so loading a row's stored
        // position does not write back into the list.
        if (!TextUtils.isEmpty(list.get(position).getPosition())) {
            holder.et_host_area.setText(list.get(position).getPosition());
        } else {
            holder.et_host_area.setText("");
        }


        // The watcher captures this bind's position and holder, then trims and stores the text.
        // For example, typing "  North  " in row 2 sets row 2's position to "North".
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                list.get(position).setPosition(holder.et_host_area.getText().toString().trim());
            }
        };
        holder.et_host_area.addTextChangedListener(holder.watcher);

    }


    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_defense_number;
        EditText et_host_area;
        /**
         * Null until the first bind; it is kept here so the next bind can remove it before setting
         * text.
         */
        TextWatcher watcher;

        public ViewHolder(View view) {

            super(view);
            tv_defense_number = (TextView) view.findViewById(R.id.tv_defense_number);
            et_host_area = (EditText) view.findViewById(R.id.et_host_area);

        }

    }
}
