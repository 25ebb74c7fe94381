/*
 * Shows a vertical list of progress groups. Each outer row shows the group's creation time and
 * holds its own two-column grid of image progress cells. onBindViewHolder builds a new
 * GridLayoutManager and inner CategoryAdapter for each bound row and passes the group's list
 * through setCategoryBeans. The inner adapter inflates cells with the outer adapter's inflater and
 * loads images through Glide with the outer context. Tapping a cell starts
 * ProjectProgressAlbumDetailsActivity with that cell's id as the "id" extra.
 */
package com.quavovik.newzhukeyunfu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.ImageProgress;
import com.quavovik.newzhukeyunfu.bean.MultipleProjectProgress;
import com.quavovik.newzhukeyunfu.ui.activity.ProjectProgressAlbumDetailsActivity;
import com.quavovik.newzhukeyunfu.utils.DateUtil;
import com.quavovik.newzhukeyunfu.view.GlideRoundedCornersTransform;

import java.util.ArrayList;

public class MultipleProjectProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Built once from the constructor's context and shared with the inner CategoryAdapter, which
     * inflates its cells with it.
     */
    private LayoutInflater mInflater;
    /**
     * The caller's list, held by reference; it may be null, which getItemCount treats as zero
     * rows.
     */
    private ArrayList<MultipleProjectProgress> list;
    private Context context;

    /**
     * The context is used for inflation, for each row's GridLayoutManager, for Glide loads and for
     * starting the details activity.
     */
    public MultipleProjectProgressAdapter(Context context, ArrayList<MultipleProjectProgress> list) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // without adding it; RecyclerView attaches the view itself.
        View view = mInflater.inflate(
                R.layout.item_project_progress_multiple_album, parent, false);
        NormalItemViewHolder holder = new NormalItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NormalItemViewHolder normalItemViewHolder = (NormalItemViewHolder) holder;
        RecyclerView rv = normalItemViewHolder.mRvCategory;
        // The inner grid's size does not depend on its adapter's contents, so adapter updates do
        // not trigger a full relayout of that grid.
        rv.setHasFixedSize(true);
        // A new two-span manager is made on every bind and replaces the one set on the earlier
        // bind of this recycled holder. Five items lay out as rows of 2, 2 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        rv.setLayoutManager(layoutManager);
        MultipleProjectProgress progress = list.get(position);
        normalItemViewHolder.tv_createTime.setText(progress.getCreateTime());
        // A new inner adapter per bind, so a recycled row never keeps the previous group's items.
        CategoryAdapter categoryAdapter = new CategoryAdapter(progress.getList());
        categoryAdapter.setCategoryBeans(progress.getList());
        // Attaching the adapter after its list is set means its first getItemCount sees the
        // group's list.
        rv.setAdapter(categoryAdapter);

    }

    @Override
    public int getItemCount() {
        // A null list reports 0 rows, so the RecyclerView renders nothing instead of failing.
        return list != null ? list.size() : 0;
    }

    /**
     * Holds the row's time label and the nested grid that shows the group's cells.
     */
    private class NormalItemViewHolder extends RecyclerView.ViewHolder {
        RecyclerView mRvCategory;
        TextView tv_createTime;

        public NormalItemViewHolder(View itemView) {
            super(itemView);
            tv_createTime = (TextView) itemView.findViewById(R.id.tv_createTime);
            mRvCategory = (RecyclerView) itemView.findViewById(R.id.rvCategory);
        }
    }

    /**
     * A non-static inner class, so it reads mInflater and context from the enclosing adapter
     * instance.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Set only by setCategoryBeans. getItemCount reads its size, so it must be assigned before
         * the adapter is attached.
         */
        ArrayList<ImageProgress> imageProgressArrayList;//列表

        // The data is supplied through setCategoryBeans
        public CategoryAdapter(ArrayList<ImageProgress> asList) {
        }


        /**
         * Stores the reference given, without copying it, and tells any observers that the whole
         * data set changed.
         */
        public void setCategoryBeans(ArrayList<ImageProgress> imageProgressArrayList) {
            this.imageProgressArrayList = imageProgressArrayList;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(
                    R.layout.item_project_progress_album, parent, false);
            CategoryAdapter.ItemViewHolder holder = new CategoryAdapter.ItemViewHolder(view);
            return holder;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final CategoryAdapter.ItemViewHolder imageViewHolder = (CategoryAdapter.ItemViewHolder) holder;
            // An image is requested only for a non-empty URL. The request rounds only the top
            // corners, with a radius of 5.
            if (!TextUtils.isEmpty(imageProgressArrayList.get(position).getImg())) {
                RequestOptions options = new RequestOptions()
                        .optionalTransform(new GlideRoundedCornersTransform(5, GlideRoundedCornersTransform.CornerType.TOP));
                // Glide.with(context) ties the request to that context's lifecycle, and into()
                // replaces any earlier request on the same ImageView.
                Glide.with(context)
                        .load(imageProgressArrayList.get(position).getImg())
                        .apply(options)
                        .into(imageViewHolder.iv_img);
            }
            // Each text below is written only when its value is non-empty.
            if (!TextUtils.isEmpty(imageProgressArrayList.get(position).getMonomerName())) {
                imageViewHolder.tv_monomer.setText(imageProgressArrayList.get(position).getMonomerName());
            }
            if (!TextUtils.isEmpty(imageProgressArrayList.get(position).getFloorName())) {
                imageViewHolder.tv_floorName.setText(imageProgressArrayList.get(position).getFloorName());
            }
            if (!TextUtils.isEmpty(imageProgressArrayList.get(position).getFlowSectionName())) {
                imageViewHolder.tv_flowSectionName.setText(imageProgressArrayList.get(position).getFlowSectionName());
            }
            if (!TextUtils.isEmpty(imageProgressArrayList.get(position).getTotalEmployment())) {
                imageViewHolder.tv_labor_num.setText(imageProgressArrayList.get(position).getTotalEmployment());
            }
            if (!TextUtils.isEmpty(imageProgressArrayList.get(position).getCreateTime())) {
                // The raw creation time goes through DateUtil.ConvertToYMDHM before display.
                imageViewHolder.tv_time.setText(DateUtil.ConvertToYMDHM(imageProgressArrayList.get(position).getCreateTime()));
            }
            if (!TextUtils.isEmpty(imageProgressArrayList.get(position).getCreateUser())) {
                imageViewHolder.tv_user.setText(imageProgressArrayList.get(position).getCreateUser());
            }
            // The listener is set again on each bind and captures this bind's position, which it
            // uses to read the id when tapped.
            imageViewHolder.rl_to_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ProjectProgressAlbumDetailsActivity.class);
                    intent.putExtra("id", imageProgressArrayList.get(position).getId());
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Read by the RecyclerView to size the grid.
            return imageProgressArrayList.size();
        }


        /**
         * Caches the cell's views, which are found once per inflated cell.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_img;//背景
            TextView tv_monomer;//单体
            TextView tv_floorName;//楼层
            TextView tv_flowSectionName;//施工段
            TextView tv_labor_num;//用工
            TextView tv_time;//时间
            TextView tv_user;//上报人
            LinearLayout rl_to_details;

            public ItemViewHolder(View itemView) {
                super(itemView);
                // The clickable container is stored as rl_to_details but is looked up by the id
                // ll_to_details.
                rl_to_details = (LinearLayout) itemView.findViewById(R.id.ll_to_details);
                iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
                tv_monomer = (TextView) itemView.findViewById(R.id.tv_monomer);
                tv_flowSectionName = (TextView) itemView.findViewById(R.id.tv_flowSectionName);
                tv_floorName = (TextView) itemView.findViewById(R.id.tv_floorName);
                tv_labor_num = (TextView) itemView.findViewById(R.id.tv_labor_num);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_user = (TextView) itemView.findViewById(R.id.tv_user);
            }
        }
    }

}
