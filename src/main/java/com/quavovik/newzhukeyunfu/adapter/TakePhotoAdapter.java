/*
 * Shows photo file paths as square thumbnails and lets the user remove them. The constructor reads
 * the screen metrics once. Each bound row decodes its path with BitmapUtils.getBitmapPath and
 * sizes the image from the screen width. Tapping a row's checkbox image removes that path from the
 * list and redraws every row.
 */
package com.quavovik.newzhukeyunfu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.utils.BitmapUtils;

import java.util.List;

public class TakePhotoAdapter extends RecyclerView.Adapter<TakePhotoAdapter.ViewHolder> {
    /**
     * The list is the caller's own reference, so a removal here also changes the caller's list.
     */
    private List<String> list;
    private Context context;
    private int width;
    private int height;

    public TakePhotoAdapter(List<String> list, Context context){
        this.list=list;
        this.context=context;
        //获得屏幕的宽度以及高度
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // 将当前窗口的一些信息放在DisplayMetrics类中
        wm.getDefaultDisplay().getMetrics(metrics);
        // The width is read once in the constructor. Binding uses only the width, for the
        // thumbnail size.
        width = metrics.widthPixels;
        height = metrics.heightPixels;



    }

    @Override
    public TakePhotoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_takephoto,null));
    }

    @Override
    public void onBindViewHolder(final TakePhotoAdapter.ViewHolder viewHolder, final int position) {
        viewHolder.iv_photo.setImageBitmap( BitmapUtils.getBitmapPath(list.get(position)));
        ViewGroup.LayoutParams layoutParams = viewHolder.iv_photo.getLayoutParams();
        // Both sides are a quarter of the screen width, so a 1080-pixel-wide screen gives 270 by
        // 270 thumbnails.
        layoutParams.height=width/4;
        layoutParams.width=width/4;
        viewHolder.iv_photo.setLayoutParams(layoutParams);
        viewHolder.iv_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The removal uses the position captured at bind time. notifyDataSetChanged then
                // rebinds every visible row, which gives each listener its new position after the
                // shift.
                list.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list!=null?list.size() :0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_photo;
        ImageView iv_checkbox;
        public ViewHolder(View view) {
            super(view);
            iv_photo=view.findViewById(R.id.iv_photo);
            iv_checkbox=view.findViewById(R.id.iv_checkbox);

        }
    }


}
