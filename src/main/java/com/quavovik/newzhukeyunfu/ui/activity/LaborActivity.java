/*
 * Lets the user set how many workers of each job type are needed and returns the picks to the
 * caller. onActivityStart reads earlier picks from the "Bundle" extra, builds the list and
 * adapter, then loads all job types; on load, each loaded job equal to an earlier pick gets its
 * count restored. The adapter reports edited counts through the text-change listener, which writes
 * them into jobsArrayList and refreshes the two summary lines. The confirm button collects jobs
 * with a nonzero count and returns them with result code 3.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.JobsAdapter;
import com.quavovik.newzhukeyunfu.bean.Jobs;
import com.quavovik.newzhukeyunfu.interfaces.AdapterTextChangeListener;
import com.quavovik.newzhukeyunfu.net.netsubscribe.SysDictSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LaborActivity extends BaseActivity {

    @BindView(R.id.rv_jobs)
    RecyclerView rvJobs;
    @BindView(R.id.tv_type_describe)
    TextView tv_type_describe;
    @BindView(R.id.tv_num_describe)
    TextView tv_num_describe;
    private ArrayList<Jobs> jobsArrayList = new ArrayList<>();
    /**
     * Holds the earlier picks on entry and is refilled with the new picks on confirm, so the same
     * list object is sent back.
     */
    private ArrayList<Jobs> selectJobsArrayList = new ArrayList<>();
    private JobsAdapter adapter;
    private LaborActivity context;
    private AdapterTextChangeListener listener;
    /**
     * Number of job types with a nonzero count, recomputed on every edit.
     */
    private int type;
    /**
     * Total workers over all job types, recomputed on every edit.
     */
    private int num;

    @Override
    protected int setLayout() {
        return R.layout.activity_labor;
    }

    @Override
    protected void onActivityStart() {
        context = this;
        selectJobsArrayList = (ArrayList<Jobs>) getIntent().getBundleExtra("Bundle").getSerializable("selectJobsArrayList");
        setRecyclerView();
        getData();
    }

    private void setRecyclerView() {
        //1.设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvJobs.setLayoutManager(layoutManager);
        //创建Adapter实例并传入数据
        listener = new AdapterTextChangeListener() {
            @Override
            public void afterTextChanged(HashMap<Integer, String> contents) {
                Logger.e("contents=" + contents.toString());
                Iterator iter = contents.entrySet().iterator();
                // Totals restart from zero because contents carries every edited row, not only the
                // latest one.
                type=0;
                num=0;
                while (iter.hasNext()) {
                    Map.Entry<Integer, String> entry = (Map.Entry<Integer, String>) iter.next();
                    // The key is the row position in jobsArrayList; a blank value or "0" resets
                    // that job's count to zero.
                    int key = entry.getKey();
                    String val = entry.getValue();
                    if (TextUtils.isEmpty(val)||val.equals("0")) {
                        jobsArrayList.get(key).setSelectNum(0);
                    } else {
                        type+=1;
                        // Example: contents {0="3", 2="", 4="5"} gives type 2 and num 8, and job 2
                        // gets count 0.
                        num+=Integer.parseInt(val);
                        jobsArrayList.get(key).setSelectNum(Integer.parseInt(val));
                    }
                }
                tv_type_describe.setText("已添加工种"+type+"种");
                tv_num_describe.setText("已添用工量"+num+"人");
            }
        };
        adapter = new JobsAdapter(jobsArrayList, this, listener);
        //给RecyclerView设置Adapter适配器
        rvJobs.setAdapter(adapter);
    }


    private void getData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Filters for the dictionary list request; both values are sent as strings.
            jsonObject.put("source", "1");
            jsonObject.put("type", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OnSuccessAndFaultListener onSuccessAndFaultListener=new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功："+result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    if ("0".equals(jsonObject.getString("code"))) {
                        ArrayList<Jobs> selectJobsArrayList= new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<Jobs>>() {
                        }.getType());
                        jobsArrayList.addAll(selectJobsArrayList);
                        // Qualified with LaborActivity.this because the local list of the same
                        // name shadows the field.
                        if (LaborActivity.this.selectJobsArrayList!=null&&LaborActivity.this.selectJobsArrayList.size()>0) {
                            for (int i = 0; i < jobsArrayList.size(); i++) {
                                for (int j = 0; j <LaborActivity.this.selectJobsArrayList.size(); j++) {
                                    // Matching uses Jobs.equals, so restored counts depend on how
                                    // Jobs defines equality; every loaded job is compared with
                                    // every earlier pick.
                                    if (jobsArrayList.get(i).equals(LaborActivity.this.selectJobsArrayList.get(j))){
                                        jobsArrayList.get(i).setSelectNum(LaborActivity.this.selectJobsArrayList.get(j).getSelectNum());
                                    }
                                }
                            }
                        }
                        // Called once after counts are restored so the adapter shows them in the
                        // first draw of the loaded rows.
                        adapter.notifyDataSetChanged();
                    }else {
                        Toast.makeText(context,"获取工种信息失败!",Toast.LENGTH_SHORT).show();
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
        SysDictSubscribe.postListSysdict(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), jsonObject);
    }


    @OnClick({R.id.ll_goback, R.id.tv_config})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goback:
                finish();
                break;
            case R.id.tv_config:
                // Rebuilt from scratch so jobs whose count was cleared drop out of the result.
                selectJobsArrayList.clear();
                for (int i = 0; i < jobsArrayList.size(); i++) {
                    if (jobsArrayList.get(i).getSelectNum()!=0) {
                        selectJobsArrayList.add(jobsArrayList.get(i));
                    }
                }
                // With no nonzero counts the screen stays open and only a toast is shown.
                if (selectJobsArrayList.size()==0) {
                    Toast.makeText(context,"您未选择劳动力!",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent();
                    // The picks go into the intent twice: directly under "result" and inside a
                    // Bundle under "BUNDLE" with key "ARRAYLIST", so a caller can read either
                    // form.
                    intent.putExtra("result", selectJobsArrayList);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ARRAYLIST", selectJobsArrayList);
                    intent.putExtra("BUNDLE", bundle);
                    // The caller receives result code 3 with this intent; finishing happens only
                    // when at least one job was picked.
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
}
