/*
 * Lets the user assign a progress value to each item of a dictionary list and returns the items
 * that got one. onActivityStart reads the previously chosen items from the intent, sets up the
 * list, then requests the dictionary. The reply fills jobsArrayList and copies earlier progress
 * onto matching items. Tapping a row's progress stores its index in pos and opens a popup of
 * percentages, and the chosen value is written into that item. Confirm collects the items with a
 * non-empty progress and returns them with result code 3.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.DetailedProgressAdapter;
import com.quavovik.newzhukeyunfu.adapter.popupWindowListAdapter;
import com.quavovik.newzhukeyunfu.bean.Jobs;
import com.quavovik.newzhukeyunfu.net.netsubscribe.SysDictSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.utils.NavigationBarUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择详情进度
 */

public class DetailedProgressActivity extends BaseActivity {
    @BindView(R.id.rv_jobs)
    RecyclerView rvJobs;
    private DetailedProgressActivity context;
    private ArrayList<Jobs> jobsArrayList = new ArrayList<>();
    /**
     * Items passed in by the caller. This list is read once to restore progress, then refilled on
     * confirm and returned. It is null when the bundle has no such entry, and getData checks for
     * that.
     */
    private ArrayList<Jobs> selectJobsArrayList = new ArrayList<>();
    private int num;
    private DetailedProgressAdapter adapter;
    private int type;
    private PopupWindow popupWindow;
    /**
     * Labels "0%" to "100%" for the popup, filled once when the popup is first built.
     */
    private ArrayList<String> progressList = new ArrayList<>();
    /**
     * Index in jobsArrayList of the row whose progress was tapped. It is set before the popup
     * shows and read when an entry is picked.
     */
    private int pos;
    private AdapterSelectProgressListener listener;

    @Override
    protected int setLayout() {
        return R.layout.activity_detailed_progress;
    }

    @Override
    protected void onActivityStart() {
        context = this;
        selectJobsArrayList = (ArrayList<Jobs>) getIntent().getBundleExtra("Bundle").getSerializable("selectProgressArrayList");
        // The adapter is created before getData so the reply handler can notify it.
        setRecyclerView();
        getData();
    }

    private void setRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvJobs.setLayoutManager(layoutManager);
        listener = new AdapterSelectProgressListener() {
            @Override
            public void onProgressClick(int position) {
                pos = position;
                // The popup and its list are built on the first tap only. Later taps reshow the
                // same window, whose item handler reads the updated pos.
                if (popupWindow == null) {
                    showPopupwindow();
                } else {
                    popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, NavigationBarUtils.getNavigationBarHeight(context));
                    popupWindow.update();
                }
            }
        };
        adapter = new DetailedProgressAdapter(jobsArrayList, this, listener);

        rvJobs.setAdapter(adapter);
    }

    private void showPopupwindow() {
        View popView = View.inflate(getApplicationContext(), R.layout.popupwindow_select_progress, null);
        LinearLayout lin = (LinearLayout) popView.findViewById(R.id.ll_popupwindow_choose);
        ListView lv = (ListView) popView.findViewById(R.id.lv_choose);

        // Builds eleven labels. i = 0 gives "0%", i = 3 gives "30%" by appending "0%" to the
        // digit, and i = 10 gives "100%".
        for (int i = 0; i <= 10; i++) {
            if (i == 0) {
                progressList.add(0 + "%");
            } else {
                progressList.add(i + "0%");
            }
        }
        lv.setAdapter(new popupWindowListAdapter(progressList, context));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override//popupWindow列表点击事件
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                // The list position maps back to the label that was shown: position 4 becomes
                // "40%", and position 0 stays "0%".
                if (position == 0) {
                    jobsArrayList.get(pos).setProgress("0%");
                } else {
                    jobsArrayList.get(pos).setProgress(position + "0%");
                }
                adapter.notifyDataSetChanged();
            }
        });
        // The content fills the whole screen, so a tap on it outside the list closes the popup
        // without a choice.
        popView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_bottom_in);
        lin.startAnimation(animation);

        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A background together with the focusable and outside-touchable settings lets outside
            // touches and the back key dismiss the window.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
        }
        // Clipping is off so the full-screen window may extend past the screen edges.
        popupWindow.setClippingEnabled(false);
        popupWindow.setContentView(popView);
        // Anchored to the bottom and lifted by the navigation bar height so it sits above that
        // bar.
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, NavigationBarUtils.getNavigationBarHeight(context));
        popupWindow.update();
    }

    private void getData() {
        JSONObject requestJsonObject = new JSONObject();

        try {
            // The dictionary request always sends source "1" and type "3".
            requestJsonObject.put("source", "1");
            requestJsonObject.put("type", "3");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                try {
                    JSONObject response = new JSONObject(result);

                    if ("0".equals(response.getString("code"))) {

                        // result is parsed as a JSON array of Jobs.
                        ArrayList<Jobs> list = new Gson().fromJson(response.getString("result"), new TypeToken<List<Jobs>>() {
                        }.getType());
                        jobsArrayList.addAll(list);
                        // Copies each caller-chosen progress onto the loaded item that equals()
                        // matches. With loaded A and B and a chosen B at "40%", B shows "40%" and
                        // A keeps its own value. If several chosen items match one loaded item,
                        // the last one wins.
                        if (selectJobsArrayList != null)
                            for (int i = 0; i < jobsArrayList.size(); i++) {
                                for (int j = 0; j < selectJobsArrayList.size(); j++) {
                                    if (jobsArrayList.get(i).equals( selectJobsArrayList.get(j))){
                                        jobsArrayList.get(i).setProgress(selectJobsArrayList.get(j).getProgress());
                                    }
                                }
                            }


                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, "获取字典信息失败!", Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };
        SysDictSubscribe.postListSysdict(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), requestJsonObject);

    }

    @OnClick({R.id.ll_goback, R.id.tv_config})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goback:
                finish();
                break;
            case R.id.tv_config:
                // The returned list is rebuilt from the current rows. Any non-empty progress
                // counts, so "0%" is a choice, while null or an empty string is not.
                selectJobsArrayList.clear();
                for (int i = 0; i < jobsArrayList.size(); i++) {
                    if (!TextUtils.isEmpty(jobsArrayList.get(i).getProgress())) {
                        selectJobsArrayList.add(jobsArrayList.get(i));
                    }
                }
                // With nothing chosen the screen stays open.
                if (selectJobsArrayList.size() == 0) {
                    Toast.makeText(context, "您未选择详情进度!", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    // The same list goes out twice, as the "result" extra and inside the "BUNDLE"
                    // bundle under "ARRAYLIST". Result code 3 marks this reply for the caller.
                    intent.putExtra("result", selectJobsArrayList);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ARRAYLIST", selectJobsArrayList);
                    intent.putExtra("BUNDLE", bundle);
                    setResult(3, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Callback handed to the row adapter. position is used directly as an index into
     * jobsArrayList, so it must be within that list's range.
     */
    public interface AdapterSelectProgressListener {
        void onProgressClick(int position);

    }
}
