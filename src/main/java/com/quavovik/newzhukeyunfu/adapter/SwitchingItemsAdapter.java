/*
 * Lists the user's projects and switches the active project when a row is tapped. Each bound row
 * loads the project image as a circle with Glide and shows the name and creation time. It hides
 * the divider on the last row and shows a tick when the project code matches the "projectCode"
 * value saved through SpUtils. A tap sends that project code through UserSubscribe.getUserToken.
 * On a reply whose code is "0", the token, security flag, menu ids, role names and project are
 * saved into MyApplication and SpUtils, the request header is switched, and a home screen is
 * started. The context must be a SwitchingItemsActivity, because the success path casts it to that
 * type to finish it.
 */
package com.quavovik.newzhukeyunfu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.application.MyApplication;
import com.quavovik.newzhukeyunfu.bean.LoginInfo;
import com.quavovik.newzhukeyunfu.bean.Project;
import com.quavovik.newzhukeyunfu.net.netsubscribe.UserSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.HttpMethods;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.ui.activity.HomeActivity;
import com.quavovik.newzhukeyunfu.ui.activity.SecurityHomeActivity;
import com.quavovik.newzhukeyunfu.ui.activity.SwitchingItemsActivity;
import com.quavovik.newzhukeyunfu.utils.SpUtils;
import com.quavovik.newzhukeyunfu.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SwitchingItemsAdapter extends RecyclerView.Adapter<SwitchingItemsAdapter.ViewHolder> {
    /**
     * The caller's list is kept by reference. getItemCount turns null into zero rows, so binding
     * only runs when the list is non-null.
     */
    private List<Project> list;
    private Context context;
    private SwitchingItemsAdapter.OnMyItemClickListener listener; 
    public SwitchingItemsAdapter(List<Project> list,Context context){
        this.list=list;
        this.context=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_switch_item,null));
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener){this.listener=listener;}
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // CircleCrop is applied as a bitmap transform, so the project image is drawn round
        // whatever its source shape.
        Glide.with(context).load(list.get(position).getImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(viewHolder.tv_project_img);
        viewHolder.tv_projectName.setText(list.get(position).getProjectName());
        viewHolder.tv_createTime.setText(list.get(position).getCreateTime());
        // Both branches set the visibility because holders are recycled: a holder that once showed
        // the last row would otherwise keep its divider hidden after being rebound to another row.
        if(position==list.size()-1){
            viewHolder.v_item_divide_line.setVisibility(View.GONE);
        }else{
            viewHolder.v_item_divide_line.setVisibility(View.VISIBLE);
        }
        // The saved code is the receiver of equals, so a project whose code is null never gets the
        // tick. The else branch clears a tick left over from a recycled holder.
        if(SpUtils.getString(context,"projectCode","").equals(list.get(position).getProjectCode())){
            viewHolder.iv_selected.setVisibility(View.VISIBLE);
        }else{
            viewHolder.iv_selected.setVisibility(View.GONE);
        }
        // The listener keeps the position given at bind time and reads the project from the list
        // at that index when tapped.
        viewHolder.ll_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // A JSONException from put is only printed, and the request is still sent with
                    // whatever the object holds.
                    jsonObject.put("projectCode",list.get(position).getProjectCode());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //初始化监听
                OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener(){
                    @Override
                    public void onSuccess(String result) {
                        Logger.e("获取UserToken成功："+result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // The code is compared as a string. Any other value shows the reply's
                            // "msg" as a toast and saves nothing.
                            if ("0".equals(jsonObject.getString("code"))) {
                                Gson gson = new Gson();
                                LoginInfo info = gson.fromJson(jsonObject.getString("result"), LoginInfo.class);
                                // The token is replaced only when the reply carries a non-empty
                                // one. Otherwise MyApplication.TOKEN and the saved "token" keep
                                // their previous values.
                                if(!TextUtils.isEmpty(info.getToken())){
                                    String token = info.getToken();
                                    MyApplication.TOKEN = token;
                                    SpUtils.putString(context,"token",token);
                                }
                                //是否属于保安人员 0：不是 1：是
                                int isSecurityPersonnel = info.getIsSecurityPersonnel();
                                // The flag is stored as text, so 1 is saved as "1".
                                SpUtils.putString(context,"isSecurityPersonnel",isSecurityPersonnel+"");
                                // Clearing first keeps menu ids from the previous project out of
                                // memory. If the reply has no list, the in-memory list stays empty
                                // and the saved list is left as it was.
                                MyApplication.sysMenuIds.clear();
                                ArrayList<String> sysMenuIds = info.getSysMenuIds();
                                if(sysMenuIds!=null) {
                                    SpUtils.putArrayList(context, "sysMenuIdsNum", "sysMenuIdsItem", sysMenuIds);
                                    // The in-memory list is refilled from what SpUtils just
                                    // stored, so memory and storage hold the same ids.
                                    MyApplication.sysMenuIds.addAll(SpUtils.getArrayList(context, "sysMenuIdsNum", "sysMenuIdsItem"));
                                }
                                // Role names are joined with commas and no trailing comma: roles
                                // A, B and C give "A,B,C", and a single role A gives "A".
                                ArrayList<Project.RoleName> roleList = list.get(position).getRoleList();
                                StringBuffer sb = new StringBuffer();
                                for(int i=0;i<roleList.size();i++){
                                    if(i ==roleList.size()-1){
                                        //最后一个元素时
                                        sb.append(roleList.get(i).getRoleName());
                                    }else{
                                        sb.append(roleList.get(i).getRoleName()).append(",");
                                    }
                                }
                                SpUtils.putString(context,"roleName",sb.toString());
                                // This saved code is what onBindViewHolder compares against to
                                // draw the tick the next time the list is shown.
                                SpUtils.putString(context,"projectCode",list.get(position).getProjectCode());
                                SpUtils.putString(context,"projectName",list.get(position).getProjectName());

                                //更改默认请求头
                                HttpMethods.changeHeader(list.get(position).getProjectCode());
                                // Only the value 1 opens SecurityHomeActivity; any other value
                                // opens HomeActivity. Either way, the switching activity is
                                // finished afterwards.
                                if(1==isSecurityPersonnel){
                                    Intent intent = new Intent(context, SecurityHomeActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//如果intent包含了此FLAG，那么Android会去检查是否有Task的taskAffinity和这个Activity的taskAffinity相同。如果有相同的task存在，那么这个Activity就直接进入到这个task当中了；如果没有，就会去创建一个taskAffinity与这个Activity相同的task，将这个Activity放进去。
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//假设现在有Task A，它的Activity组成为A1-A2-A3-A4，当前在A2位置。如果另外有一个Intent也要启动A2，那么原有的栈Activity就会被抹掉，A2会重新被启动。结果就是，A1-A2。
                                    context.startActivity(intent);
                                }else{
                                    Intent intent = new Intent(context, HomeActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//如果intent包含了此FLAG，那么Android会去检查是否有Task的taskAffinity和这个Activity的taskAffinity相同。如果有相同的task存在，那么这个Activity就直接进入到这个task当中了；如果没有，就会去创建一个taskAffinity与这个Activity相同的task，将这个Activity放进去。
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//假设现在有Task A，它的Activity组成为A1-A2-A3-A4，当前在A2位置。如果另外有一个Intent也要启动A2，那么原有的栈Activity就会被抹掉，A2会重新被启动。结果就是，A1-A2。
                                    context.startActivity(intent);
                                }
                                ((SwitchingItemsActivity) context).finish();
                            }else{
                                ToastUtils.toastShort(context,jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A reply without "code" or "result", or one that is not JSON, ends
                            // here. It is only printed, with no toast and no navigation.
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFault(String errorMsg) {
                        // On a failed request, only the error text is shown, and no saved state
                        // changes.
                        ToastUtils.toastShort(context,errorMsg);
                    }
                };
                //初始化网络请求需传参数
                UserSubscribe.getUserToken(new OnSuccessAndFaultSub(onSuccessAndFaultListener,context),jsonObject);

            }
        });
    }

    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }


    //Viewholder内部类，相当于listview适配器中getview方法的converView
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_choose;
        View v_item_divide_line;
        ImageView tv_project_img;
        ImageView iv_selected;
        TextView tv_projectName;
        TextView tv_createTime;
        /**
         * Each view is looked up once per holder, so binding only sets values on these cached
         * references.
         */
        public ViewHolder(View view) {
            super(view);
            ll_choose=view.findViewById(R.id.ll_choose);
            v_item_divide_line=view.findViewById(R.id.v_item_divide_line);
            tv_project_img=view.findViewById(R.id.tv_project_img);
            iv_selected=view.findViewById(R.id.iv_selected);
            tv_projectName=view.findViewById(R.id.tv_projectName);
            tv_createTime=view.findViewById(R.id.tv_createTime);
        }
    }

    public interface OnMyItemClickListener{
        void myClick(View view, CheckBox cb_item, int position);
    }
}
