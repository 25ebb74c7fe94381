/*
 * Loads project progress images in one large page and shows them grouped by creation date. The
 * response list is bucketed by groupByDay into a date-keyed map. Each bucket becomes a
 * MultipleProjectProgress, and the buckets are sorted before the adapter is refreshed. The flag
 * "second" picks between the "fetched" and "no more data" prompts, and onResume resets it.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.MultipleProjectProgressAdapter;
import com.quavovik.newzhukeyunfu.bean.ImageProgress;
import com.quavovik.newzhukeyunfu.bean.MultipleProjectProgress;
import com.quavovik.newzhukeyunfu.net.netsubscribe.ProjectProgressSubscribe;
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
 * 工程进度相册
 */
public class ProjectProgressAlbumActivity extends BaseActivity {

    @BindView(R.id.rv_album)
    RecyclerView rv_album;

    /**
     * One request of up to 1000 items. pageNo stays 1 in the shown code.
     */
    private int pageSize = 1000; //设置加载数
    private Context context;
    private int pageNo = 1;
    private MultipleProjectProgressAdapter multipleProjectProgressAdapter;
    private ArrayList<MultipleProjectProgress> multipleProjectProgressArrayList = new ArrayList<>();
    /**
     * Latest date-to-images grouping. It is replaced on each successful load.
     */
    private Map<String,ArrayList<ImageProgress>> list;
    /**
     * Set after the first short page is shown, so a later short page reports that no more data
     * exists.
     */
    private boolean second ;
    @Override
    protected int setLayout() {
        return R.layout.activity_project_album_progress;
    }

    @Override
    protected void onActivityStart() {
        context = ProjectProgressAlbumActivity.this;
        // The adapter must be attached before getData, because the callback only notifies it.
        setRecyclerView();
        getData(pageNo,pageSize);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here makes the next short result show "data retrieved" again instead of "no
        // more data".
        second = false;
    }

    private void setRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_album.setLayoutManager(linearLayoutManager);
        multipleProjectProgressAdapter = new MultipleProjectProgressAdapter(this,multipleProjectProgressArrayList);
        rv_album.setAdapter(multipleProjectProgressAdapter);
    }

    /**
     * Posts {"pageNo", "pageSize"} and, on a "code" of "0", rebuilds the grouped list from
     * result.list.
     */
    private void getData(int pageNo,int pageSize){
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("pageNo",pageNo);
            requestData.put("pageSize",pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.e("requestData.toString()=" + requestData.toString());

        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功："+result);
                try {
                    JSONObject resultObj = new JSONObject(result);
                    String code = resultObj.getString("code");
                    if("0".equals(code)){
                        String resultMsg = resultObj.getString("result");
                        if(resultMsg != null){
                            JSONObject msgObj = new JSONObject(resultMsg);
                            String listStr = msgObj.getString("list");
                            ArrayList<ImageProgress> list = new Gson().fromJson(listStr,new TypeToken<List<ImageProgress>>(){}.getType());
                            // A page shorter than pageSize means the server has nothing more. For
                            // example, 37 items against 1000 takes this branch, while exactly 1000
                            // does not.
                            if(list.size()< pageSize){ //这种情况下没有更多的消息可以加载,此处提示没有更多消息
                                if(second){
                                    promptDialog.showSuccess("没有更多数据了!");
                                }else{
                                    second = true;
                                    promptDialog.showSuccess("数据获取成功!");
                                }

                            }else{
                                promptDialog.showSuccess("数据获取成功!");

                            }

                            ProjectProgressAlbumActivity.this.list = groupByDay(list);
                            // Cleared before refilling, so each load replaces the groups instead
                            // of adding to them.
                            multipleProjectProgressArrayList.clear();
                            for (Map.Entry<String, ArrayList<ImageProgress>> entry : ProjectProgressAlbumActivity.this.list.entrySet()) {
                                System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());

                                MultipleProjectProgress multipleProjectProgress = new MultipleProjectProgress();
                                multipleProjectProgress.setCreateTime(entry.getKey());
                                multipleProjectProgress.setList(entry.getValue());
                                multipleProjectProgressArrayList.add(multipleProjectProgress);
                            }
                            // The HashMap gives no fixed order, so the groups are put in order
                            // with MultipleProjectProgress's own natural ordering.
                            Collections.sort(multipleProjectProgressArrayList);

                            Logger.e("multipleProjectProgressArrayList.size()"+multipleProjectProgressArrayList.size());
                            multipleProjectProgressAdapter.notifyDataSetChanged();
                        }
                    }else{ //提示获取信息失败!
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

        ProjectProgressSubscribe.getProjectProgressList(new OnSuccessAndFaultSub(onSuccessAndFaultListener,context),requestData);

    }

    //按照时间对数据进行分组
    private Map<String,ArrayList<ImageProgress>> groupByDay(ArrayList<ImageProgress> progressList) throws Exception{
        // Keys are the output of DateUtil.ConvertToYMD for each item's createTime, and items keep
        // their input order inside each bucket. For example, items 1, 2 and 3 whose times convert
        // to A, A and B give {A: [1, 2], B: [3]}.
        Map<String,ArrayList<ImageProgress>> map = new HashMap<>();
        try{
            for(ImageProgress progress : progressList)//遍历所有数据
            {
                //如果这个日期的分组已经存在了
                if(map.containsKey(DateUtil.ConvertToYMD(progress.getCreateTime())))
                {
                    //继续添加到这个日期的分组
                    map.get(DateUtil.ConvertToYMD(progress.getCreateTime())).add(progress);
                }else{
                    //新增这个日期的分组
                    ArrayList<ImageProgress> list = new ArrayList<ImageProgress>();
                    list.add(progress);
                    map.put(DateUtil.ConvertToYMD(progress.getCreateTime()), list);
                }
            }
        }catch(Exception ex)
        {
            // Any failure in the date conversion is rethrown with a message and the original
            // cause.
            throw new Exception("按照按照时间对数据进行分组时出现异常",ex);
        }
        return map;
    }

    @OnClick (R.id.ll_goback)
    public void onClick(View v) {
        // The back bar closes the album.
        if (v.getId() == R.id.ll_goback) {
            finish();
        }
    }

}
