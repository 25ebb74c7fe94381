/*
 * Shows a paged list of safety inspection records, with pull-to-refresh, load-more and a filter
 * screen. getData turns the current filter entries into a request and appends the reply to
 * safetyInspectionResultArrayList, which the adapter displays directly. onRefresh and a filter
 * result clear the list, reset pageNo to 1 and raise requestGen, so replies to earlier requests
 * are dropped. onLoadMore advances pageNo, and rollBackPage undoes that step when the request
 * fails. The second flag picks which message a short page shows.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.AllSafetyPatrolPatrolAdapter;
import com.quavovik.newzhukeyunfu.application.MyApplication;
import com.quavovik.newzhukeyunfu.bean.SafetyInspectionResult;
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

import org.json.JSONException;
import org.json.JSONObject;

//安全巡检列表
public class SafetyPatrolActivity extends BaseFragmentActivity implements OnRefreshListener, OnLoadMoreListener {
    private Context context;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    private AllSafetyPatrolPatrolAdapter adapter;
    /**
     * Page length sent to the server; a reply shorter than this is treated as the last page.
     */
    private int pageSize = 15;
    /**
     * Page currently requested; starts at 1 and is changed by onLoadMore, onRefresh, a filter
     * result and rollBackPage.
     */
    private int pageNo = 1;
    /**
     * Raised by a refresh and by a new filter so that replies to requests sent before are ignored.
     */
    private int requestGen = 0;
    /**
     * The same list object is handed to the adapter, so it is changed in place and then
     * notifyDataSetChanged is called.
     */
    private ArrayList<SafetyInspectionResult> safetyInspectionResultArrayList = new ArrayList<>();
    /**
     * Filter entries from ScreenSafetyPatrolActivity; empty until the first filter result, so the
     * first load sends an empty param object.
     */
    private ArrayList<SrceenResult> screenResultList = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_safety_patrol;
    }

    @Override
    protected void onActivityStart() {
        context = this;
        setRecyclerView();
        getData(pageNo, pageSize);

    }

    @OnClick({R.id.ll_goback, R.id.tv_select, R.id.ll_add_inspection_result})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goback:
                finish();
                break;
            case R.id.tv_select:
                // Request code 1 matches the check in onActivityResult.
                startActivityForResult(new Intent(context, ScreenSafetyPatrolActivity.class), 1);
                break;
            case R.id.ll_add_inspection_result:
                //防止重复点击
                long uptimeMillis = SystemClock.uptimeMillis();
                // Accepts at most one tap per quickTime; a rejected tap leaves lastClickTime
                // unchanged, so the window counts from the last accepted tap.
                if (uptimeMillis - lastClickTime >= quickTime) {
                    lastClickTime = uptimeMillis;
                } else {
                    return;
                }
                // Opening the add screen needs menu ID "5" in MyApplication.sysMenuIds; otherwise
                // only a toast is shown.
                if (MyApplication.sysMenuIds.contains("5")) {  //如果包含权限，才能进入下面方法
                    startActivity(new Intent(context, AddSafetyPatrolResultActivity.class));
                }else {
                    ToastUtils.toastShort(context,"无权新增安全巡检");
                }
                break;

        }
    }

    /**
     * Starts at 0, so the first tap passes as soon as uptime is at least quickTime.
     */
    private long lastClickTime;
    private long quickTime = 3000;

    //筛选回传数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 for request 1 counts as a filter result; the Bundle under "BUNDLE"
        // must hold the list under "ARRAYLIST".
        if (resultCode == 3 && requestCode == 1) {
            Bundle bundle = data.getBundleExtra("BUNDLE");
            screenResultList = (ArrayList<SrceenResult>) bundle.getSerializable("ARRAYLIST");
            //当点击筛选后清空所有列表
            Logger.e("screenResultList.size()=" + screenResultList.size());
            // Clearing the rows, raising requestGen and resetting to page 1 makes the filtered
            // list start over and discards any reply still in flight.
            safetyInspectionResultArrayList.clear();
            requestGen++;
            pageNo = 1;
            getData(pageNo, pageSize);

        }
    }

    /**
     * Both swipe listeners are this activity, so onRefresh and onLoadMore drive all paging.
     */
    private void setRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipe_target.setLayoutManager(manager);
        adapter = new AllSafetyPatrolPatrolAdapter(safetyInspectionResultArrayList, context);
        swipe_target.setAdapter(adapter);
        //给刷新头部设置监听
        swipeToLoadLayout.setOnRefreshListener(this);
        //给末尾设置监听
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * False after onResume and onRefresh. The first short page after that shows an empty success
     * message and sets this flag; later short pages show the end-of-list message.
     */
    private boolean second;

    //请求部分
    private void getData(int pageNo, int pageSize) {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("pageNo", pageNo);
            requestData.put("pageSize", pageSize);
            JSONObject param = new JSONObject();
            // Each entry adds at most one key, chosen by its type and content; text that matches
            // no case adds nothing, and a later entry with the same key replaces the earlier one.
            for (int i = 0; i < screenResultList.size(); i++) {
                switch (screenResultList.get(i).getTpye()) {
                    // Type "2" maps the chosen text to a myOperation code from "1" to "4".
                    case "2"://myOperation
                        switch (screenResultList.get(i).getContent()) {
                            case "我创建":
                                param.put("myOperation", "1");
                                break;
                            case "我整改":
                                param.put("myOperation", "2");
                                break;
                            case "我复查":
                                param.put("myOperation", "3");
                                break;
                            case "我参与":
                                param.put("myOperation", "4");
                                break;
                        }

                        break;
                    // Type "4" maps the chosen text to a status code from "0" to "3".
                    case "4":
                        switch (screenResultList.get(i).getContent()) {//status
                            case "待解决":
                                param.put("status", "0");
                                break;
                            case "待整改":
                                param.put("status", "1");
                                break;
                            case "待复查":
                                param.put("status", "2");
                                break;
                            case "已闭合":
                                param.put("status", "3");
                                break;
                        }

                        break;
                    // Type "3" maps the chosen text to an examinationResults code from "1" to "4".
                    case "3":
                        switch (screenResultList.get(i).getContent()) {//examinationResults
                            case "合格":
                                param.put("examinationResults", "1");
                                break;
                            case "不合格":
                                param.put("examinationResults", "2");
                                break;
                            case "复查合格":
                                param.put("examinationResults", "3");
                                break;
                            case "复查不合格":
                                param.put("examinationResults", "4");
                                break;
                        }

                        break;
                    // Type "1" reads getTpyeTime: "1" and "2" are sent as the type key, while "3"
                    // and "4" take the text after the first colon as a start or end date.
                    case "1"://时间
                        String tpyeTime = screenResultList.get(i).getTpyeTime();
                        if (tpyeTime.equals("1")) {
                            param.put("type", "1");
                        } else if (tpyeTime.equals("2")) {
                            param.put("type", "2");
                        } else if (tpyeTime.equals("3")) {
                            // For content "begin:D", the split gives times[1] = "D" and
                            // createBeginTime becomes "D 00:00:00"; the content must contain a
                            // colon, or indexing [1] throws.
                            String times[] = screenResultList.get(i).getContent().split(":");
                            param.put("createBeginTime", times[1] + " 00:00:00");
                        } else if (tpyeTime.equals("4")) {
                            String times[] = screenResultList.get(i).getContent().split(":");
                            // The end date gets 23:59:59 so that records from the whole last day
                            // are included.
                            param.put("createEndTime", times[1] + " 23:59:59");
                        }
                        break;
                }
            }
            requestData.put("param", param);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Snapshot of requestGen for this request; the listener compares it with the current
        // value.
        final int gen = requestGen;
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                // A refresh or a new filter since this request was sent makes the reply stale, so
                // it is dropped before the list is touched.
                if (gen != requestGen) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("0".equals(jsonObject.getString("code"))) {
                        // isNull is true for a missing key or a JSON null; in that case the
                        // server's msg is shown and nothing is appended.
                        if (!jsonObject.isNull("result")) {
                            JSONObject result3 = new JSONObject(jsonObject.getString("result"));
                            ArrayList<SafetyInspectionResult> data = new Gson().fromJson(result3.getJSONArray("list").toString(), new TypeToken<List<SafetyInspectionResult>>() {
                            }.getType());
                            // With pageSize 15, a reply of 9 rows marks the end of the list, while
                            // 15 rows means more may follow.
                            if (data.size() < pageSize){  //表示被请求完毕
                                if (second ){
                                    promptDialog.showSuccess("没有更多数据了!");
                                }else {
                                    second = true;
                                    promptDialog.showSuccess("");
                                }
                            }else {
                                promptDialog.showSuccess("数据获取成功!");
                            }
                            // New rows go after those already loaded, which is how load-more
                            // builds up the list.
                            safetyInspectionResultArrayList.addAll(data);
                            adapter.notifyDataSetChanged();
                        }else {
                            promptDialog.showSuccess(jsonObject.getString("msg"));
                        }

                    } else {
                        // A non-zero code counts as a failure, so the page step is undone.
                        rollBackPage(gen, pageNo);
                        promptDialog.showSuccess("数据获取获取信息失败!");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that cannot be parsed also undoes the page step.
                    rollBackPage(gen, pageNo);
                    promptDialog.showError("数据获取获取信息失败!");
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // A fault undoes the page step as well; the error text is shown even for a stale
                // request.
                rollBackPage(gen, pageNo);
                promptDialog.showError(errorMsg);
            }
        };
        RfidSubscribe.getSafetyPatrolList(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), requestData);

    }

    /**
     * Undoes a failed load-more step. Example: pageNo goes from 1 to 2 and page 2 fails; gen still
     * matches and pageNo is 2, so it returns to 1 and the next load-more asks for page 2 again.
     * Page 1 is never rolled back. Nothing changes after a refresh or filter (new gen), or after a
     * later load-more has moved pageNo on.
     */
    private void rollBackPage(int gen, int failedPage) {
        if (gen == requestGen && failedPage > 1 && pageNo == failedPage) {
            pageNo--;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here means that, on return from another screen, the next short page is treated
        // as the first one again.
        second = false;
    }

    @Override
    public void onLoadMore() {
        // pageNo is raised before the request is sent; rollBackPage lowers it again if that
        // request fails.
        pageNo++;
        getData(pageNo, pageSize);
        // The loading footer is released right after the request is sent, not when the reply
        // arrives.
        swipeToLoadLayout.setLoadingMore(false);// 主要用以告诉框架已经完成获取更多事件，可以还原状态，等待下一次事件
    }

    @Override
    public void onRefresh() {
        // The adapter is notified at once, so the old rows disappear before the new page arrives;
        // raising requestGen makes any pending load-more reply be ignored.
        safetyInspectionResultArrayList.clear();
        adapter.notifyDataSetChanged();
        requestGen++;
        pageNo = 1;
        second = false;
        getData(pageNo, pageSize);
        swipeToLoadLayout.setRefreshing(false);// 主要用以告诉框架已经完成刷新事件，可以还原状态，等待下一次事件
    }


}
