/*
 * Stand-in for the com.lzj.gallery library, which no registry here serves: a banner that pages
 * through image URLs (loaded with Glide 4), shows one indicator dot per page, can turn the pages
 * on a timer and reports a tap on a page to its OnClickBannerListener. Built in code on a support
 * ViewPager. Sizes are in dp.
 */
package com.lzj.gallery.library.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager extends FrameLayout {

    public interface OnClickBannerListener {
        void onBannerClick(int index);
    }

    private final ViewPager pager;
    private final LinearLayout dots;
    private final List<String> urls = new ArrayList<>();
    private boolean showSides;
    private int pageMargin;
    private int sidePadding;
    private int cornerRadius;
    private int pointSize;
    private int pointSelectedRes;
    private int pointUnselectedRes;
    private int interval;
    private OnClickBannerListener listener;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int count = urls.size();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
                postDelayed(this, interval);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        LayoutParams dotsParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(8);
        addView(dots, dotsParams);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }
        });
    }

    /** Takes new URLs and stops the timer; showSides lets the next and previous pages peek in. */
    public BannerViewPager initBanner(List<String> imageUrls, boolean showSides) {
        removeCallbacks(nextPage);
        interval = 0;
        urls.clear();
        if (imageUrls != null) {
            urls.addAll(imageUrls);
        }
        this.showSides = showSides;
        return this;
    }

    /** pageMargin: gap between pages; sidePadding: how far the side pages show when showSides. */
    public BannerViewPager addPageMargin(int pageMargin, int sidePadding) {
        this.pageMargin = pageMargin;
        this.sidePadding = sidePadding;
        return this;
    }

    public BannerViewPager addRoundCorners(int radius) {
        cornerRadius = radius;
        return this;
    }

    /** size: dot size; the two drawables mark the current page and the others. */
    public BannerViewPager addPoint(int size, int selectedRes, int unselectedRes) {
        pointSize = size;
        pointSelectedRes = selectedRes;
        pointUnselectedRes = unselectedRes;
        return this;
    }

    /** Applies the settings and shows the pages. */
    public BannerViewPager finishConfig() {
        pager.setPageMargin(dp(pageMargin));
        int side = showSides ? dp(sidePadding) : 0;
        pager.setPadding(side, 0, side, 0);
        pager.setClipToPadding(!showSides);
        setClipChildren(!showSides);
        pager.setAdapter(new BannerAdapter());
        dots.removeAllViews();
        if (pointSize > 0 && urls.size() > 1) {
            for (int i = 0; i < urls.size(); i++) {
                ImageView dot = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(pointSize), dp(pointSize));
                params.leftMargin = dp(pointSize) / 2;
                params.rightMargin = dp(pointSize) / 2;
                dots.addView(dot, params);
            }
        }
        updateDots();
        return this;
    }

    /** Turns to the next page every intervalMs while the banner is on screen. */
    public BannerViewPager addStartTimer(int intervalMs) {
        interval = intervalMs;
        removeCallbacks(nextPage);
        if (interval > 0) {
            postDelayed(nextPage, interval);
        }
        return this;
    }

    public BannerViewPager addBannerListener(OnClickBannerListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(nextPage);
        if (interval > 0) {
            postDelayed(nextPage, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    private void updateDots() {
        int current = pager.getCurrentItem();
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((ImageView) dots.getChildAt(i)).setImageResource(i == current ? pointSelectedRes : pointUnselectedRes);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onBannerClick(position);
                    }
                }
            });
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            RequestOptions options = cornerRadius > 0
                    ? new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(dp(cornerRadius)))
                    : new RequestOptions().centerCrop();
            Glide.with(image).load(urls.get(position)).apply(options).into(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
