/*
 * Lists safety inspection results and, when a row is tapped, fetches that record's details from
 * the server to choose which detail screen to open. Binding fills the thumbnail through Glide and
 * sets text for the form name, result, status, creation time and creator. Each empty value clears
 * its view, because holders are reused across rows. On a tap, the item id is wrapped in a JSON
 * body and sent through RfidSubscribe.findSafetyPatrolById. In the reply, the status from the
 * server, not the status in the list item, picks among the three detail activities, and each one
 * gets the same "id" extra.
 */
package com.quavovik.newzhukeyunfu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.SafetyInspectionResult;
import com.quavovik.newzhukeyunfu.bean.SafetyPatrolDetails;
import com.quavovik.newzhukeyunfu.net.netsubscribe.RfidSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.ui.activity.DFCSafetyPatrolResultDetailsActivity;
import com.quavovik.newzhukeyunfu.ui.activity.DZGSafetyPatrolResultDetailsActivity;
import com.quavovik.newzhukeyunfu.ui.activity.SeeSafetyPatrolResultDetailsActivity;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类名： 全部的巡检结果适配器
 * @包名： com.quavovik.newzhukeyunfu.adapter
 */
public class AllSafetyPatrolPatrolAdapter extends RecyclerView.Adapter<AllSafetyPatrolPatrolAdapter.ViewHolder> {

    /**
     * Used for Glide, colour resources, toasts, starting activities and building the request
     * subscriber.
     */
    private Context context;
    /**
     * Held by reference, so changes the caller makes show only after the adapter is notified.
     */
    private List<SafetyInspectionResult> list;


    public AllSafetyPatrolPatrolAdapter(List<SafetyInspectionResult> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @NonNull
    @Override
    public AllSafetyPatrolPatrolAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_safety_patrol_layout, null);
        return new AllSafetyPatrolPatrolAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {


        // A non-empty image string is passed to Glide as the model to load into the row's
        // ImageView.
        if (!TextUtils.isEmpty(list.get(position).getImg())) {
            Glide.with(context).load(list.get(position).getImg()).into(holder.iv_img);
        }else {
            // Loading a null model replaces any earlier Glide request for this ImageView, so a
            // slow load started for a previous row cannot finish here. The bitmap is then cleared
            // so the row shows no picture.
            Glide.with(context).load((String) null).into(holder.iv_img);
            holder.iv_img.setImageBitmap(null);
        }

        // Empty values clear the text here and below.
        if (!TextUtils.isEmpty(list.get(position).getSafetyPatrolFormName())) {
            holder.tv_safetyPatrolFormName.setText(list.get(position).getSafetyPatrolFormName());
        } else {
            holder.tv_safetyPatrolFormName.setText("");
        }

        if (!TextUtils.isEmpty(list.get(position).getExaminationResults())) {

            // Result codes "1" to "4" each map to their own label. Any other non-empty code sets
            // no text, so the view keeps what the reused holder showed before.
            if("1".equals(list.get(position).getExaminationResults())){
                holder.tv_examinationResults.setText("合格");
            }else  if("2".equals(list.get(position).getExaminationResults())){
                holder.tv_examinationResults.setText("不合格");
            }else  if("3".equals(list.get(position).getExaminationResults())){
                holder.tv_examinationResults.setText("复查合格");
            }else  if("4".equals(list.get(position).getExaminationResults())){
                holder.tv_examinationResults.setText("复查不合格");
            }

        } else {
            holder.tv_examinationResults.setText("");
        }

        if (!TextUtils.isEmpty(list.get(position).getStatus())) {
            // Status codes "1" to "3" each set a label and a colour (red, blue, green). An empty
            // status clears the text but leaves the last colour in place.
            if("1".equals(list.get(position).getStatus())){
                holder.tv_status.setText("待整改");
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.status_red));
            }else  if("2".equals(list.get(position).getStatus())){
                holder.tv_status.setText("待复查");
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.status_blue));
            }else  if("3".equals(list.get(position).getStatus())){
                holder.tv_status.setText("完成");
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.status_green));
            }

        } else {
            holder.tv_status.setText("");
        }

        if (!TextUtils.isEmpty(list.get(position).getCreateTime())) {
            holder.tv_createTime.setText(list.get(position).getCreateTime());
        } else {
            holder.tv_createTime.setText("");
        }

        if (!TextUtils.isEmpty(list.get(position).getCreateUser())) {
            holder.createUser.setText(list.get(position).getCreateUser());
        } else {
            holder.createUser.setText("");
        }


        // The listener keeps this bind's position, and the item is read again when the row is
        // tapped and again when the reply arrives.
        holder.rl_to_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The body carries only the id. If put throws, the exception is printed and the
                // request is still sent with an empty body.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("id", list.get(position).getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.e("请求成功：" + result);

                        try {
                            JSONObject jsonObject = new JSONObject(result);

                            // Only code "0" counts as success, and any other code shows a failure
                            // toast. A missing "code" or "result" key throws JSONException, which
                            // is printed, and nothing is shown.
                            if ("0".equals(jsonObject.getString("code"))) {

                                // getString returns the text "null" for a JSON null, so a null
                                // result opens nothing and shows no toast.
                                if(!jsonObject.getString("result").equals("null")) {

                                    // The result object's JSON text is parsed by Gson into the
                                    // detail bean whose status drives navigation.
                                    SafetyPatrolDetails safetyPatrolDetails = new Gson().fromJson(jsonObject.getString("result"), SafetyPatrolDetails.class);


                                    // Status "1" opens the DZG screen, "2" the DFC screen and "3"
                                    // the See screen. Any other status opens nothing. Every branch
                                    // passes the list item's id, read again at this point.
                                    if("1".equals(safetyPatrolDetails.getStatus())){
                                        Intent intent = new Intent(context, DZGSafetyPatrolResultDetailsActivity.class);
                                        intent.putExtra("id", list.get(position).getId());
                                        context.startActivity(intent);
                                    }else if("2".equals(safetyPatrolDetails.getStatus())){
                                        Intent intent = new Intent(context, DFCSafetyPatrolResultDetailsActivity.class);
                                        intent.putExtra("id", list.get(position).getId());
                                        context.startActivity(intent);
                                    }else if("3".equals(safetyPatrolDetails.getStatus())) {
                                        Intent intent = new Intent(context, SeeSafetyPatrolResultDetailsActivity.class);
                                        intent.putExtra("id", list.get(position).getId());
                                        context.startActivity(intent);
                                    }

                                }

                            } else {
                                Toast.makeText(context, "获取信息失败!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {

                    }
                };

                // The listener is wrapped together with the context and handed to RfidSubscribe
                // with the id body. Navigation happens only from onSuccess above.
                RfidSubscribe.findSafetyPatrolById(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), jsonObject);

            }
        });



    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list != null ? list.size() : 0;
    }

    /**
     * Caches the row's click area, thumbnail and five text views so binding does not look them up
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_to_details;
        ImageView iv_img;
        TextView tv_safetyPatrolFormName, tv_examinationResults, tv_status, tv_createTime, createUser;

        public ViewHolder(View view) {
            super(view);

            rl_to_details = view.findViewById(R.id.rl_to_details);
            iv_img = view.findViewById(R.id.iv_img);

            tv_safetyPatrolFormName = view.findViewById(R.id.tv_safetyPatrolFormName);
            tv_examinationResults = view.findViewById(R.id.tv_examinationResults);
            tv_status = view.findViewById(R.id.tv_status);
            tv_createTime = view.findViewById(R.id.tv_createTime);

            createUser = view.findViewById(R.id.createUser);
        }
    }
}
