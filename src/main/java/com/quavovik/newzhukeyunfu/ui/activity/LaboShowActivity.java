/*
 * Shows a read-only list of labour entries for one image-progress record. onActivityStart first
 * sets up the RecyclerView and its adapter over the shared jobsArrayList, then reads the record id
 * from the intent and requests the list. The success callback appends to that same list and tells
 * the adapter to redraw, so the adapter must exist before the request is sent. A response code
 * other than "0" shows a toast, and request failures go to promptDialog.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.ShowLaborAdapter;
import com.quavovik.newzhukeyunfu.bean.ShowLabor;
import com.quavovik.newzhukeyunfu.net.netsubscribe.ProjectProgressSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LaboShowActivity extends BaseActivity {

    @BindView(R.id.rv_jobs)
    RecyclerView rvJobs;
    /**
     * Shared with the adapter by reference; rows are added to it rather than replacing it, so the
     * adapter sees them after notifyDataSetChanged.
     */
    private ArrayList<ShowLabor> jobsArrayList = new ArrayList<>();
    private ShowLaborAdapter adapter;
    private Context context;
    private int id;


    @Override
    protected int setLayout() {
        return R.layout.activity_show_labor;
    }

    @Override
    protected void onActivityStart() {
        context = this;
        setRecyclerView();
        // Reads the "id" int extra supplied by the starting intent.
        id = getIntent().getExtras().getInt("id");
        getData(id);
    }

    private void setRecyclerView() {
        //1.设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvJobs.setLayoutManager(layoutManager);
        //2.给设置分割线
        rvJobs.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        //创建Adapter实例并传入数据
        adapter = new ShowLaborAdapter(jobsArrayList, context);
        //给RecyclerView设置Adapter适配器
        rvJobs.setAdapter(adapter);
    }


    private void getData(int id) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The server receives the id under the key imageProgressId.
            jsonObject.put("imageProgressId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OnSuccessAndFaultListener onSuccessAndFaultListener=new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功："+result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // Only code "0" counts as success; the "result" string is then parsed by Gson
                    // as a JSON array of ShowLabor.
                    if ("0".equals(jsonObject.getString("code"))) {
                        ArrayList<ShowLabor> selectJobsArrayList= new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<ShowLabor>>() {
                        }.getType());
                        // Appends rather than replaces, so each successful response adds its rows
                        // to any already shown.
                        jobsArrayList.addAll(selectJobsArrayList);
                        adapter.notifyDataSetChanged();
                    }else {
                        Toast.makeText(context,"获取工种信息失败!",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed response or a missing key ends here with only a stack trace,
                    // leaving the list unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                promptDialog.showError(errorMsg);
            }
        };
        ProjectProgressSubscribe.findImageProgressLaborList(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), jsonObject);
    }


    /**
     * Only the back area is bound here; tapping it closes the screen.
     */
    @OnClick({R.id.ll_goback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goback:
                finish();
                break;
            default:
                break;
        }
    }
}
