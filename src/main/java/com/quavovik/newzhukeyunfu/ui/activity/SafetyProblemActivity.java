/*
 * Shows a paged list of safety problems loaded from the server, with pull-to-refresh, load-more, a
 * filter screen and an add screen. onResume and onRefresh clear the list and ask for page 1, and
 * onLoadMore moves pageNo forward and asks for the next page. getData turns pageNo, pageSize and
 * the filter entries from onActivityResult into a JSON request, and its listener appends the
 * returned rows. requestGeneration and rollBackPage stop a response to an older page-1 request
 * from adding rows or moving pageNo back.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.SafetyProblemAdapter;
import com.quavovik.newzhukeyunfu.application.MyApplication;
import com.quavovik.newzhukeyunfu.bean.SafetyProblem;
import com.quavovik.newzhukeyunfu.bean.SrceenResult;
import com.quavovik.newzhukeyunfu.net.netsubscribe.RfidSubscribe;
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

/*
*类的用途：安全问题
*/
public class SafetyProblemActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Assigned by SafetyProblemActivity_ViewBinding before onActivityStart uses it.
     */
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Also the end-of-data threshold: a page holding fewer than 15 rows is treated as the last
     * one.
     */
    private int pageSize = 15;
    /**
     * Page index starting at 1; onLoadMore raises it before the request and rollBackPage lowers it
     * again when that request fails.
     */
    private int pageNo = 1;
    /**
     * Bumped whenever page 1 is requested; responses of older requests are ignored.
     */
    private int requestGeneration;
    /**
     * The adapter gets this same list object, and it is only cleared and appended to, never
     * reassigned, so notifyDataSetChanged always shows its current contents.
     */
    private ArrayList<SafetyProblem> safetyProblemArrayList = new ArrayList<>();
    private SafetyProblemAdapter adapter;
    private Context context;
    /**
     * Filter entries chosen on the screen activity; when empty, getData sends an empty "param"
     * object.
     */
    private ArrayList<SrceenResult> screenResultList = new ArrayList<>();
    /**
     * Stays false until the first short page arrives and is reset only in onResume; after that, a
     * short page during load-more shows the "no more data" toast.
     */
    private boolean second;
    /**
     * Uptime of the last accepted tap on the add button, for the 3-second guard.
     */
    private long lastClickTime;
    private int ON_NORMAL = 0;
    private int ON_LOAd_MORE = 1;
    private int ON_REFRESH = 2;
    /**
     * A successful page with code "0", a failed request or a resume puts this back to ON_NORMAL, so
     * it decides which toast the next response shows.
     */
    private int swipeState = ON_NORMAL;//上拉时候的请求状态

    @Override
    protected int setLayout() {
        return R.layout.activity_safety_problem;
    }

    @Override
    protected void onActivityStart() {
        // Set before setRecyclerView because the adapter is built with this context.
        context = this;
        setRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        second = false;
        // The adapter must already exist here, so setRecyclerView has to run before the first
        // onResume. Every resume reloads from page 1, which picks up problems added on the add
        // screen and a filter set in onActivityResult.
        swipeState = ON_NORMAL;
        safetyProblemArrayList.clear();
        adapter.notifyDataSetChanged();
        pageNo = 1;
        getData(pageNo, pageSize);

    }

    @OnClick({R.id.ll_goback, R.id.tv_select, R.id.ll_add_inspection_result})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goback:
                finish();
                break;
            case R.id.tv_select:
                Intent intent = new Intent(context, ScreenQualityAndSafetyActivity.class);
                // Request code 1 here is the case onActivityResult handles; "problemType" "2" is
                // passed to the screen activity as is.
                intent.putExtra("problemType", "2");
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_add_inspection_result:
                // Uptime is used because it does not jump when the wall clock is changed. Taps
                // less than 3000 ms after the last accepted one are dropped: accepted at 5000, a
                // tap at 7500 is ignored and one at 8100 is accepted.
                long curClickTime = SystemClock.uptimeMillis();
                if ((curClickTime - lastClickTime) >= 3000) {
                    lastClickTime = curClickTime;
                    // Only when sysMenuIds contains "3" does the add screen open; otherwise a
                    // toast is shown.
                    if (MyApplication.sysMenuIds.contains("3")) {
                        Intent intent1 = new Intent(context, AddSafetyProblemActivity.class);
                        intent1.putExtra("addType", "1");
                        startActivity(intent1);
                    } else {
                        ToastUtils.toastShort(context, "无权新增安全问题");
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 for request 1 replaces the filter; any other result keeps the current
        // one.
        if (resultCode == 3) {
            switch (requestCode) {
                case 1:
                    Bundle args = data.getBundleExtra("BUNDLE");
                    // Replaces the previous filter entirely rather than merging with it; onResume,
                    // which follows, fetches page 1 with it.
                    screenResultList = (ArrayList<SrceenResult>) args.getSerializable("ARRAYLIST");
                    Logger.e("screenResultList.size()=" + screenResultList.size());
                    break;
            }
        }
    }

    private void setRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        swipe_target.setLayoutManager(layoutManager);//initialize RecyclerView
        adapter = new SafetyProblemAdapter(safetyProblemArrayList, context);
        swipe_target.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    private void getData(int pageNo, int pageSize) {
        // Each page-1 request starts a new generation, so responses still in flight for earlier
        // requests are dropped, while load-more requests share the current one.
        if (pageNo == 1) {
            requestGeneration++;
        }
        final int generation = requestGeneration;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
            JSONObject params = new JSONObject();

            JSONArray modelMonomerIdsA = new JSONArray();
            JSONArray teamIdsA = new JSONArray();
            JSONArray problemTypeIdsA = new JSONArray();
            // Types "1" to "4" set single keys, so a later entry of the same type overwrites an
            // earlier one. Types "5" to "7" collect ids into arrays, so several teams, problem
            // types or models can be sent together.
            for (int i = 0; i < screenResultList.size(); i++) {
                switch (screenResultList.get(i).getTpye()) {
                    case "1"://时间
                        String tpyeTime = screenResultList.get(i).getTpyeTime();
                        if (tpyeTime.equals("1")) {
                            params.put("type", "1");
                        } else if (tpyeTime.equals("2")) {
                            params.put("type", "2");
                        } else if (tpyeTime.equals("3")) {
                            // Takes the text between the first and second colon of the content:
                            // "label:D" becomes "D 00:00:00", and the end date below gets "
                            // 23:59:59".
                            params.put("createBeginTime", screenResultList.get(i).getContent().split(":")[1] + " 00:00:00");
                        } else if (tpyeTime.equals("4")) {
                            params.put("createEndTime", screenResultList.get(i).getContent().split(":")[1] + " 23:59:59");
                        }
                        break;
                    case "2"://我的
                        // Content not matched here adds no key.
                        switch (screenResultList.get(i).getContent()) {
                            case "我创建":
                                params.put("myOperation", "1");
                                break;
                            case "我整改":
                                params.put("myOperation", "2");
                                break;
                            case "我复查":
                                params.put("myOperation", "3");
                                break;
                            case "我参与":
                                params.put("myOperation", "4");
                                break;
                        }
                        break;
                    case "3"://结果类型
                        switch (screenResultList.get(i).getContent()) {
                            case "复查合格":
                                params.put("examinationResults", "1");
                                break;
                            case "复查不合格":
                                params.put("examinationResults", "2");
                                break;
                        }
                        break;
                    case "4"://操作类型
                        switch (screenResultList.get(i).getContent()) {
                            case "已闭合":
                                params.put("status", "3");
                                break;
                            case "待复查":
                                params.put("status", "2");
                                break;
                            case "待整改":
                                params.put("status", "1");
                                break;
                            case "待解决":
                                params.put("status", "0");
                                break;
                        }
                        break;
                    case "5"://班组
                        teamIdsA.put(screenResultList.get(i).getId());
                        break;
                    case "6"://问题类型
                        problemTypeIdsA.put(screenResultList.get(i).getId());
                        break;
                    case "7"://模型进度
                        modelMonomerIdsA.put(screenResultList.get(i).getId());
                        break;
                }
            }
            // An id array is added only when it has entries, so unused id filters are left out of
            // the request.
            if (teamIdsA.length() > 0) {
                params.put("teamIds", teamIdsA);
            }
            if (problemTypeIdsA.length() > 0) {
                params.put("problemTypeIds", problemTypeIdsA);
            }
            if (modelMonomerIdsA.length() > 0) {
                params.put("modelMonomerIds", modelMonomerIdsA);
            }
            jsonObject.put("param", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                // A stale response returns before parsing, so it neither adds rows nor changes
                // pageNo or swipeState.
                if (generation != requestGeneration) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("0".equals(jsonObject.getString("code"))) {
                        String resultString = jsonObject.getString("result");
                        if (resultString != null) {
                            JSONObject resultObject = new JSONObject(resultString);
                            ArrayList<SafetyProblem> safetyProblems = new Gson().fromJson(resultObject.getString("list"), new TypeToken<List<SafetyProblem>>() {
                            }.getType());
                            // With pageSize 15: a first load of 8 rows only sets second, with no
                            // toast. A later load-more returning 0 rows shows "no more data". A
                            // full page of 15 after a refresh or load-more shows "data loaded".
                            if (safetyProblems.size() < pageSize) {
                                if (second) {
                                    if (swipeState == ON_LOAd_MORE) {
                                        ToastUtils.toastShort(context, "没有更多数据了!");
                                    }
                                } else {
                                    second = true;
                                }
                            } else {
                                if (swipeState != ON_NORMAL) {
                                    ToastUtils.toastShort(context, "数据获取成功!");
                                }
                            }
                            // Rows are appended even on a short page; only onResume and onRefresh
                            // clear the list.
                            safetyProblemArrayList.addAll(safetyProblems);
                            adapter.notifyDataSetChanged();
                            swipeState = ON_NORMAL;
                        } else {
                            ToastUtils.toastShort(context, jsonObject.getString("msg"));
                        }
                    } else {
                        // A code other than "0" undoes the page step and shows the server's "msg".
                        rollBackPage(pageNo, generation);
                        ToastUtils.toastShort(context, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response that cannot be parsed undoes the page step without a toast.
                    rollBackPage(pageNo, generation);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                rollBackPage(pageNo, generation);
                ToastUtils.toastShort(context, errorMsg);
            }
        };
        // The request body is jsonObject, and the listener is wrapped in OnSuccessAndFaultSub,
        // which receives the result.
        RfidSubscribe.getSafetyProblemList(new OnSuccessAndFaultSub(listener, context), jsonObject);
    }

    private void rollBackPage(int requestedPage, int generation) {
        // Acts only for the current generation. pageNo is lowered only when the failed page is
        // above 1 and still equals pageNo, so a load-more sent after it is not undone: if page 3
        // fails while pageNo is already 4, nothing changes. Page 1 is never rolled back.
        if (generation == requestGeneration) {
            if (requestedPage > 1 && requestedPage == pageNo) {
                pageNo--;
            }
            swipeState = ON_NORMAL;
        }
    }

    @Override
    public void onLoadMore() {
        // pageNo is raised before the request. setLoadingMore(false) hides the indicator at once,
        // before the response arrives.
        swipeState = ON_LOAd_MORE;
        pageNo++;
        getData(pageNo, pageSize);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        // Clears the rows before the page-1 request so the response does not add to old data; the
        // indicator is hidden without waiting for the reply.
        swipeState = ON_REFRESH;
        safetyProblemArrayList.clear();
        adapter.notifyDataSetChanged();
        pageNo = 1;
        getData(pageNo, pageSize);
        swipeToLoadLayout.setRefreshing(false);
    }
}
