/*
 * Shows a tree of problem categories and hands the chosen leaf back to the activity that opened
 * it. Root entries come from one request whose type depends on the "addType" extra. Each node's
 * children are fetched only when it is first expanded, and then grafted onto that node. The ids in
 * treeIdList keep a node from being fetched twice. The tree adapter is built once over
 * treeNodeArrayList. Its toggle callbacks drive the child requests, and its item click on a
 * childless node ends the screen with the node's id and name.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.treeview.BranchNode;
import com.quavovik.newzhukeyunfu.bean.treeview.BranchViewBinder;
import com.quavovik.newzhukeyunfu.bean.treeview.LeafNode;
import com.quavovik.newzhukeyunfu.bean.treeview.LeafViewBinder;
import com.quavovik.newzhukeyunfu.bean.treeview.RootNode;
import com.quavovik.newzhukeyunfu.bean.treeview.RootViewBinder;
import com.quavovik.newzhukeyunfu.net.netsubscribe.RfidSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.sjl.libtreeview.TreeViewAdapter;
import com.sjl.libtreeview.bean.LayoutItem;
import com.sjl.libtreeview.bean.TreeNode;
import com.sjl.libtreeview.bean.TreeViewBinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问题分类管理
 */
public class ProblemTypeActivity extends BaseActivity {

    /**
     * Set to this activity in onActivityStart and used by the callbacks for toasts and the request
     * subscriber.
     */
    private Context context;
    /**
     * Top-level tree nodes shown by the adapter. The same list instance is passed to the adapter
     * constructor and is later cleared and refilled before notifyData.
     */
    private List<TreeNode> treeNodeArrayList  = new ArrayList<TreeNode>();  //rootNode 单个节点;
    /**
     * Flat list of every entry from the root request; initRoot picks the roots out of it.
     */
    private List<RootNode> nodeArrayList = new ArrayList<RootNode>();
    private TreeViewAdapter adapter;
    /**
     * Ids of nodes whose children were already requested. Entries are removed when the request
     * fails, so a later expand requests the children again.
     */
    private HashSet<Integer> treeIdList = new HashSet<Integer>(); //避免重复添加获取该节点下的子节点

    @BindView(R.id.rv_tree)
    RecyclerView rv_tree;

    @Override
    protected void onActivityStart() {
        context = this;
        // An "addType" of "1" asks for category type 2, and any other value asks for type 1. The
        // extras bundle must be present.
        if("1".equals(getIntent().getExtras().getString("addType"))){
            // The success callback calls adapter.notifyData, so it depends on initAdapter below
            // having run by the time the response is delivered.
            getProblemTypeData(2);
        }else{
            getProblemTypeData(1);
        }

        initAdapter();
    }

    /**
     * Requests the root categories for the given type and, on a "code" of "0", rebuilds the top
     * level of the tree from the "result" array.
     */
    private void getProblemTypeData(int type){
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("type",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("获取数据请求成功："+result);

                try {
                    JSONObject resultObj = new JSONObject(result);
                    String code = resultObj.getString("code");
                    if("0".equals(code)){
                        String jsonStr = resultObj.getString("result");

                        List<RootNode> rootNodeList = new Gson().fromJson(jsonStr,new TypeToken<List<RootNode>>(){}.getType());
                        // Both lists are cleared first, so a repeated load replaces the tree
                        // instead of appending to it.
                        treeNodeArrayList.clear();
                        nodeArrayList.clear();
                        nodeArrayList.addAll(rootNodeList);

                        treeNodeArrayList.addAll(initRoot());

                        // Refreshes the adapter with the freshly built roots. Children fetched
                        // before are lost, because new TreeNode objects are built.
                        adapter.notifyData(treeNodeArrayList);
                    }else{
                        Toast.makeText(context,"获取信息失败!",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context,errorMsg,Toast.LENGTH_SHORT).show();
            }
        };
        // The type is sent as {"type": n}, and the reply is handled by the listener above.
        RfidSubscribe.getRootNodePage(new OnSuccessAndFaultSub(onSuccessAndFaultListener,context),requestData);
    }


    /**
     * Loads the children of one node on its first expand, attaches them to it, and only then
     * completes the pending toggle. This way the expansion shows the new rows.
     */
    private void getChildrenNodes(final TreeNode treeNode){
            if(treeIdList.contains(treeNode.getId())){
                // The children are already attached from an earlier expand, so the toggle
                // completes at once with no request.
                adapter.lastToggleClickToggle();
                return;
            }else{
                // The id is recorded before the request is sent and removed again if the request
                // fails, so a later expand can retry.
                treeIdList.add(treeNode.getId());
            }
            JSONObject reqObj = new JSONObject();
            try {
                // The server is asked for children by parent id, as {"id": n}.
                reqObj.put("id",treeNode.getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }

                OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.e("获取问题类型管理："+result);
                        try {
                            JSONObject resultObj = new JSONObject(result);
                            String code = resultObj.getString("code");
                            if("0".equals(code)){
                                String jsonStr = resultObj.getString("result");

                                List<RootNode> rootNodeList = new Gson().fromJson(jsonStr,new TypeToken<List<RootNode>>(){}.getType());
                                for(int i=0; i<rootNodeList.size();i++){
                                    // Entries reporting hasChildren 0 become LeafNode rows, and
                                    // all others become BranchNode rows. The flag is also stored
                                    // on the TreeNode, and itemClick reads it from there.
                                    if(rootNodeList.get(i).getHasChildren() == 0 ){ //没有子节点
                                        TreeNode newTreeNode = new TreeNode<>(new LeafNode(rootNodeList.get(i).getName()),rootNodeList.get(i).getId(),rootNodeList.get(i).getHasChildren());
                                        treeNode.addChild(newTreeNode);
                                    }else{
                                        TreeNode newTreeNode = new TreeNode<>(new BranchNode(rootNodeList.get(i).getName()),rootNodeList.get(i).getId(),rootNodeList.get(i).getHasChildren());
                                        treeNode.addChild(newTreeNode);
                                    }
                                }

                                // Completes the expand that toggleClick left pending, now that the
                                // children are attached.
                                adapter.lastToggleClickToggle();

                            }else{
                                treeIdList.remove(treeNode.getId());
                                Toast.makeText(context,"获取信息失败!",Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            treeIdList.remove(treeNode.getId());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        treeIdList.remove(treeNode.getId());
                        Toast.makeText(context,errorMsg,Toast.LENGTH_SHORT).show();
                    }
                };
        RfidSubscribe.getChildrenNodes(new OnSuccessAndFaultSub(onSuccessAndFaultListener,context),reqObj);
    }

    private void initAdapter(){
        adapter = new TreeViewAdapter(
                treeNodeArrayList,
                Arrays.asList(
                        new RootViewBinder(),
                        new BranchViewBinder(),
                        new LeafViewBinder()))
        {
            // Expanding triggers the lazy child load. Collapsing needs no data, so the toggle
            // completes directly.
            @Override
            public void toggleClick(TreeViewBinder.ViewHolder viewHolder, View view, boolean isExpand, TreeNode treeNode) {
                if(isExpand){
                    getChildrenNodes(treeNode);
                }else{
                    adapter.lastToggleClickToggle();
                }
            }

            //展开或收起时旋转箭头图标
            @Override
            public void toggled(TreeViewBinder.ViewHolder holder, View view, boolean expand, TreeNode treeNode) {
                // Every row layout from the three binders needs an R.id.ivNode view, because its
                // result is used without a null check.
                View arrowImage = holder.findViewById(R.id.ivNode);
                arrowImage.setRotation(expand ? 90 : 0);

            }

            @Override
            public void checked(TreeViewBinder.ViewHolder viewHolder, View view, boolean isChecked, TreeNode selectedItems) {

            }

            @Override
            public void itemClick(TreeViewBinder.ViewHolder viewHolder, View view, TreeNode treeNode) {
                // Only nodes flagged as having no children can be picked. Clicks on other nodes do
                // nothing here, and expansion goes through toggleClick.
                if(0 == treeNode.getHassChildren()){
                    String problemName = null;
                    // The name lives on the node's value object, whose class depends on how the
                    // node was built. Roots use RootNode, and children use BranchNode or LeafNode.
                    LayoutItem layoutItem = treeNode.getValue();
                    if(layoutItem instanceof RootNode){
                        problemName = ((RootNode)layoutItem).getName();
                    }else if(layoutItem instanceof BranchNode){
                        problemName = ((BranchNode)layoutItem).getName();
                    }else if(layoutItem instanceof LeafNode){
                        problemName = ((LeafNode)layoutItem).getName();
                    }
                    //获取id 和 问题分类数据
                    Intent intent = new Intent();
                    intent.putExtra("problemTypeId",treeNode.getId());
                    intent.putExtra("problemTypeName",problemName.trim());
                    // Sends result code 5 with "problemTypeId" and the trimmed "problemTypeName"
                    // back to the caller, then closes.
                    setResult(5,intent);
                    finish();
                }

            }

        };

        rv_tree.setLayoutManager(new LinearLayoutManager(this));
        rv_tree.setAdapter(adapter);

    }




    /**
     * 根节点加载
     */
    private List<TreeNode> initRoot(){
        // Keeps only the entries with parentId 0. For example, from {id 3, parentId 0} and {id 7,
        // parentId 3}, only 3 becomes a root. Entry 7 appears when 3 is expanded and
        // getChildrenNodes fetches it.
        List<TreeNode> tempNodeArrayList = new ArrayList<>();
        for(int i=0; i<nodeArrayList.size(); i++){
            if(nodeArrayList.get(i).getParentId() == 0){ //为根节点，添加到根节点列表
                TreeNode rootNode = new TreeNode<>(new RootNode(nodeArrayList.get(i).getName()),nodeArrayList.get(i).getId(),nodeArrayList.get(i).getHasChildren());
                tempNodeArrayList.add(rootNode);
            }
        }
        return  tempNodeArrayList;
    }

    @OnClick (R.id.ll_goback)
    public void onClick(View v) {
        // The back bar closes the screen without setting a result.
        if (v.getId() == R.id.ll_goback) {
            finish();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_problem_type;
    }



}
