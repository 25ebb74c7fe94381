/*
 * Base for the list fragments. onCreateView inflates the subclass's layout, binds its annotated
 * views and creates the shared promptDialog, and only then calls onCreateViewStart, so subclasses
 * can use both there. onDestroyView releases the bindings.
 */
package com.quavovik.newzhukeyunfu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import me.leefeng.promptlibrary.PromptDialog;

public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    public PromptDialog promptDialog;
    /**
     * 设置布局
     * @return 布局Id
     */
    protected abstract int setLayout();

    /**
     * 初始化数据
     */
    protected abstract void onCreateViewStart();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No parent is passed, so the root's layout_ attributes are not applied when it is
        // inflated.
        View rootView = inflater.inflate(setLayout(), null);
        unbinder = ButterKnife.bind(this, rootView);
        promptDialog = new PromptDialog(getActivity());
        onCreateViewStart();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Null only if the view was never created; otherwise unbinding clears the view fields.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
