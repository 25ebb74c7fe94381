/*
 * Shows security patrol results in batches. Each outer row shows a batch's creation time above a
 * nested vertical list of that batch's inspection results. onBindViewHolder gives each row's inner
 * RecyclerView a new SecurityPatrolAdapter built from the batch at that position. The inner
 * adapter is a non-static inner class, so it uses the outer context and inflater to inflate its
 * rows. It also uses them to start LocationViewActivity with the tapped result under the extra key
 * "securityInspectionResult".
 */
package com.quavovik.newzhukeyunfu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.MultipleSecurityInspectionResult;
import com.quavovik.newzhukeyunfu.bean.SecurityInspectionResult;
import com.quavovik.newzhukeyunfu.ui.activity.LocationViewActivity;
import com.quavovik.newzhukeyunfu.utils.DateUtil;

import java.util.ArrayList;

public class ClassifySecurityPatrolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for the inner layout managers and to start activities from inner rows, as well as for
     * the inflater.
     */
    private Context context;
    private ArrayList<MultipleSecurityInspectionResult> list;
    private LayoutInflater mInflater;

    public ClassifySecurityPatrolAdapter(Context context, ArrayList<MultipleSecurityInspectionResult> list) {

        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.list = list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_classify_security_patrol, parent, false);
        return new NormalItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        NormalItemViewHolder itemViewHolder = (NormalItemViewHolder) holder;
        RecyclerView mRvCategory = itemViewHolder.mRvCategory;
        // Tells the inner RecyclerView that its size does not depend on adapter content, so item
        // changes skip a full relayout of it.
        mRvCategory.setHasFixedSize(true);
        // A new vertical layout manager is set on every bind and replaces the one a recycled row
        // held for its previous batch.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvCategory.setLayoutManager(linearLayoutManager);

        //找到对应的bean
        MultipleSecurityInspectionResult multipleNumber = list.get(position);
        itemViewHolder.tv_createTime.setText(multipleNumber.getCreateTime());
        // A fresh inner adapter is built for the batch at this position on each bind, so a
        // recycled row never shows the previous batch's results.
        SecurityPatrolAdapter securityPatrolAdapter = new SecurityPatrolAdapter(multipleNumber.getList());
        securityPatrolAdapter.setCategoryBeans(multipleNumber.getList());
        mRvCategory.setAdapter(securityPatrolAdapter);

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Holds the batch's time label and its nested list, both looked up once per inflated row.
     */
    private class NormalItemViewHolder extends RecyclerView.ViewHolder {

        RecyclerView mRvCategory;
        TextView tv_createTime;

        public NormalItemViewHolder(View view) {
            super(view);
            tv_createTime = (TextView) view.findViewById(R.id.tv_createTime);
            mRvCategory = (RecyclerView) view.findViewById(R.id.rvCategory);
        }
    }

    private class SecurityPatrolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * getItemCount calls size() on this list directly, so every batch must supply a non-null
         * list.
         */
        ArrayList<SecurityInspectionResult> securityInspectionResultArrayList;

        public SecurityPatrolAdapter(ArrayList<SecurityInspectionResult> securityInspectionResultArrayList) {
            this.securityInspectionResultArrayList = securityInspectionResultArrayList;
        }

        /**
         * Replaces the list and calls notifyDataSetChanged so that a list already attached redraws
         * all of its rows.
         */
        public void setCategoryBeans(ArrayList<SecurityInspectionResult> categoryBeans) {
            this.securityInspectionResultArrayList = categoryBeans;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_inspection_result, null);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // A check-in opens its place on the map.
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the result from the list at tap time, using the position captured when
                    // the row was bound.
                    context.startActivity(new Intent(context, LocationViewActivity.class)
                            .putExtra("securityInspectionResult", securityInspectionResultArrayList.get(position)));
                }
            });
            // Each field is set in both branches, so a recycled row never keeps the previous
            // result's label, time or user.
            if (!TextUtils.isEmpty(securityInspectionResultArrayList.get(position).getLabelName())) {
                itemViewHolder.tv_tag_name.setText(securityInspectionResultArrayList.get(position).getLabelName());
            } else {
                itemViewHolder.tv_tag_name.setText("");
            }

            if (!TextUtils.isEmpty(securityInspectionResultArrayList.get(position).getCreateTime())) {
                // A non-empty creation time is passed through DateUtil.ConvertToHMS before
                // display; an empty or null one shows as blank.
                itemViewHolder.tv_up_date.setText(DateUtil.ConvertToHMS(securityInspectionResultArrayList.get(position).getCreateTime()));
            } else {
                itemViewHolder.tv_up_date.setText("");
            }

            if (!TextUtils.isEmpty(securityInspectionResultArrayList.get(position).getCreateUser())) {
                itemViewHolder.tv_up_user.setText(securityInspectionResultArrayList.get(position).getCreateUser());
            } else {
                itemViewHolder.tv_up_user.setText("");
            }

        }

        @Override
        public int getItemCount() {
            return securityInspectionResultArrayList.size();
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_tag_name, tv_up_date, tv_up_user;

            public ItemViewHolder(View view) {

                super(view);
                tv_tag_name = (TextView) view.findViewById(R.id.tv_tag_name);
                tv_up_date = (TextView) view.findViewById(R.id.tv_up_date);
                tv_up_user = (TextView) view.findViewById(R.id.tv_up_user);
            }
        }
    }
}
