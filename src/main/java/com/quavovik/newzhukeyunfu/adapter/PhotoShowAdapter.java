/*
 * Binds a list of image address strings to a RecyclerView. Each row inflates item_photo_show, and
 * Glide loads the string at that position into the row's ImageView. The adapter keeps a reference
 * to the caller's list rather than a copy, so later binds show whatever that list holds at that
 * time.
 */
package com.quavovik.newzhukeyunfu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quavovik.newzhukeyunfu.R;

import java.util.ArrayList;

/**
 * Shows the photos of a record (server URLs) as thumbnails, read only. The list is the caller's
 * own; it refills it and calls notifyDataSetChanged.
 */
public class PhotoShowAdapter extends RecyclerView.Adapter<PhotoShowAdapter.ViewHolder> {
    private ArrayList<String> list;
    private Context context;

    public PhotoShowAdapter(ArrayList<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_photo_show, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Glide ties each request to its ImageView. When a recycled holder is bound to a new
        // position, the new load replaces the one that view had before.
        Glide.with(context).load(list.get(position)).into(holder.iv_photo);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows. Then onBindViewHolder is never called, so list.get is
        // never reached while the list is null.
        return list != null ? list.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_photo;

        public ViewHolder(View view) {
            super(view);
            iv_photo = view.findViewById(R.id.iv_photo);
        }
    }
}
