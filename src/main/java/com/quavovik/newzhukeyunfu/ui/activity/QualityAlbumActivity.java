/*
 * Loads one large batch of quality or safety problem records, groups them by creation day and
 * shows each day as a MultipleQuality row in a RecyclerView. The title extra sets the heading,
 * picks the endpoint and is handed to the adapter. getData runs from onActivityStart with page 1
 * and size 1000. Its callback groups the SafetyProblem list with groupByDay, rebuilds
 * multipleQualityArrayList from the map, sorts it and refreshes the adapter. Results and errors
 * are reported through promptDialog.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.MultipleQualityAdapter;
import com.quavovik.newzhukeyunfu.bean.MultipleQuality;
import com.quavovik.newzhukeyunfu.bean.SafetyProblem;
import com.quavovik.newzhukeyunfu.net.netsubscribe.RfidSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.utils.DateUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 质量安全详细记录集
 */
public class QualityAlbumActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_album)
    RecyclerView rv_album;
    private MultipleQualityAdapter multipleQualityAdapter;
    private String title;
    /**
     * Shared with the adapter, so it is cleared and refilled in place.
     */
    private ArrayList<MultipleQuality> multipleQualityArrayList = new ArrayList<>();
    private Context context;
    /**
     * One request asks for up to 1000 records; nothing here asks for a second page.
     */
    private int pageSize = 1000;
    private int pageNo = 1;
    /**
     * Reset in onResume. While it is false, a short response sets it and shows the success
     * message.
     */
    private boolean second;
    /**
     * Holds the last grouping result, keyed by the day string that ConvertToYMD returns.
     */
    private Map<String, ArrayList<SafetyProblem>> list;

    @Override
    protected int setLayout() {
        return R.layout.activity_quality_album;
    }

    @Override
    protected void onActivityStart() {
        context = this;
        // The launching intent must carry a title extra, which also selects the endpoint in
        // getData.
        title = getIntent().getExtras().getString("title");
        tv_title.setText(title);
        setRecyclerView();
        // Called only here, so data is fetched once per onActivityStart, not on resume.
        getData(pageNo, pageSize);
    }

    @Override
    protected void onResume() {
        super.onResume();
        second = false;
    }

    private void setRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_album.setLayoutManager(linearLayoutManager);
        multipleQualityAdapter = new MultipleQualityAdapter(this, multipleQualityArrayList, title);
        rv_album.setAdapter(multipleQualityAdapter);
    }


    @OnClick(R.id.ll_goback)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goback:
                finish();
                break;
        }
    }

    /**
     * 发起网络请求
     */
    private void getData(int pageNo, int PageSize) {

        JSONObject object = new JSONObject();
        try {
            object.put("pageNo", pageNo);
            object.put("pageSize", PageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.e("requestData.toString()=" + object.toString());

        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    String string = jsonObject.getString("code");
                    if ("0".equals(string)) {
                        String resultString = jsonObject.getString("result");
                        if (resultString != null) {
                            jsonObject = new JSONObject(resultString);
                            Gson gson = new Gson();
                            ArrayList<SafetyProblem> safetyProblems = gson.fromJson(jsonObject.getString("list"), new TypeToken<List<SafetyProblem>>() {
                            }.getType());
                            // With up to 1000 records per page, almost any reply is short. For
                            // example, 40 items with second false set second and show the success
                            // message, while the same count with second true shows no-more-data.
                            if (safetyProblems.size() < pageSize) {
                                if (second) {
                                    promptDialog.showSuccess("没有更多数据了!");
                                } else {
                                    second = true;
                                    promptDialog.showSuccess("数据获取成功!");
                                }
                            } else {
                                promptDialog.showSuccess("数据获取成功!");
                            }
                            // groupByDay can throw; the generic catch below then shows the failure
                            // message.
                            list = groupByDay(safetyProblems);
                            // Cleared before refilling, so a repeated response replaces the day
                            // groups rather than duplicating them.
                            multipleQualityArrayList.clear();
                            for (Map.Entry<String, ArrayList<SafetyProblem>> m : list.entrySet()) {
                                System.out.println("Key = " + m.getKey() + ", Value = " + m.getValue());
                                MultipleQuality multipleQuality = new MultipleQuality();
                                multipleQuality.setCreateTime(m.getKey());
                                multipleQuality.setList(m.getValue());
                                multipleQualityArrayList.add(multipleQuality);
                            }
                            // HashMap iteration order is arbitrary, so the rows take their order
                            // only from MultipleQuality's own comparison.
                            Collections.sort(multipleQualityArrayList);
                            multipleQualityAdapter.notifyDataSetChanged();
                        }
                    } else {
                        promptDialog.showSuccess("数据获取获取信息失败!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    promptDialog.showError("数据获取获取信息失败!");
                } catch (Exception e) {
                    e.printStackTrace();
                    promptDialog.showError("数据获取获取信息失败!");
                }
            }

            @Override
            public void onFault(String errorMsg) {
                promptDialog.showError(errorMsg);

            }
        };
        // Only the exact title 质量 uses the quality endpoint; any other title gets the safety list.
        if (title.equals("质量")){
            RfidSubscribe.getQualityProblemList(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), object);
        }else {
            RfidSubscribe.getSafetyProblemList(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), object);
        }
    }

    /**
     * Buckets problems by the day string of their creation time and keeps input order inside each
     * day: problems created on days D1, D1 and D2 give {D1: [p1, p2], D2: [p3]}. Any failure,
     * including one from ConvertToYMD, is rethrown wrapped with the original as its cause.
     */
    private Map<String, ArrayList<SafetyProblem>> groupByDay(ArrayList<SafetyProblem> problems) throws Exception {

        Map<String, ArrayList<SafetyProblem>> map = new HashMap<String, ArrayList<SafetyProblem>>();
        try {
            for (SafetyProblem problem : problems) {
                if (map.containsKey(DateUtil.ConvertToYMD(problem.getCreateTime()))) {
                    map.get(DateUtil.ConvertToYMD(problem.getCreateTime())).add(problem);
                } else {
                    ArrayList<SafetyProblem> dayList = new ArrayList<SafetyProblem>();
                    dayList.add(problem);
                    map.put(DateUtil.ConvertToYMD(problem.getCreateTime()), dayList);
                }
            }
        } catch (Exception e) {
            throw new Exception("按照按照时间对数据进行分组时出现异常", e);
        }
        return map;
    }

}
