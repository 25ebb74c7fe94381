package com.quavovik.newzhukeyunfu.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quavovik.newzhukeyunfu.R;

/**
 * One page of a photo pager: shows the image at the "url" argument (a server URL or a local
 * path).
 */
public class PhotoFragment extends BaseFragment {

    @BindView(R.id.iv_photo)
    ImageView iv_photo;

    public static PhotoFragment newInstance(String url) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_photo;
    }

    @Override
    protected void onCreateViewStart() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            Glide.with(this).load(bundle.getString("url")).into(iv_photo);
        }
    }
}
