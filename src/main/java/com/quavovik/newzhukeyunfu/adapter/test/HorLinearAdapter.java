/*
 * Supplies a horizontal RecyclerView list of ten identical cards, each showing a fixed title and
 * one image loaded from a fixed remote address. The RecyclerView asks getItemCount for the size
 * and calls onCreateViewHolder to inflate a card and look up its two child views once. It then
 * calls onBindViewHolder for each position to fill those views.
 */
package com.quavovik.newzhukeyunfu.adapter.test;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavovik.newzhukeyunfu.R;

public class HorLinearAdapter extends RecyclerView.Adapter<HorLinearAdapter.LinearViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public HorLinearAdapter(Context context){
        mContext=context;
        // The inflater is built once from the given context and reused for every card.
        mLayoutInflater=LayoutInflater.from(mContext);
    }

    @Override
    public LinearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself, while the
        // parent still supplies the layout parameters.
        View view = mLayoutInflater.inflate(R.layout.layout_horlinearrv_item, parent, false);
        return new LinearViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LinearViewHolder holder, int position) {
        holder.textView.setText("模特");
        // The position is never read, so every row gets the same text and image; Glide is given
        // the constructor's context, so loads follow that context's lifecycle.
        Glide.with(mContext).load("http://img.zcool.cn/community/01c8b4557aca590000002d5c60d85e.jpg@1280w_1l_2o_100sh.jpg")
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        // The list always has ten positions, whatever data exists elsewhere.
        return 10;
    }

    class LinearViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private ImageView imageView;

        public LinearViewHolder(View itemView) {
            super(itemView);
       // The casts assume the inflated item layout holds a TextView and an ImageView under these
       // ids; the lookups happen once per holder, so binding never searches the view tree again.
       textView=(TextView)itemView.findViewById(R.id.TV_RVhorLinear_title_Id);
       imageView=(ImageView)itemView.findViewById(R.id.IVhorLinear_picture_Id);
    }
}

}
