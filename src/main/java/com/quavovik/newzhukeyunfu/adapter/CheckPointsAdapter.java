/*
 * Lists checkpoint items, each with a spinner. The spinner choice sets the item's qualified flag
 * and is also passed on to the registered OnMyItemSelectListener. selections keeps the chosen
 * index for each item, keyed by the item object, so a reused row restores its own item's choice.
 * An item that was never chosen defaults to index 0. qualifies treats indexes 0 and 2 as qualified
 * and every other index as not qualified.
 */
package com.quavovik.newzhukeyunfu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.CheckPointForm;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckPointsAdapter extends RecyclerView.Adapter<CheckPointsAdapter.ViewHolder> {

    private Context context;
    private List<CheckPointForm> list;
    /** The spinner index chosen for each item, so a rebound row shows its own item's choice. */
    private Map<CheckPointForm, Integer> selections = new HashMap<>();


    public CheckPointsAdapter(List<CheckPointForm> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_checkpoints, null);
        return new ViewHolder(view);
    }

    private OnMyItemSelectListener listener; //声明自定义的接口

    public void setOnMyItemSelectListener(OnMyItemSelectListener listener) { //定义方法并传给外面的使用者
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.tv_no.setText((position + 1) + "");
        holder.tv_project.setText(list.get(position).getProject());


        // The new listener is attached before setSelection below, so any selection callback that
        // follows updates this row's item and not the item the reused holder showed before.
        holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int spinnerIndex, long id) {
                // The index is stored first so that a later rebind of this item restores it.
                selections.put(list.get(position), spinnerIndex);

                list.get(position).setQualified(qualifies(spinnerIndex));


                Logger.e("position:" + spinnerIndex + "isQualified:" + list.get(position).isQualified());



                // The second argument is the spinner index, not the adapter position. For example,
                // picking the second option passes 1.
                listener.itemSelect(view, spinnerIndex);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // A spinner already at this index calls no listener, so the item's flag is set here too.
        Integer selection = selections.get(list.get(position));
        // An item with no stored choice starts at index 0, which counts as qualified, so untouched
        // items are qualified by default.
        if (selection == null) {
            selection = 0;
        }
        list.get(position).setQualified(qualifies(selection));
        // Passing false sets the spinner's selection without animating it.
        holder.spinner.setSelection(selection, false);


    }

    /**
     * Index 0 gives true, 1 gives false, 2 gives true, and 3 or higher gives false.
     */
    private static boolean qualifies(int spinnerIndex) {
        return spinnerIndex == 0 || spinnerIndex == 2;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list != null ? list.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_no, tv_project;
        Spinner spinner;

        public ViewHolder(View view) {
            super(view);
            tv_no = view.findViewById(R.id.tv_no);
            tv_project = view.findViewById(R.id.tv_project);
            spinner = view.findViewById(R.id.spinner_arrays);
        }
    }


    public interface OnMyItemSelectListener {
        void itemSelect(View view, int position);
    }

}
