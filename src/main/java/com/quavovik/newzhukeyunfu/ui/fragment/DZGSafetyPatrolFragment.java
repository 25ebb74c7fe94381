/*
 * Shows a divided, vertical list of SafetyInspectionResult rows fetched from
 * RfidSubscribe.getSafetyPatrolList with a param status of "1". No page counter is kept: the next
 * page is worked out from how many rows the list already holds, so pageNo is read only for the
 * first request in onCreateViewStart. onLoadMore appends the next page. onRefresh clears the list
 * and reloads as many rows as were shown, in one request. requestGen makes the listener drop
 * replies to requests sent before the latest refresh.
 */
package com.quavovik.newzhukeyunfu.ui.fragment;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.AllSafetyPatrolPatrolAdapter;
import com.quavovik.newzhukeyunfu.bean.SafetyInspectionResult;
import com.quavovik.newzhukeyunfu.net.netsubscribe.RfidSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DZGSafetyPatrolFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private Context context;

    private int pageSize = 15;
    /**
     * Read only by onCreateViewStart; later requests compute their page from the list size.
     */
    private int pageNo = 1;
    /**
     * Raised by onRefresh so that replies to requests sent before it are ignored.
     */
    private int requestGen = 0;

    private AllSafetyPatrolPatrolAdapter adapter;

    private ArrayList<SafetyInspectionResult> safetyInspectionResultArrayList = new ArrayList<>();

    @Override
    protected void onCreateViewStart() {
        context = getActivity();
        setRecyclerView();
        getData(pageNo, pageSize);
    }

    private void setRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipe_target.setLayoutManager(linearLayoutManager);//设置LinearLayoutManager
        swipe_target.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));//设置添加分割线

        adapter = new AllSafetyPatrolPatrolAdapter(safetyInspectionResultArrayList, context);
        swipe_target.setAdapter(adapter);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

    }

    private void getData(int pageNo, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
            JSONObject param = new JSONObject();
            param.put("status", "1");
            jsonObject.put("param", param);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Compared in onSuccess so that a reply to a request issued before the latest onRefresh
        // cannot append into the cleared list.
        final int gen = requestGen;
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                if (gen != requestGen) {
                    return;
                }
                try {
                    JSONObject resultJson = new JSONObject(result);
                    String code = resultJson.getString("code");
                    if ("0".equals(code)) {
                        String jsonString = resultJson.getString("result");
                        if (jsonString != null) {//如果不为空才去解析

                            JSONObject jsonObject = new JSONObject(jsonString);
                            Gson gson = new Gson();
                            ArrayList<SafetyInspectionResult> arrayList = gson.fromJson(jsonObject.getString("list"), new TypeToken<List<SafetyInspectionResult>>() {
                            }.getType());
                            // pageSize here is the size this request asked for, which after a
                            // refresh can be larger than 15, for example 45.
                            if (arrayList.size() < pageSize) {
                                promptDialog.showSuccess("没有更多数据了!");
                            } else {
                                promptDialog.showSuccess("数据获取成功!");
                            }
                            safetyInspectionResultArrayList.addAll(arrayList);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Nothing is stepped back on failure, because the next page always follows
                        // from the list size.
                        promptDialog.showSuccess(resultJson.getString("msg"));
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
        RfidSubscribe.getSafetyPatrolList(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), jsonObject);
    }

    @Override
    public void onLoadMore() {
        int size = safetyInspectionResultArrayList.size();
        // A size that is a whole number of pages means the last page came back full. Example: 30
        // rows with pageSize 15 asks for page 3, 37 rows shows the toast instead, and an empty
        // list asks for page 1.
        if (size % pageSize == 0) {
            getData(size / pageSize + 1, pageSize);
        } else {
            Toast.makeText(context, "没有更多数据了!", Toast.LENGTH_SHORT).show();
        }
        // The indicator is cleared whether or not a request was sent.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        // Read before clearing so the reload can cover everything that was on screen.
        int size = safetyInspectionResultArrayList.size();
        safetyInspectionResultArrayList.clear();
        adapter.notifyDataSetChanged();
        requestGen++;
        //页数已满时多请求一页
        if(size%pageSize==0){
            size+=pageSize;
        }
        // Everything comes back as page 1 of one larger request. Example: 30 rows reloads with
        // size 45, so the shown rows plus one more page return together; 37 rows reloads with size
        // 37; 0 rows reloads with size 15.
        getData(1, size);
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_dzg_safety_patrol;
    }
}
