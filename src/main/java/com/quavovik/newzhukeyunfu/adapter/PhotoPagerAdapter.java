/*
 * Feeds a ViewPager one PhotoFragment per URL in the list given, creating each page from the URL
 * at its position.
 */
package com.quavovik.newzhukeyunfu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quavovik.newzhukeyunfu.ui.fragment.PhotoFragment;

import java.util.ArrayList;

public class PhotoPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<String> urlList;

    public PhotoPagerAdapter(FragmentManager fm, ArrayList<String> url) {
        super(fm);
        // Kept by reference, so the page count follows that list's current size.
        this.urlList = url;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the FragmentManager has no page stored for this position yet.
        return PhotoFragment.newInstance(urlList.get(position));
    }

    @Override
    public int getCount() {
        return urlList.size();
    }
}
