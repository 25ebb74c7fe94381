/*
 * Shows a paged list of quality problems in a RecyclerView, loaded through
 * RfidSubscribe.getQualityProblemList with a JSON body built from the page number, the page size
 * and the filter list returned by the screening activity. Each onResume and each pull-to-refresh
 * bumps listGeneration, clears the list and requests page 1. Each load-more advances pageNo and
 * appends the new rows. Each request captures the generation at send time, so a response or
 * failure from an earlier generation neither appends rows nor rolls back the page. A failed page
 * steps pageNo back so the next load-more asks for it again.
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
import com.quavovik.newzhukeyunfu.adapter.QualityProblemAdapter;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QualityProblemActivity extends BaseFragmentActivity implements OnRefreshListener, OnLoadMoreListener {


    /**
     * Uptime in milliseconds of the last accepted tap on the add button. It starts at 0, so the
     * first tap is accepted once uptime is at least 3000 ms.
     */
    private long lastClickTime;
    /**
     * Rows requested per page; onSuccess also compares the returned row count against it to spot
     * the last page.
     */
    private int pageSize = 15;
    private int pageNo = 1;
    private Context context;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private QualityProblemAdapter adapter;
    private ArrayList<SafetyProblem> safetyProblemArrayList = new ArrayList<>();
    /**
     * Set when the first short page is seen, so only a later short page during load-more shows the
     * no-more-data toast. Only onResume clears it; onRefresh leaves it as it is.
     */
    private boolean second;
    /**
     * Active filters, replaced in onActivityResult and read by getData on every request. When the
     * list is empty, param is sent as an empty object.
     */
    private ArrayList<SrceenResult> screenResultList = new ArrayList<>();
    private int ON_NORMAL = 0;
    private int ON_LOAd_MORE = 1;
    private int ON_REFRESH = 2;
    /**
     * Holds ON_LOAd_MORE or ON_REFRESH while that gesture's request is pending, and ON_NORMAL
     * otherwise. A successfully parsed response or a failed request sets it back to ON_NORMAL.
     */
    private int swipeState = ON_NORMAL;
    /**
     * Raised whenever the list is cleared; getData captures it so callbacks of older requests are
     * ignored. Example: if a refresh runs while a page-3 load is pending, the value goes from 4 to
     * 5, and the page-3 response, which carries 4, is dropped.
     */
    private int listGeneration;


    @Override
    protected int setLayout() {
        return R.layout.activity_quality_problem;
    }

    @Override
    protected void onActivityStart() {

        // Must be set before setRecyclerView, because the adapter and the toasts receive this
        // context.
        this.context = this;
        setRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and again after returning from the add or screen activities, so new
        // problems and new filters show by reloading from page 1.
        second = false;
        swipeState = ON_NORMAL;
        // Raising the generation before clearing makes any response still in flight a no-op
        // instead of letting it append to the emptied list.
        listGeneration++;
        safetyProblemArrayList.clear();
        adapter.notifyDataSetChanged();
        pageNo = 1;
        getData(pageNo,pageSize);

    }

    @OnClick({R.id.ll_goback, R.id.tv_select,R.id.ll_add_inspection_result})
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.ll_goback:

                finish();
                break;

                case R.id.ll_add_inspection_result:
                    // ignore repeated taps within 3 seconds
                    long currentTime= SystemClock.uptimeMillis();
                    // Example: taps at uptime 10000 and 11500 ms; the second is ignored because
                    // 1500 is less than 3000. lastClickTime moves only on accepted taps, so a tap
                    // at 13000 is accepted.
                    if (currentTime-lastClickTime>=3000){
                        lastClickTime=currentTime;
                        // Adding needs menu id "2" in the application's menu id set; without it
                        // only a toast is shown.
                        if (MyApplication.sysMenuIds.contains("2")){
                            Intent intent=new Intent(context,AddSafetyProblemActivity.class);
                            intent.putExtra("addType","2");
                            startActivity(intent);
                        }else {
                            ToastUtils.toastShort(context,"无权新增质量问题");
                        }
                    }
                    break;

            case R.id.tv_select:
                Intent intent = new Intent(context, ScreenQualityAndSafetyActivity.class);
                intent.putExtra("problemType", "1");
                // Request code 1 matches the check in onActivityResult, which also needs result
                // code 3.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // The returned filter list replaces the previous filters completely; onResume, which
        // follows, fetches page 1 with it.
        if (resultCode == 3 && requestCode == 1) {
            Bundle b = data.getBundleExtra("BUNDLE");
            // The extra must be an ArrayList of SrceenResult stored under "ARRAYLIST" inside the
            // "BUNDLE" bundle; the cast is unchecked.
            screenResultList = (ArrayList<SrceenResult>) b.getSerializable("ARRAYLIST");
            Logger.e("screenResultList.size()=" + screenResultList.size());
        }
    }

    private void setRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipe_target.setLayoutManager(layoutManager);
        // The adapter gets the same list object that getData appends to and that a refresh clears.
        // Each change is followed by notifyDataSetChanged.
        adapter = new QualityProblemAdapter(safetyProblemArrayList, context);
        swipe_target.setAdapter(adapter);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);


    }

    private void getData(final int page, int pagesize) {
        // Captured so both callbacks can tell whether the list they were sent for has since been
        // cleared.
        final int generation = listGeneration;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNo", page);
            jsonObject.put("pageSize", pagesize);
            JSONObject param=new JSONObject();
            JSONArray modelMonomerIdArray = new JSONArray();
            JSONArray teamIdArray = new JSONArray();
            JSONArray problemIdsArray = new JSONArray();
            // Each filter entry sets one part of param according to its type. Type 1 is time: a
            // range code, or a begin or end date. Type 2 is my role, 3 is the review result and 4
            // is the status. Types 5 to 7 add ids to lists. A later entry of a scalar kind
            // overwrites an earlier one, while ids accumulate.
            for (int i = 0; i < screenResultList.size(); i++) {
                switch (screenResultList.get(i).getTpye()) {
                    case "1":
                        switch (screenResultList.get(i).getTpyeTime()) {
                            case "1":
                                param.put("type",  "1");
                                break;
                            case "2":
                                param.put("type",  "2");

                                break;
                            case "3":
                                // Takes the text after the first colon of the content and makes it
                                // the first second of that day. Case 4 uses the last second, so
                                // both bounds include the whole chosen day.
                                param.put("createBeginTime",screenResultList.get(i).getContent().split(":")[1]+" 00:00:00"  );
                                break;
                            case "4":
                                param.put("createEndTime", screenResultList.get(i).getContent().split(":")[1]+" 23:59:59" );

                                break;
                        }
                        break;

                    case "2":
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

                    case "3":

                        switch (screenResultList.get(i).getContent()) {
                            case "复查合格":
                                param.put("examinationResults", "1");
                                break;
                            case "复查不合格":
                                param.put("examinationResults", "2");
                                break;
                        }
                        break;

                    case "4":

                        switch (screenResultList.get(i).getContent()) {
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

                    case "5":
                        teamIdArray.put(screenResultList.get(i).getId());
                        break;

                    case "6":
                        problemIdsArray.put(screenResultList.get(i).getId());
                        break;

                    case "7":
                        modelMonomerIdArray.put(screenResultList.get(i).getId());
                        break;

                }

            }

            // Id arrays are sent only when they are non-empty, so a missing key, not an empty
            // array, means no filter of that kind.
            if (teamIdArray.length() > 0) {

                param.put("teamIds", teamIdArray);
            }
            if (problemIdsArray.length() > 0) {

                param.put("problemTypeIds", problemIdsArray);
            }
            if (modelMonomerIdArray.length() > 0) {
                param.put("modelMonomerIds", modelMonomerIdArray);
            }
          jsonObject.put("param", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                // The stale check comes before any state change, so an old response leaves pageNo,
                // swipeState and second untouched.
                if (generation != listGeneration) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        String result1 = jsonObject.getString("result");
                        if (result1 != null) {
                            JSONObject objectresult = new JSONObject(result1);
                            Gson gson = new Gson();
                            String string = objectresult.getString("list");
                            Type type = new TypeToken<List<SafetyProblem>>() {
                            }.getType();
                            ArrayList<SafetyProblem> safetyProblems = gson.fromJson(string, type);
                            // a short page means the end of the list; the first short page is not reported
                            if (safetyProblems.size() < pageSize) {
                                if (second) {
                                    if (swipeState == ON_LOAd_MORE) {
                                        ToastUtils.toastShort(context, "没有更多数据了!");

                                    }

                                } else {
                                    second = true;
                                }
                            } else {
                                // A full page shows the success toast only for a refresh or
                                // load-more gesture, not for the load started by onResume.
                                if (swipeState != ON_NORMAL) {
                                    ToastUtils.toastShort(context, "数据获取成功!");
                                }
                            }


                            // Rows are appended only after the generation check, so they join only
                            // the list they were requested for.
                            safetyProblemArrayList.addAll(safetyProblems);
                            adapter.notifyDataSetChanged();
                            swipeState = ON_NORMAL;
                        } else {
                            ToastUtils.toastShort(context, jsonObject.getString("msg"));
                        }

                    } else {
                        // A non-zero code rolls back the page, so the next load-more asks for the
                        // same page again.
                        rollBackPage(page, generation);
                        ToastUtils.toastShort(context, jsonObject.getString("msg"));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure is treated like a server error: the page is rolled back and
                    // the gesture state is reset, with no toast.
                    rollBackPage(page, generation);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.toastShort(context, errorMsg);
                // A transport failure shows the error text and rolls back the same way as a failed
                // response.
                rollBackPage(page, generation);

            }
        };
        RfidSubscribe.getQualityProblemList(new OnSuccessAndFaultSub(onSuccessAndFaultListener, this), jsonObject);
    }

    /**
     * Undoes a failed load-more's pageNo advance only if the failure belongs to the current
     * generation and pageNo still equals the failed page. Page 1 is never rolled back. Example:
     * page 3 fails while pageNo is 3, so pageNo becomes 2. If another load-more had already moved
     * pageNo to 4, it stays at 4.
     */
    private void rollBackPage(int page, int generation) {
        if (generation == listGeneration) {
            if (page > 1 && page == pageNo) {
                pageNo--;
            }
            swipeState = ON_NORMAL;
        }
    }


    @Override
    public void onLoadMore() {
        // The gesture state is set before the request so the callback can choose which toast to
        // show.
        swipeState = ON_LOAd_MORE;


        // pageNo advances before the response arrives and is stepped back if that page fails, so
        // the next load-more asks for it again.
        pageNo++;
        getData(pageNo, pageSize);

        // The loading indicator is hidden right after sending, not when the response arrives.
        swipeToLoadLayout.setLoadingMore(false);


    }

    @Override
    public void onRefresh() {
        swipeState = ON_REFRESH;
        // Like onResume, it raises the generation before clearing, so pending pages of the old
        // list are discarded.
        listGeneration++;
        safetyProblemArrayList.clear();
        adapter.notifyDataSetChanged();
        pageNo = 1;
        getData(pageNo, pageSize);

        // The refresh indicator is hidden at once; the toast from the response is the only sign of
        // the result.
        swipeToLoadLayout.setRefreshing(false);

    }


}
