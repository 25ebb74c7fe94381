/*
 * Shows a vertical list of problem groups. Each outer row shows the group's creation time and a
 * two-column grid of problem cells built by the inner CategoryAdapter. Each bind creates a fresh
 * grid manager and inner adapter and feeds it the group's list through setCategoryBeans. The title
 * given to the constructor is kept for tap handling. A tap opens
 * QualityProblemAlbumDetailsActivity with the item's id and that title only when the title equals
 * one of two literal values.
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
import com.quavovik.newzhukeyunfu.bean.MultipleQuality;
import com.quavovik.newzhukeyunfu.bean.SafetyProblem;
import com.quavovik.newzhukeyunfu.ui.activity.QualityProblemAlbumDetailsActivity;
import com.quavovik.newzhukeyunfu.utils.DateUtil;
import com.quavovik.newzhukeyunfu.view.GlideRoundedCornersTransform;

import java.util.ArrayList;

public class MultipleQualityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private ArrayList<MultipleQuality> list;
    private Context context;
    /**
     * Compared against two literal values in the click handler, and passed on as the "title"
     * extra. Any other value, including null, makes taps do nothing.
     */
    private final String title;

    /**
     * The context is used for inflation, grid managers, Glide loads and starting the details
     * activity. The list may be null.
     */
    public MultipleQualityAdapter(Context context, ArrayList<MultipleQuality> list, String title) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        this.title = title;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the same outer row layout as the progress album list, so that layout must contain
        // tv_createTime and rvCategory.
        View view = mInflater.inflate(
                R.layout.item_project_progress_multiple_album, parent, false);
        NormalItemViewHolder holder = new NormalItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NormalItemViewHolder normalItemViewHolder = (NormalItemViewHolder) holder;
        RecyclerView rv = normalItemViewHolder.mRvCategory;
        // The grid's size does not depend on its contents, so adapter changes do not trigger a
        // full relayout of the grid.
        rv.setHasFixedSize(true);
        // A new two-span manager per bind replaces the previous one on this recycled holder. Seven
        // problems fill rows of 2, 2, 2 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        rv.setLayoutManager(layoutManager);
        MultipleQuality progress = list.get(position);
        normalItemViewHolder.tv_createTime.setText(progress.getCreateTime());
        // A fresh inner adapter per bind keeps a recycled row from showing the previous group's
        // problems.
        CategoryAdapter categoryAdapter = new CategoryAdapter(progress.getList());
        categoryAdapter.setCategoryBeans(progress.getList());
        rv.setAdapter(categoryAdapter);

    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows instead of an exception.
        return list != null ? list.size() : 0;
    }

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
     * A non-static inner class, so it uses the enclosing adapter's mInflater, context and title.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Assigned only by setCategoryBeans. getItemCount dereferences it, so it must be set
         * before the adapter is attached.
         */
        ArrayList<SafetyProblem> problemList;//列表

        // The data is supplied through setCategoryBeans
        public CategoryAdapter(ArrayList<SafetyProblem> asList) {
        }


        /**
         * Keeps the caller's list reference and notifies observers that everything changed.
         */
        public void setCategoryBeans(ArrayList<SafetyProblem> problemList) {
            this.problemList = problemList;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(
                    R.layout.item_quality_album, parent, false);
            CategoryAdapter.ItemViewHolder holder = new CategoryAdapter.ItemViewHolder(view);
            return holder;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final CategoryAdapter.ItemViewHolder imageViewHolder = (CategoryAdapter.ItemViewHolder) holder;
            // Each field is written with its value when non-empty. An empty value clears what the
            // recycled view showed before, including an earlier image.
            if (!TextUtils.isEmpty(problemList.get(position).getImg())) {
                // Rounds only the top corners, with a radius of 5, matching the progress album
                // cells.
                RequestOptions options = new RequestOptions()
                        .optionalTransform(new GlideRoundedCornersTransform(5, GlideRoundedCornersTransform.CornerType.TOP));
                Glide.with(context)
                        .load(problemList.get(position).getImg())
                        .apply(options)
                        .into(imageViewHolder.iv_img);
            } else {
                // Clearing cancels any pending load and removes the image left from this view's
                // previous binding.
                Glide.with(context).clear(imageViewHolder.iv_img);
            }
            if (!TextUtils.isEmpty(problemList.get(position).getProblemTypeName())) {
                imageViewHolder.tv_problemTypeName.setText(problemList.get(position).getProblemTypeName());
            } else {
                imageViewHolder.tv_problemTypeName.setText("");
            }
            if (!TextUtils.isEmpty(problemList.get(position).getCreateUser())) {
                imageViewHolder.tv_createUser.setText(problemList.get(position).getCreateUser());
            } else {
                imageViewHolder.tv_createUser.setText("");
            }
            if (!TextUtils.isEmpty(problemList.get(position).getCreateTime())) {
                // Both this time and the rectification deadline go through DateUtil.ConvertToYMDHM
                // before display.
                imageViewHolder.tv_createTime.setText(DateUtil.ConvertToYMDHM(problemList.get(position).getCreateTime()));
            } else {
                imageViewHolder.tv_createTime.setText("");
            }
            // Builds the location label from monomer, flow section and floor, prefixing each later
            // part with a dash. Monomer "A", section "S2" and floor "F3" give "A-S2-F3". Monomer
            // "A" with only floor "F3" gives "A-F3".
            StringBuffer monomerBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(problemList.get(position).getMonomerName())) {
                monomerBuffer.append(problemList.get(position).getMonomerName());
            }
            if (!TextUtils.isEmpty(problemList.get(position).getFlowSectionName())) {
                monomerBuffer.append("-" + problemList.get(position).getFlowSectionName());
            }
            if (!TextUtils.isEmpty(problemList.get(position).getFloorName())) {
                monomerBuffer.append("-" + problemList.get(position).getFloorName());
            }
            // The label is shown only when the monomer name is present. With only section "S2" the
            // buffer holds "-S2", but the field is set to empty.
            if (!TextUtils.isEmpty(problemList.get(position).getMonomerName())) {
                imageViewHolder.tv_monomerName.setText(monomerBuffer.toString());
            } else {
                imageViewHolder.tv_monomerName.setText("");
            }
            if (!TextUtils.isEmpty(problemList.get(position).getRectificationPersonnel())) {
                imageViewHolder.tv_rectificationPersonnel.setText(problemList.get(position).getRectificationPersonnel());
            } else {
                imageViewHolder.tv_rectificationPersonnel.setText("");
            }
            if (!TextUtils.isEmpty(problemList.get(position).getTimeLimitRectification())) {
                imageViewHolder.tv_timeLimitRectification.setText(DateUtil.ConvertToYMDHM(problemList.get(position).getTimeLimitRectification()));
            } else {
                imageViewHolder.tv_timeLimitRectification.setText("");
            }
            // Rebound on every bind. The captured position selects which item's id is sent.
            imageViewHolder.rl_to_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both accepted titles start the same activity with the same extras. Only the
                    // title value sent along differs.
                    if ("质量".equals(title)) {
                        Intent intent = new Intent(context, QualityProblemAlbumDetailsActivity.class);
                        intent.putExtra("id", problemList.get(position).getId());
                        intent.putExtra("title", title);
                        context.startActivity(intent);
                    } else if ("安全".equals(title)) {
                        Intent intent = new Intent(context, QualityProblemAlbumDetailsActivity.class);
                        intent.putExtra("id", problemList.get(position).getId());
                        intent.putExtra("title", title);
                        context.startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Read by the RecyclerView to size the inner grid.
            return problemList.size();
        }

        /**
         * Caches the problem cell's views, which are looked up once per inflated cell.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_img;//背景
            TextView tv_problemTypeName;//问题类型
            TextView tv_createUser;//上报人
            TextView tv_createTime;//时间
            TextView tv_monomerName;//单体名称
            TextView tv_rectificationPersonnel;//整改人员
            TextView tv_timeLimitRectification;//整改期限
            LinearLayout rl_to_details;

            public ItemViewHolder(View itemView) {
                super(itemView);
                // The clickable container field is named rl_to_details, but its view id is
                // ll_to_details.
                rl_to_details = (LinearLayout) itemView.findViewById(R.id.ll_to_details);
                iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
                tv_problemTypeName = (TextView) itemView.findViewById(R.id.tv_problemTypeName);
                tv_createUser = (TextView) itemView.findViewById(R.id.tv_createUser);
                tv_createTime = (TextView) itemView.findViewById(R.id.tv_createTime);
                tv_monomerName = (TextView) itemView.findViewById(R.id.tv_monomerName);
                tv_rectificationPersonnel = (TextView) itemView.findViewById(R.id.tv_rectificationPersonnel);
                tv_timeLimitRectification = (TextView) itemView.findViewById(R.id.tv_timeLimitRectification);
            }
        }

    }
}
