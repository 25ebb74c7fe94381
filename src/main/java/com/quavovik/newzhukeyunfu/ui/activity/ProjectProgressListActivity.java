/*
 * Shows image-progress records in a RecyclerView inside a SwipeToLoadLayout, loaded through
 * ProjectProgressSubscribe 15 at a time. Each resume and each pull-to-refresh clears the list,
 * bumps listGeneration and requests page 1, while load-more bumps pageNo and appends the next
 * page. getData turns pageNo, pageSize and the filters in screenResultList into the request body,
 * and its callback appends the parsed items only while its captured generation is still current.
 * Failed requests go through rollBackPage, which undoes the pageNo step. onResume relies on
 * adapter, which setRecyclerView creates in onActivityStart.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.ProjectProgressAdapter;
import com.quavovik.newzhukeyunfu.application.MyApplication;
import com.quavovik.newzhukeyunfu.bean.ImageProgress;
import com.quavovik.newzhukeyunfu.bean.SrceenResult;
import com.quavovik.newzhukeyunfu.net.netsubscribe.ProjectProgressSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 形象进度列表
 */
public class ProjectProgressListActivity extends BaseFragmentActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Filled by ProjectProgressListActivity_ViewBinding, so these fields must stay non-private.
     */
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Wraps imageProgressArrayList itself, so the list is only cleared or appended in place and
     * then announced with notifyDataSetChanged.
     */
    private ProjectProgressAdapter adapter;
    private ArrayList<ImageProgress> imageProgressArrayList = new ArrayList<>();
    private Context context;
    /**
     * A page with fewer than 15 items is treated as the last one.
     */
    private int pageSize = 15;
    private int pageNo = 1;
    /**
     * Set to false on every resume. The first short page only sets it, so the no-more-data toast
     * can appear only on a later short page during load-more.
     */
    private boolean second;
    /**
     * Filters chosen on the filter screen; while this list is empty, param goes out as an empty
     * object.
     */
    private ArrayList<SrceenResult> screenResultList = new ArrayList<>();
    /**
     * swipeState records which gesture started the current request. It goes back to ON_NORMAL
     * after a successful page, a failed request or a resume, so the toasts only follow refresh or
     * load-more.
     */
    private int ON_NORMAL = 0;
    private int ON_LOAd_MORE = 1;
    private int ON_REFRESH = 2;
    private int swipeState = ON_NORMAL;
    /**
     * Bumped whenever the list is cleared, so responses to earlier requests are ignored.
     */
    private int listGeneration;

    @Override
    protected int setLayout() {
        return R.layout.activity_project_progress;
    }

    @Override
    protected void onActivityStart() {
        context = this;
        setRecyclerView();
    }


    /**
     * Runs when the screen first appears and again on return from the add or filter screens, so
     * the list is rebuilt from page 1 with the current filters each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        second = false;
        swipeState = ON_NORMAL;
        // Bumping the generation before clearing makes any response still in flight for the old
        // list be dropped instead of appended.
        listGeneration++;
        imageProgressArrayList.clear();
        adapter.notifyDataSetChanged();
        pageNo = 1;
        getData(pageNo, pageSize);
    }

    private void setRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipe_target.setLayoutManager(linearLayoutManager);
        adapter = new ProjectProgressAdapter(imageProgressArrayList, this);
        swipe_target.setAdapter(adapter);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @OnClick({R.id.ll_goback, R.id.tv_select, R.id.ll_add_project})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goback:
                finish();
                break;
            case R.id.ll_add_project:
                if (MyApplication.sysMenuIds.contains("1")) {
                    startActivity(new Intent(context, AddProjectProgressActivity.class));
                } else {
                    ToastUtils.toastShort(context,"无权添加形象进度");
                }
                break;
            case R.id.tv_select:
                Intent intent = new Intent(context, NewScreenImageProgress.class);
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 from the filter screen carries filters. The intent is expected to
        // hold a "BUNDLE" extra with an "ARRAYLIST" entry. onResume, which follows, reloads page 1
        // with them.
        if (resultCode == 3 && requestCode == 1) {
            Bundle bundle = data.getBundleExtra("BUNDLE");
            // Replaces all earlier filters with the returned list.
            screenResultList = (ArrayList<SrceenResult>) bundle.getSerializable("ARRAYLIST");
            Logger.e("screenResultList.size()=" + screenResultList.size());
        }
    }

    @Override
    public void onLoadMore() {
        swipeState = ON_LOAd_MORE;
        // pageNo moves ahead before the response arrives. If the request fails, rollBackPage steps
        // it back: 3 becomes 4 and returns to 3, so the next load-more asks for page 4 again.
        pageNo++;
        getData(pageNo, pageSize);
        // The indicator is stopped at once, not when the response comes; the callbacks dismiss the
        // prompt dialog instead.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        swipeState = ON_REFRESH;
        // Same reset as onResume, except that second keeps its value and the state is ON_REFRESH,
        // so a full page shows the success toast.
        listGeneration++;
        imageProgressArrayList.clear();
        adapter.notifyDataSetChanged();
        pageNo = 1;
        getData(pageNo, pageSize);
        swipeToLoadLayout.setRefreshing(false);
    }

    /**
     * 发起网络请求
     */
    private void getData(int pageNo, int PageSize) {

        // The body is {"pageNo": n, "pageSize": 15, "param": {...}}, with param built from the
        // filters below.
        JSONObject object = new JSONObject();
        try {
            object.put("pageNo", pageNo);
            object.put("pageSize", PageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject object2 = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < screenResultList.size(); i++) {
                // Filter kind 1 is a time filter. tpyeTime 1 or 2 sets type, while 3 and 4 take
                // the second colon-separated piece of the content and add a start-of-day or
                // end-of-day time, so "label:D" yields "D 00:00:00" or "D 23:59:59". Kind 2 sets
                // myOperation, kind 7 collects ids, and other kinds are ignored.
                switch (screenResultList.get(i).getTpye()) {
                    case "1":
                        String tpyeTime = screenResultList.get(i).getTpyeTime();
                        if (tpyeTime.equals("1")) {
                            object2.put("type", "1");
                        } else if (tpyeTime.equals("2")) {
                            object2.put("type", "2");
                        }else if (tpyeTime.equals("3")){
                            object2.put("createBeginTime", screenResultList.get(i).getContent().split(":")[1]+" 00:00:00");
                        }else if (tpyeTime.equals("4")){
                            object2.put("createEndTime", screenResultList.get(i).getContent().split(":")[1]+" 23:59:59");
                        }
                        break;
                    case "2":
                        // A repeated filter of the same kind overwrites the earlier key, except
                        // kind 7, whose ids accumulate.
                        object2.put("myOperation", "1");
                        break;
                    case "7":
                        array.put(screenResultList.get(i).getId());
                        break;
                    default:
                        break;
                }
            }
            // modelMonomerIds is sent only when at least one kind-7 filter exists.
            if (array.length() > 0) {
                object2.put("modelMonomerIds", array);
            }
            object.put("param", object2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.e("requestData.toString()=" + object.toString());

        // Captured so the callback can tell whether it still belongs to the current list and which
        // page it asked for.
        final int requestPage = pageNo;
        final int generation = listGeneration;
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                // The dialog is closed before the generation check, so stale responses close it
                // too.
                promptDialog.dismissImmediately();
                if (generation != listGeneration) {
                    return;
                }
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    String string = jsonObject.getString("code");
                    if ("0".equals(string)) {

                        String resultString = jsonObject.getString("result");
                        if (resultString != null) {
                            jsonObject = new JSONObject(resultString);
                            Gson gson = new Gson();
                            ArrayList<ImageProgress> imageProgresses = gson.fromJson(jsonObject.getString("list"), new TypeToken<List<ImageProgress>>() {
                            }.getType());
                            // Example after a reset: a page of 10 items is short and second is
                            // false, so it only sets second, with no toast. A later load-more
                            // returning 0 items then shows no-more-data. A full page of 15 during
                            // refresh or load-more shows the success toast; on the resume load
                            // swipeState is ON_NORMAL, so no toast appears.
                            if (imageProgresses.size() < pageSize) {
                                if (second) {
                                    if (swipeState == ON_LOAd_MORE)
                                        ToastUtils.toastShort(context, "没有更多数据了!");
                                } else {
                                    second = true;
                                }
                            } else {
                                if (swipeState != ON_NORMAL)
                                    ToastUtils.toastShort(context, "数据获取成功!");
                            }
                            // Short pages are still appended; only the toast depends on the page
                            // length.
                            imageProgressArrayList.addAll(imageProgresses);
                            adapter.notifyDataSetChanged();
                            swipeState = ON_NORMAL;
                        }
                    } else {
                        // A non-zero code undoes the page step and shows the server's msg.
                        rollBackPage(requestPage, generation);
                        String msg = jsonObject.getString("msg");
                        ToastUtils.toastShort(context, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON undoes the page step without a toast.
                    rollBackPage(requestPage, generation);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                promptDialog.dismissImmediately();
                rollBackPage(requestPage, generation);
                ToastUtils.toastShort(context, errorMsg);

            }
        };
        ProjectProgressSubscribe.getProjectProgressList(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), object);
    }

    /**
     * Acts only for the current generation. pageNo is lowered only when the failed page is still
     * the latest one asked for and is above 1. With pages 2 and 3 both requested, a failed page 2
     * leaves pageNo at 3, and page 1 is never rolled back.
     */
    private void rollBackPage(int requestPage, int generation) {
        if (generation == listGeneration) {
            if (requestPage > 1 && pageNo == requestPage) {
                pageNo--;
            }
            swipeState = ON_NORMAL;
        }
    }

}
