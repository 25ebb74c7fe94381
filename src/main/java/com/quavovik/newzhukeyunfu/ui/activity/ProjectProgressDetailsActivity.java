/*
 * Read-only details screen for one progress record, fetched by the int id in the launching intent.
 * It shows the record's photos in a horizontal list and its labor entries and tasks in two
 * vertical lists. It also fills in the remark, a dash-joined region, the weather text with a
 * matching icon, the creator, the creation time and the totals. Each of the three adapters wraps a
 * list field that the success callback clears, refills and then notifies. Because of that, the
 * adapters and callback must keep sharing the same list instances.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.PhotoShowAdapter;
import com.quavovik.newzhukeyunfu.adapter.ShowLaborAdapter;
import com.quavovik.newzhukeyunfu.bean.ImageProgress;
import com.quavovik.newzhukeyunfu.bean.ShowLabor;
import com.quavovik.newzhukeyunfu.net.netsubscribe.ProjectProgressSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.view.ScrollingTextView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectProgressDetailsActivity extends BaseActivity {

    private long lastClickTime;
    //问题照片
    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_region)
    TextView tv_region;//区域
    @BindView(R.id.tv_weather)
    TextView tv_weather;//天气
    @BindView(R.id.iv_weather)
    ImageView iv_weather;//天气图标
    @BindView(R.id.tv_createUser)
    TextView tv_createUser;//创建人
    @BindView(R.id.tv_createTime)
    TextView tv_createTime;//创建时间
    @BindView(R.id.tv_labor)
    ScrollingTextView tv_labor;//工种用工
    @BindView(R.id.tv_progress)
    ScrollingTextView tv_progress;//任务


    @BindView(R.id.rv_jobs)
    RecyclerView rvJobs;//工种
    private ShowLaborAdapter adapter;
    /**
     * Backing list for adapter; filled from getLaborDtoList on each successful load.
     */
    private ArrayList<ShowLabor> jobsArrayList = new ArrayList<>();

    @BindView(R.id.rv_progress)
    RecyclerView rv_progress;//任务
    private ShowLaborAdapter progressAdapter;
    /**
     * Backing list for progressAdapter; holds the task entries after their numbers get a "%"
     * suffix.
     */
    private ArrayList<ShowLabor> progressArrayList = new ArrayList<>();

    private int id;
    private Context context;
    private PhotoShowAdapter problemPhotoAdapter;//问题照片
    /**
     * Backing list for problemPhotoAdapter, shared by reference with it.
     */
    private ArrayList<String> problemUrlList = new ArrayList<>();
    /**
     * The last successfully parsed record; stays null until a response with code "0" arrives.
     */
    private ImageProgress imageProgress;

    @Override
    protected int setLayout() {
        return R.layout.activity_project_progress_details;
    }

    @Override
    protected void onActivityStart() {
        context = ProjectProgressDetailsActivity.this;
        // Disabling the field turns it into a display of the record's remark that cannot be
        // edited.
        et_remark.setEnabled(false);
        // The success callback calls notifyDataSetChanged on problemPhotoAdapter, so the adapter
        // has to exist before a response comes back.
        setProblemPhotoRecyclerView();
        // Bundle.getInt gives 0 when "id" is missing, while a null extras Bundle would throw here.
        id = getIntent().getExtras().getInt("id");
        getData(id);
        setRecyclerView();
    }

    /**
     * Builds the labor and task lists as vertical lists, each with a ShowLaborAdapter over its own
     * list field.
     */
    private void setRecyclerView() {
        LinearLayoutManager jobsManager = new LinearLayoutManager(this);
        jobsManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvJobs.setLayoutManager(jobsManager);
        adapter = new ShowLaborAdapter(jobsArrayList, context);
        rvJobs.setAdapter(adapter);

        LinearLayoutManager progressManager = new LinearLayoutManager(this);
        progressManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_progress.setLayoutManager(progressManager);
        progressAdapter = new ShowLaborAdapter(progressArrayList, context);
        rv_progress.setAdapter(progressAdapter);
    }

    /**
     * Sends {"id": id} through ProjectProgressSubscribe.findByPK with a loading prompt. On success
     * with code "0" it fills every list and text view, while other codes show the server's "msg".
     * A JSONException while reading the response is only printed, and onFault shows the error
     * text.
     */
    private void getData(int id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        promptDialog.showLoading("");
        OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                promptDialog.showSuccess("数据获取成功!");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only the string "0" counts as success; the "result" member is then parsed by
                    // Gson into ImageProgress.
                    if ("0".equals(jsonObject.getString("code"))) {
                        Gson gson = new Gson();
                        imageProgress = gson.fromJson(jsonObject.getString("result"), ImageProgress.class);
                        // Each list is cleared before addAll, so a repeated response replaces the
                        // content instead of duplicating it.
                        problemUrlList.clear();
                        problemUrlList.addAll(imageProgress.getImgs());
                        problemPhotoAdapter.notifyDataSetChanged();
                        //显示在页面上
                        jobsArrayList.clear();
                        jobsArrayList.addAll(imageProgress.getLaborDtoList());
                        adapter.notifyDataSetChanged();
                        //页面数据
                        progressArrayList.clear();
                        // Each task's number gets a "%" appended in the model itself before it is
                        // shown, so "75" becomes "75%".
                        for (int i = 0; i < imageProgress.getImageProgressTaskList().size(); i++) {
                            imageProgress.getImageProgressTaskList().
                                    get(i).setNumber(imageProgress.getImageProgressTaskList().get(i).getNumber() + "%");
                        }
                        progressArrayList.addAll(imageProgress.getImageProgressTaskList());
                        progressAdapter.notifyDataSetChanged();
                        //获取详情基本信息文字
                        if (!TextUtils.isEmpty(imageProgress.getContent()))
                            et_remark.setText(imageProgress.getContent());
                        // Joins the present parts with dashes; for example, "1#", "A" and "3F"
                        // give "1#-A-3F", and without a floor name "1#-A".
                        StringBuffer sb = new StringBuffer();
                        if (!TextUtils.isEmpty(imageProgress.getMonomerName()))
                            sb.append(imageProgress.getMonomerName());
                        if (!TextUtils.isEmpty(imageProgress.getFlowSectionName()))
                            sb.append((sb.length() > 0 ? "-" : "") + imageProgress.getFlowSectionName());
                        if (!TextUtils.isEmpty(imageProgress.getFloorName()))
                            sb.append((sb.length() > 0 ? "-" : "") + imageProgress.getFloorName());
                        tv_region.setText(sb.toString());
                        // Weather text and icon are set together, and only for non-empty text,
                        // because setWeatherImage switches on the string.
                        if (!TextUtils.isEmpty(imageProgress.getWeather())) {
                            tv_weather.setText(imageProgress.getWeather());
                            setWeatherImage(iv_weather, imageProgress.getWeather());
                        }
                        if (!TextUtils.isEmpty(imageProgress.getCreateUser()))
                            tv_createUser.setText(imageProgress.getCreateUser());
                        // Unlike the album screen, the creation time is shown exactly as received,
                        // with no date conversion.
                        if (!TextUtils.isEmpty(imageProgress.getCreateTime()))
                            tv_createTime.setText(imageProgress.getCreateTime());
                        // The labor summary appears only when both totals are present; for
                        // example, totalNumber "3" and totalEmployment "12" give "工种总数3,用工总量12".
                        if (!TextUtils.isEmpty(imageProgress.getTotalEmployment()) && !TextUtils.isEmpty(imageProgress.getTotalNumber()))
                            tv_labor.setText("工种总数" + imageProgress.getTotalNumber() + ",用工总量" + imageProgress.getTotalEmployment());
                        // Without totalTask the task summary keeps the layout's default text.
                        if (!TextUtils.isEmpty(imageProgress.getTotalTask()))
                            tv_progress.setText("任务总数" + imageProgress.getTotalTask());
                    } else {
                        promptDialog.showSuccess(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                promptDialog.showError(errorMsg);
            }
        };
        ProjectProgressSubscribe.findByPK(new OnSuccessAndFaultSub(listener, context), jsonObject);
    }

    @OnClick({R.id.ll_goback})//事件监听
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goback://返回
                finish();
                break;
        }
    }

    /**
     * Sets up the photo strip as a horizontal list over problemUrlList.
     */
    private void setProblemPhotoRecyclerView() {
        LinearLayoutManager photoManager = new LinearLayoutManager(context);
        photoManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_photo.setLayoutManager(photoManager);
        problemPhotoAdapter = new PhotoShowAdapter(problemUrlList, context);
        rv_photo.setAdapter(problemPhotoAdapter);
    }

    /**
     * Picks a mipmap icon by exact match on the weather label. A label not listed leaves the
     * ImageView's current image unchanged, and the caller passes only non-empty text because a
     * switch on a null String throws.
     */
    private void setWeatherImage(final ImageView im, String weather) {
        switch (weather) {
            case "晴":
                im.setImageDrawable(getResources().getDrawable(R.mipmap.weather_sun));
                break;
            case "多云":
                im.setImageDrawable(getResources().getDrawable(R.mipmap.weather_dy));
                break;
            case "阴":
                im.setImageDrawable(getResources().getDrawable(R.mipmap.weather_yin));
                break;
            case "阵雨":
                im.setImageDrawable(getResources().getDrawable(R.mipmap.weather_zy));
                break;
            case "雷阵雨":
                im.setImageDrawable(getResources().getDrawable(R.mipmap.weather_lzy));
                break;
            case "冰雹":
                im.setImageDrawable(getResources().getDrawable(R.mipmap.weather_bb));
                break;
            case "小雨":
                im.setImageDrawable(getResources().getDrawable(R.mipmap.weather_xy));
                break;
            case "中雨":
                im.setImageDrawable(getResources().getDrawable(R.mipmap.weather_zy));
                break;
            case "大雨":
                im.setImageDrawable(getResources().getDrawable(R.mipmap.weather_dy));
                break;
            case "暴雨":
                im.setImageDrawable(getResources().getDrawable(R.mipmap.weather_by));
                break;
            case "大暴雨":
                im.setImageDrawable(getResources().getDrawable(R.mipmap.weather_dby));
                break;
            case "小雪":
                im.setImageDrawable(getResources().getDrawable(R.mipmap.weather_xy));
                break;
            case "中雪":
                im.setImageDrawable(getResources().getDrawable(R.mipmap.weather_zx));
                break;
            case "大雪":
                im.setImageDrawable(getResources().getDrawable(R.mipmap.weather_dx));
                break;
            case "暴雪":
                im.setImageDrawable(getResources().getDrawable(R.mipmap.weather_bx));
                break;
            case "雾":
                im.setImageDrawable(getResources().getDrawable(R.mipmap.weather_wu));
                break;
            case "冻雨":
                im.setImageDrawable(getResources().getDrawable(R.mipmap.weather_dongyu));
                break;
            case "沙尘暴":
                im.setImageDrawable(getResources().getDrawable(R.mipmap.weather_scb));
                break;
            case "浮尘":
                im.setImageDrawable(getResources().getDrawable(R.mipmap.weather_fc));
                break;
            case "扬沙":
                im.setImageDrawable(getResources().getDrawable(R.mipmap.weather_ys));
                break;
            case "霾":
                im.setImageDrawable(getResources().getDrawable(R.mipmap.weather_mai));
                break;
        }
    }
}
