/*
 * Shows one safety patrol record, looked up by the "id" extra, as a read-only page.
 * onActivityStart disables the two remark fields, hides the rectification and review sections and
 * attaches the checkpoint list and three horizontal photo lists to their ArrayLists, then calls
 * getData. getData posts {"id": id} through RfidSubscribe. On code "0" it parses the result with
 * Gson, fills the header and checkpoint list, sorts the detail entries by type into original
 * check, rectification and review, and fills each section that has an entry. When result is "null"
 * it opens AddEquipmentActivity instead.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.AlreadyCheckPointsAdapter;
import com.quavovik.newzhukeyunfu.adapter.PhotoShowAdapter;
import com.quavovik.newzhukeyunfu.bean.AlreadyCheckPointForm;
import com.quavovik.newzhukeyunfu.bean.CheckedSafetyPatrolResult;
import com.quavovik.newzhukeyunfu.bean.SafetyPatrolDetails;
import com.quavovik.newzhukeyunfu.bean.User;
import com.quavovik.newzhukeyunfu.net.netsubscribe.RfidSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.google.gson.Gson;
import com.hjq.permissions.bean.PermissionInfo;
import com.hjq.permissions.call.OnRequestCallBack;
import com.hjq.permissions.request.EasyPermissions;
import com.hjq.permissions.request.PermissionUtils;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseAppCompatActivity for the setLayout and onActivityStart hooks and for
 * promptDialog, which shows the loading, success and error states used in getData.
 */
public class SeeSafetyPatrolResultDetailsActivity extends BaseAppCompatActivity{

    /**
     * ButterKnife injects these views from the ids in each annotation; onActivityStart already
     * calls methods on them, so binding must be done before that hook runs.
     */
    @BindView(R.id.tv_labelName)
    TextView tv_labelName;

    @BindView(R.id.tv_rfId)
    TextView tv_rfId;

    @BindView(R.id.rv_checkpoint)
    RecyclerView rv_checkpoint;

    @BindView(R.id.tv_attribute)
    TextView tv_attribute;

    @BindView(R.id.tv_notice_person)
    TextView tv_notice_person;

    @BindView(R.id.tv_rectification_person)
    TextView tv_rectification_person;

    @BindView(R.id.tv_reviewer)
    TextView tv_reviewer;

    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;

    @BindView(R.id.rv_zg_photo)
    RecyclerView rv_zg_photo;

    @BindView(R.id.tv_createUser)
    TextView tv_createUser;

    @BindView(R.id.tv_createTime)
    TextView tv_createTime;

    @BindView(R.id.tv_isOverdue)
    TextView tv_isOverdue;

    /**
     * Shown only when the record names rectification personnel; otherwise getData sets it to GONE.
     */
    @BindView(R.id.ll_no_need_zg)
    LinearLayout ll_no_need_zg;

    /**
     * Hidden in onActivityStart and made visible only when the response holds an entry of type
     * "2".
     */
    @BindView(R.id.ll_zg)
    LinearLayout ll_zg;

    /**
     * Hidden in onActivityStart and made visible only when the response holds an entry of type
     * "3".
     */
    @BindView(R.id.ll_fc)
    LinearLayout ll_fc;

    @BindView(R.id.tv_remark)
    TextView tv_remark;

    @BindView(R.id.tv_fc_result)
    TextView tv_fc_result;

    @BindView(R.id.tv_fc_user)
    TextView tv_fc_user;

    @BindView(R.id.tv_fc_time)
    TextView tv_fc_time;

    /**
     * Visible only when the checkpoint list from the response has at least one entry.
     */
    @BindView(R.id.ll_checkpoint)
    LinearLayout ll_checkpoint;

    /**
     * Uses the same AlreadyCheckPointsAdapter as rv_checkpoint, so both lists always show the same
     * checkpoints.
     */
    @BindView(R.id.rv_fc_checkpoint)
    RecyclerView rv_fc_checkpoint;

    @BindView(R.id.rv_fc_photo)
    RecyclerView rv_fc_photo;

    /**
     * Disabled in onActivityStart so the review remark can be read but not edited; et_jc_remark is
     * handled the same way.
     */
    @BindView(R.id.et_fc_remark)
    EditText et_fc_remark;

    @BindView(R.id.tv_jc_result)
    TextView tv_jc_result;
    @BindView(R.id.et_jc_remark)
    EditText et_jc_remark;
    @BindView(R.id.tv_timeLimitRectification)
    TextView tv_timeLimitRectification;
    @BindView(R.id.tv_jc_createTime)
    TextView tv_jc_createTime;
    @BindView(R.id.tv_jc_createUser)
    TextView tv_jc_createUser;

    /**
     * Hidden when the original check has an empty remark, so no blank remark row is shown.
     */
    @BindView(R.id.ll_jc_remark)
    LinearLayout ll_jc_remark;

    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    /**
     * Passed to EasyPermissions in requestFilePermissions, which asks for storage read, storage
     * write and camera together.
     */
    private static final String[] requestPermission = {
            //存储空间读取权限
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            //存储空间写入权限
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            //相机权限
            android.Manifest.permission.CAMERA
    };
    private Context context;
    private ArrayAdapter<String> chargePersonAdapter;
    /**
     * Backing list for chargePersonAdapter.
     */
    private ArrayList<String> chargePersonList = new ArrayList<>();

    private PhotoShowAdapter problemPhotoAdapter,zgProblemPhotoAdapter,fcProblemPhotoAdapter;
    /**
     * Backing lists for the three photo adapters; getData adds image URLs to them and then
     * notifies the matching adapter.
     */
    private ArrayList<String> problemUrlList = new ArrayList<>();
    private ArrayList<String> zgProblemUrlList = new ArrayList<>();
    private ArrayList<String> fcProblemUrlList = new ArrayList<>();
    private User chargePerson = new User();
    private ArrayList<AlreadyCheckPointForm> checkPointFormList=new ArrayList<>();
    private AlreadyCheckPointsAdapter adapter;
    private ArrayList<User> userArrayList = new ArrayList<>();
    private ArrayList<String> photoList = new ArrayList<>();
    private ArrayList<String> imgUrlList = new ArrayList<>();
    /**
     * Replaced by the Gson result in getData; the empty instance only stands in before the
     * response arrives.
     */
    private SafetyPatrolDetails safetyPatrolDetails = new SafetyPatrolDetails();
    /**
     * Each is set from the entry of type "1", "2" or "3" in the detail list; if several entries
     * share a type the last one wins, and a field stays null when its type is absent.
     */
    private CheckedSafetyPatrolResult originalSafetyPatrolResult,zgSafetyPatrolResult,fcSafetyPatrolResult;

    // 传过来的参数
    private int id;
    /**
     * Passed as the "rfId" extra to AddEquipmentActivity when the response has no result.
     */
    private String rfId;
    //检查结果：默认合格
    private String examinationResults = "1";

    private SimpleDateFormat sf;

    @Override
    protected int setLayout() {
        // Layout supplied to the base class, which inflates it before onActivityStart runs.
        return R.layout.activity_safety_patrol_result_show_details;
    }

    @Override
    protected void onActivityStart() {
        context = this;
        et_jc_remark.setEnabled(false);
        et_fc_remark.setEnabled(false);
        // getExtras returns null when the intent carries no extras, so callers must start this
        // screen with an "id" extra; a Bundle without the key yields 0.
        id = getIntent().getExtras().getInt("id");
        Logger.e("getIntent 得到的 id="+id);
        // Both sections stay hidden until getData finds matching entries, so a record with no
        // rectification or review shows only the original check.
        ll_zg.setVisibility(View.GONE);
        ll_fc.setVisibility(View.GONE);
        //设置巡检点的列表
        setRecyclerView();
        sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        //设置隐患照片
        setProblemPhotoRecyclerView();
        //设置整改隐患照片
        setZGProblemPhotoRecyclerView();
        //设置复查隐患照片
        setFCProblemPhotoRecyclerView();

        // The request is asynchronous, so the lists must already have their adapters; the setup
        // calls above have to stay before this line.
        getData(id);
        chargePersonAdapter = new ArrayAdapter<>(SeeSafetyPatrolResultDetailsActivity.this, R.layout.item_spinner, chargePersonList);
        chargePersonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }


    /**
     * 设置显示的列表
     */
    private void setProblemPhotoRecyclerView() {
        // Horizontal layout so a record's photos scroll sideways in one row; the rectification and
        // review photo lists below are set up the same way.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_photo.setLayoutManager(manager);
        problemPhotoAdapter = new PhotoShowAdapter(problemUrlList,this);
        rv_photo.setAdapter(problemPhotoAdapter);
    }

    /**
     * 设置整改显示的照片列表
     */
    private void setZGProblemPhotoRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_zg_photo.setLayoutManager(manager);
        zgProblemPhotoAdapter = new PhotoShowAdapter(zgProblemUrlList,this);
        rv_zg_photo.setAdapter(zgProblemPhotoAdapter);
    }

    /**
     * 设置复查显示的照片列表
     */
    private void setFCProblemPhotoRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_fc_photo.setLayoutManager(manager);
        fcProblemPhotoAdapter = new PhotoShowAdapter(fcProblemUrlList,this);
        rv_fc_photo.setAdapter(fcProblemPhotoAdapter);
    }


    /**
     * 设置显示的列表
     */
    private void setRecyclerView() {
        //设置巡检点的列表
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        rv_checkpoint.setLayoutManager(manager);
        // Created here and shared by both checkpoint RecyclerViews; getData refills
        // checkPointFormList and calls notifyDataSetChanged on it.
        adapter = new AlreadyCheckPointsAdapter(checkPointFormList,this);

        //设置适配器
        rv_checkpoint.setAdapter(adapter);

        // A second manager is needed because a RecyclerView throws if it is given a LayoutManager
        // that is already attached to another RecyclerView.
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        rv_fc_checkpoint.setLayoutManager(manager2);
        //设置适配器
        rv_fc_checkpoint.setAdapter(adapter);
    }

    /**
     * Sends the id to the server and fills every section from the reply; all UI updates happen in
     * onSuccess, and onFault only shows the error message.
     */
    private void getData(int id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loading dialog is replaced by showSuccess or showError in the callbacks below.
        promptDialog.showLoading("");
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {


            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                // Success is shown as soon as the request returns, before the code field is
                // checked, so a reply with a code other than "0" also flashes success before the
                // failure toast.
                promptDialog.showSuccess("数据获取成功!");
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // Only code "0" is treated as a valid record; any other code ends in the
                    // failure toast.
                    if ("0".equals(jsonObject.getString("code"))) {
                        // org.json's getString turns a JSON null into the text "null", so this
                        // compares against that string to detect a record with no result.
                        if (!jsonObject.getString("result").equals("null")) {
                            Gson gson = new Gson();
                            safetyPatrolDetails = gson.fromJson(jsonObject.getString("result"), SafetyPatrolDetails.class);
                            //已配置时显示的数据
                            StringBuffer stringBuffer = new StringBuffer();
                            // Joins the notice user names with commas and no trailing separator,
                            // for example names A, B and C give "A,B,C"; with an empty list the
                            // buffer stays empty and the text view keeps its layout text.
                            for (int i = 0; i < safetyPatrolDetails.getSafetyPatrolUserList().size(); i++) {
                                if (i == safetyPatrolDetails.getSafetyPatrolUserList().size() - 1) {
                                    stringBuffer.append(safetyPatrolDetails.getSafetyPatrolUserList().get(i).getUserName());
                                } else {
                                    stringBuffer.append(safetyPatrolDetails.getSafetyPatrolUserList().get(i).getUserName() + ",");
                                }
                            }
                            if (!TextUtils.isEmpty(stringBuffer)) {
                                tv_notice_person.setText(stringBuffer);
                            }
                            // An empty rectification person hides the whole ll_no_need_zg row
                            // rather than showing a blank field.
                            if (!TextUtils.isEmpty(safetyPatrolDetails.getRectificationPersonnel())) {
                                tv_rectification_person.setText(safetyPatrolDetails.getRectificationPersonnel());
                                ll_no_need_zg.setVisibility(View.VISIBLE);
                            } else {
                                ll_no_need_zg.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(safetyPatrolDetails.getReviewPersonnel())) {
                                tv_reviewer.setText(safetyPatrolDetails.getReviewPersonnel());
                            }

                            tv_rfId.setText(safetyPatrolDetails.getRfId());
                            tv_labelName.setText(safetyPatrolDetails.getLabelName());
                            tv_attribute.setText(safetyPatrolDetails.getAttributeName());

                            // The list is cleared before addAll so a repeated call replaces the
                            // checkpoints instead of appending them.
                            checkPointFormList.clear();
                            checkPointFormList.addAll(safetyPatrolDetails.getSafetyPatrolDetailFormList());
                            adapter.notifyDataSetChanged();
                            if (checkPointFormList.size()>0){
                                ll_checkpoint.setVisibility(View.VISIBLE);
                            } else {
                                ll_checkpoint.setVisibility(View.GONE);
                            }

                            //首先将数据分类
                            ArrayList<CheckedSafetyPatrolResult> checkedCheckPointResultList = safetyPatrolDetails.getSafetyPatrolDetailList();
                            // Sorts the detail entries by type string: "1" is the original check,
                            // "2" the rectification and "3" the review; entries with any other
                            // type are ignored.
                            for (int z = 0; z < checkedCheckPointResultList.size(); z++) {
                                if ("1".equals(checkedCheckPointResultList.get(z).getType())) {
                                    //说明是原巡检
                                    originalSafetyPatrolResult = checkedCheckPointResultList.get(z);
                                }
                                if ("2".equals(checkedCheckPointResultList.get(z).getType())) {
                                    //说明是整改
                                    zgSafetyPatrolResult = checkedCheckPointResultList.get(z);
                                }
                                if ("3".equals(checkedCheckPointResultList.get(z).getType())) {
                                    //说明是复查
                                    fcSafetyPatrolResult = checkedCheckPointResultList.get(z);
                                }
                            }
                            //然后设置数据
                            //首先设置原巡检数据
                            if (originalSafetyPatrolResult != null) {
                                //其次设置照片显示
                                if (originalSafetyPatrolResult.getImgs() != null&&originalSafetyPatrolResult.getImgs().size()>0) {
                                    problemUrlList.addAll(originalSafetyPatrolResult.getImgs());
                                    problemPhotoAdapter.notifyDataSetChanged();
                                }
                                //显示备注
                                if (!TextUtils.isEmpty(originalSafetyPatrolResult.getRemark())) {
                                    et_jc_remark.setText(originalSafetyPatrolResult.getRemark());
                                    ll_jc_remark.setVisibility(View.VISIBLE);
                                } else {
                                    ll_jc_remark.setVisibility(View.GONE);
                                }
                                // "1" shows qualified and "2" unqualified; any other value leaves
                                // the text view unchanged.
                                if ("1".equals(originalSafetyPatrolResult.getExaminationResults())) {
                                    tv_jc_result.setText("合格");
                                } else if ("2".equals(originalSafetyPatrolResult.getExaminationResults())) {
                                    tv_jc_result.setText("不合格");
                                }
                                tv_jc_createUser.setText(originalSafetyPatrolResult.getCreateUser());
                                tv_jc_createTime.setText(originalSafetyPatrolResult.getCreateTime());
                                tv_timeLimitRectification.setText(originalSafetyPatrolResult.getTimeLimitRectification());
                            }
                            //再设置整改巡检数据
                            if (zgSafetyPatrolResult != null) {
                                ll_zg.setVisibility(View.VISIBLE);
                                // A null image list leaves the rectification photo row empty
                                // instead of failing on addAll.
                                if (zgSafetyPatrolResult.getImgs() != null) {
                                    zgProblemUrlList.addAll(zgSafetyPatrolResult.getImgs());
                                    zgProblemPhotoAdapter.notifyDataSetChanged();
                                }
                                tv_createUser.setText(zgSafetyPatrolResult.getCreateUser());
                                tv_createTime.setText(zgSafetyPatrolResult.getCreateTime());
                                // "0" shows not overdue and "1" shows overdue; other values leave
                                // the field as it was.
                                if ("0".equals(zgSafetyPatrolResult.getIsOverdue())) {
                                    tv_isOverdue.setText("未逾期");
                                } else if ("1".equals(zgSafetyPatrolResult.getIsOverdue())) {
                                    tv_isOverdue.setText("已逾期");
                                }
                                //显示备注
                                if (!TextUtils.isEmpty(zgSafetyPatrolResult.getRemark())){
                                    tv_remark.setText(zgSafetyPatrolResult.getRemark());
                                }
                            }
                            //最后设置复查巡检数据
                            if (fcSafetyPatrolResult != null) {
                                // Shown only when a type "3" review entry exists; its remark goes
                                // into the disabled et_fc_remark.
                                ll_fc.setVisibility(View.VISIBLE);
                                //显示备注
                                if (!TextUtils.isEmpty(fcSafetyPatrolResult.getRemark())) {
                                    et_fc_remark.setText(fcSafetyPatrolResult.getRemark());
                                }
                                if (fcSafetyPatrolResult.getImgs() != null) {
                                    fcProblemUrlList.addAll(fcSafetyPatrolResult.getImgs());
                                    fcProblemPhotoAdapter.notifyDataSetChanged();
                                }
                                tv_fc_user.setText(fcSafetyPatrolResult.getCreateUser());
                                tv_fc_time.setText(fcSafetyPatrolResult.getCreateTime());
                                // Uses the same mapping as the original check: "1" shows qualified
                                // and "2" unqualified.
                                if ("1".equals(fcSafetyPatrolResult.getExaminationResults())) {
                                    tv_fc_result.setText("合格");
                                } else if ("2".equals(fcSafetyPatrolResult.getExaminationResults())) {
                                    tv_fc_result.setText("不合格");
                                }
                            }

                        } else {
                            //未配置前显示的数据
                            Intent intent = new Intent(context, AddEquipmentActivity.class);
                            // Opens the equipment screen for a record that has no result yet; this
                            // screen stays open underneath.
                            intent.putExtra("rfId", rfId);
                            startActivity(intent);
                        }
                    } else {
                        // Reached when the code is not "0"; the success message shown earlier is
                        // not withdrawn.
                        Toast.makeText(context, "获取信息失败!", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged; the fields already set before the
                    // exception keep their values.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // Network or server failures show the message from OnSuccessAndFaultSub in the
                // prompt dialog.
                promptDialog.showError(errorMsg);
            }
        };
        // OnSuccessAndFaultSub wraps the listener and the context, and RfidSubscribe sends the id
        // JSON to the lookup call.
        RfidSubscribe.findSafetyPatrolById(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), jsonObject);
    }


    /**
     * 点击事件
     */
    @OnClick({
            // Only the back button is bound; tapping it closes the screen.
            R.id.ll_goback
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_goback:
                finish();
                break;


        }
    }


    /**
     * 申请SD卡读写和摄像头权限
     */
    public void requestFilePermissions() {
        // When all three permissions are granted, it opens TakePhotoPreviewActivity with the
        // current photo count under "size" and waits for RC_CHOOSE_PHOTO; a normal denial does
        // nothing, and only a permanent denial opens the app's permission settings.
        EasyPermissions.request(this, new OnRequestCallBack() {
            @Override
            public void hasPermission(List<PermissionInfo> permissionInfos) {
                Toast.makeText(context, "获取SD卡读取写入权限成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(context, TakePhotoPreviewActivity.class);
                intent.putExtra("size", photoList.size());
                startActivityForResult(intent, RC_CHOOSE_PHOTO);

            }

            @Override
            public void noPermission(List<PermissionInfo> permissionInfos, boolean isPermanentDenied) {
                if (isPermanentDenied) {
                    Toast.makeText(context, "被永久拒绝授权，请手动授予权限", Toast.LENGTH_SHORT).show();
                    PermissionUtils.gotoPermissionSettings(context);
                }
            }
        }, requestPermission);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions so the hasPermission or noPermission
        // callback in requestFilePermissions fires.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results, including RC_CHOOSE_PHOTO from the photo screen, only reach the base class
        // here; nothing is read from data.
        super.onActivityResult(requestCode, resultCode, data);
    }


}
