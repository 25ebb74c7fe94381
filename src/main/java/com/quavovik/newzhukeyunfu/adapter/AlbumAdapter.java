/*
 * Shows construction albums as cards. Each item's type code, "1", "2" or "3", picks an icon and a
 * banner image, and on tap it picks which album screen opens. The constructor keeps the list and
 * context by reference. onBindViewHolder reads the item's type twice, once to set the images and
 * again inside the click listener when the row is tapped.
 */
package com.quavovik.newzhukeyunfu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.ConstructionAlbum;
import com.quavovik.newzhukeyunfu.ui.activity.ProjectProgressAlbumActivity;
import com.quavovik.newzhukeyunfu.ui.activity.QualityAlbumActivity;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> {

    /**
     * Used to inflate rows, load drawables and start the album activities.
     */
    private Context context;
    private List<ConstructionAlbum> list;

    public AlbumAdapter(List<ConstructionAlbum> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_album_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // A null type makes the string switch throw NullPointerException. Any other unmatched code
        // sets no images, so the row keeps whatever images the reused holder already showed.
        switch (list.get(position).getType()) {
            case "1":
                holder.iv_album_type.setImageDrawable(context.getResources().getDrawable(R.mipmap.album_image_progress));
                holder.iv_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.project_progress_banner));
                break;
            case "2":
                holder.iv_album_type.setImageDrawable(context.getResources().getDrawable(R.mipmap.album_quality));
                holder.iv_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.quality_banner));
                break;
            case "3":
                holder.iv_album_type.setImageDrawable(context.getResources().getDrawable(R.mipmap.album_safety));
                holder.iv_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.safety_banner));
                break;
        }

        // The listener keeps the position from this bind, and list.get(position) runs when the row
        // is tapped, so it reads whichever item is then at that index.
        holder.rl_to_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                switch (list.get(position).getType()) {
                    case "1":
                        // Type 1 opens the progress album with no extras. Types 2 and 3 share
                        // QualityAlbumActivity and differ only in the "title" extra they pass.
                        Intent intent = new Intent(context, ProjectProgressAlbumActivity.class);
                        context.startActivity(intent);
                        break;
                    case "2":
                        Intent intent1 = new Intent(context, QualityAlbumActivity.class);
                        intent1.putExtra("title", "质量");
                        context.startActivity(intent1);
                        break;
                    case "3":
                        Intent intent2 = new Intent(context, QualityAlbumActivity.class);
                        intent2.putExtra("title", "安全");
                        context.startActivity(intent2);
                        break;
                }



            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives.
        return list != null ? list.size() : 0;
    }

    /**
     * Looks up the card's click area and two image views once for each inflated view, so binding
     * does not search the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_to_details;
        ImageView iv_img, iv_album_type;

        public ViewHolder(View view) {
            super(view);
            rl_to_details = view.findViewById(R.id.rl_to_details);
            iv_img = view.findViewById(R.id.iv_img);
            iv_album_type = view.findViewById(R.id.iv_album_type);
        }
    }
}
