/*
 * Shows one safety patrol record, fetched by the int "id" extra, as read-only detail: label, RFID
 * and attribute text, the check point list, the original inspection (type "1") and rectification
 * (type "2") results with their photos, and the notified, rectification and review personnel.
 * onActivityStart wires every view and adapter before calling getData, because the network
 * callback fills the adapters' backing lists in place and then notifies them. Once the details
 * parse, a second request loads users into the charge-person spinner. The upload row appears only
 * when the server's isUpdate is "1", and it leads to the review screen. A nine-photo picker,
 * guarded by a permission request, and a date picker that writes into tv_close_date are also wired
 * here.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.AlreadyCheckPointsAdapter;
import com.quavovik.newzhukeyunfu.adapter.PhotoShowAdapter;
import com.quavovik.newzhukeyunfu.bean.AlreadyCheckPointForm;
import com.quavovik.newzhukeyunfu.bean.CheckedSafetyPatrolResult;
import com.quavovik.newzhukeyunfu.bean.SafetyPatrolDetails;
import com.quavovik.newzhukeyunfu.bean.SafetyPatrolUser;
import com.quavovik.newzhukeyunfu.bean.User;
import com.quavovik.newzhukeyunfu.net.netsubscribe.RfidSubscribe;
import com.quavovik.newzhukeyunfu.net.netsubscribe.UserSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.bean.PermissionInfo;
import com.hjq.permissions.call.OnRequestCallBack;
import com.hjq.permissions.request.EasyPermissions;
import com.hjq.permissions.request.PermissionUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DFCSafetyPatrolResultDetailsActivity extends BaseAppCompatActivity implements BGASortableNinePhotoLayout.Delegate, OnDateSetListener {


    /**
     * Request codes that onActivityResult uses to tell the photo-taking screen's result (1) from
     * the nine-photo preview's result (2).
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    /**
     * Key of the string list of new photo paths in the intent returned for RC_CHOOSE_PHOTO.
     */
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    /**
     * Storage and camera permissions, requested together before the photo-taking screen opens.
     */
    private static final String[] requestPermission = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    @BindView(R.id.tv_attribute)
    TextView tv_attribute;

    @BindView(R.id.tv_rfId)
    TextView tv_rfId;
    @BindView(R.id.tv_labelName)
    TextView tv_labelName;
    @BindView(R.id.rv_checkpoint)
    RecyclerView rv_checkpoint;
    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;
    @BindView(R.id.rv_zg_photo)
    RecyclerView rv_zg_photo;
    private Context context;

    /**
     * Adapter over checkPointFormList, which getData clears and refills in place so the adapter
     * keeps the same list object.
     */
    private AlreadyCheckPointsAdapter adapter;
    /**
     * Names backing the spinner adapter. Its indexes line up with userArrayList because names are
     * appended in user order, so a spinner position picks the matching User.
     */
    private ArrayList<String> chargePersonList = new ArrayList<>();
    private PhotoShowAdapter problemPhotoAdapter;
    private PhotoShowAdapter zgProblemPhotoAdapter;
    /**
     * Paths of the original inspection's photos, shown by problemPhotoAdapter and appended to in
     * getData.
     */
    private ArrayList<String> problemUrlList = new ArrayList<>();
    /**
     * Paths of the rectification's photos, shown by zgProblemPhotoAdapter and appended to in
     * getData.
     */
    private ArrayList<String> zgProblemUrlList = new ArrayList<>();
    private String rfId;
    private ArrayAdapter<String> chargePersonAdapter;
    /**
     * Holds an empty User until the spinner reports a selection.
     */
    private User chargePerson = new User();
    private ArrayList<AlreadyCheckPointForm> checkPointFormList = new ArrayList<>();
    private ArrayList<User> userArrayList = new ArrayList<>();
    /**
     * Mirrors the paths currently in the nine-photo layout; its size goes to the photo-taking
     * screen as "size".
     */
    private ArrayList<String> photoList = new ArrayList<>();
    private ArrayList<String> imgUrlList = new ArrayList<>();
    private int index = 0;
    private SafetyPatrolDetails safetyPatrolDetails = new SafetyPatrolDetails();
    /**
     * Non-null placeholders, replaced in getData by the last server entry whose type is "1" and
     * "2" respectively.
     */
    private CheckedSafetyPatrolResult originalSafetyPatrolResult = new CheckedSafetyPatrolResult();
    private CheckedSafetyPatrolResult zgSafetyPatrolResult = new CheckedSafetyPatrolResult();
    @BindView(R.id.sp_charge_person)
    Spinner sp_charge_person;
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_close_date)
    TextView tv_close_date;
    @BindView(R.id.ll_upload)
    LinearLayout ll_upload;
    /**
     * Built once in onActivityStart and reused on every time-row click.
     */
    TimePickerDialog mDialogAll;
    @BindView(R.id.rl_select_time)
    RelativeLayout rl_select_time;
    @BindView(R.id.tv_createUser)
    TextView tv_createUser;
    @BindView(R.id.tv_createTime)
    TextView tv_createTime;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_isOverdue)
    TextView tv_isOverdue;
    /**
     * Uptime in milliseconds of the last accepted upload click; starting at 0 lets the first click
     * through.
     */
    private long lastClickTime;
    /**
     * Record id from the launching intent, used both for the fetch and as the extra passed to the
     * review screen.
     */
    private int id;
    @BindView(R.id.tv_jc_createUser)
    TextView tv_jc_createUser;
    @BindView(R.id.tv_jc_createTime)
    TextView tv_jc_createTime;
    @BindView(R.id.et_jc_remark)
    EditText et_jc_remark;
    private SimpleDateFormat sf;
    @BindView(R.id.spinner_arrays)
    Spinner spinner_arrays;
    /**
     * "1" when the first spinner item is chosen and "2" for any other position.
     */
    private String examinationResults = "1";//检查结果
    @BindView(R.id.tv_timeLimitRectification)
    TextView tv_timeLimitRectification;
    @BindView(R.id.tv_jc_result)
    TextView tv_jc_result;
    @BindView(R.id.tv_notice_person)
    TextView tv_notice_person;
    @BindView(R.id.tv_rectification_person)
    TextView tv_rectification_person;
    @BindView(R.id.tv_reviewer)
    TextView tv_reviewer;

    @Override
    protected int setLayout() {
        return R.layout.activity_safety_patrol_result_dfc_details;
    }

    @Override
    protected void onActivityStart() {
        // Kept hidden until getData sees isUpdate "1".
        ll_upload.setVisibility(View.GONE);
        context = this;
        et_jc_remark.setEnabled(false);
        // getInt returns 0 when the bundle has no "id" key, and 0 is then sent as the id.
        id = getIntent().getExtras().getInt("id");
        Logger.e("getIntent 得到的 id=" + id);
        // The check point adapter must exist before getData, since the response callback calls
        // notifyDataSetChanged on it.
        setRecyclerView();
        sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // The photo grid takes at most 6 photos, laid out 4 per row, and can be edited and
        // re-sorted; this activity receives its callbacks.
        mPhotosSnpl.setMaxItemCount(6);
        mPhotosSnpl.setEditable(true);
        mPhotosSnpl.setPlusEnable(true);
        mPhotosSnpl.setSortable(true);
        mPhotosSnpl.setDelegate(this);
        mPhotosSnpl.setItemSpanCount(4);

        setProblemPhotoRecyclerView();
        setZGProblemPhotoRecyclerView();
        // Called after both photo adapters are created, because the callback notifies them.
        getData(id);

        // The picker allows from now up to ten 365-day years ahead: 1000L*60*60*24*365*10 =
        // 315,360,000,000 ms. The leading 1000L keeps the product in long; in int it would
        // overflow.
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("时间选择器")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis() + (1000L * 60 * 60 * 24 * 365 * 10))
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.background_blue))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_gray))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.text_red))
                .setWheelItemTextSize(12)
                .build();

        // The adapter wraps chargePersonList directly, so names added later show up after
        // notifyDataSetChanged.
        chargePersonAdapter = new ArrayAdapter<String>(DFCSafetyPatrolResultDetailsActivity.this, R.layout.item_spinner, chargePersonList);
        chargePersonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_charge_person.setAdapter(chargePersonAdapter);

        sp_charge_person.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes userArrayList, which holds because both lists are filled in
                // the same order.
                chargePerson = userArrayList.get(position);
                Logger.e("chargePerson.getUserName=" + chargePerson.getUserName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_arrays.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Maps the chosen position to a result code: position 0 gives "1", position 1 or
                // higher gives "2".
                if (position == 0) {
                    examinationResults = "1";
                } else {
                    examinationResults = "2";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    /**
     * Horizontal strip of the original inspection's photos, backed by problemUrlList.
     */
    private void setProblemPhotoRecyclerView() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_photo.setLayoutManager(manager);
        problemPhotoAdapter = new PhotoShowAdapter(problemUrlList, DFCSafetyPatrolResultDetailsActivity.this);
        rv_photo.setAdapter(problemPhotoAdapter);

    }

    /**
     * Horizontal strip of the rectification's photos, backed by zgProblemUrlList.
     */
    private void setZGProblemPhotoRecyclerView() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_zg_photo.setLayoutManager(manager);
        zgProblemPhotoAdapter = new PhotoShowAdapter(zgProblemUrlList, DFCSafetyPatrolResultDetailsActivity.this);
        rv_zg_photo.setAdapter(zgProblemPhotoAdapter);

    }

    /**
     * Vertical list of check points, backed by checkPointFormList.
     */
    private void setRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_checkpoint.setLayoutManager(manager);
        adapter = new AlreadyCheckPointsAdapter(checkPointFormList, this);
        rv_checkpoint.setAdapter(adapter);

    }

    /**
     * Sends {"id": id} to findSafetyPatrolById and fills every detail view from the reply. If put
     * throws, the trace is printed and the request is still sent.
     */
    private void getData(int id) {
        JSONObject object = new JSONObject();

        try {
            object.put("id", id);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener() {

            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only code "0" counts as success; any other code shows a failure toast and
                    // leaves the views untouched.
                    if ("0".equals(jsonObject.getString("code"))) {
                        // getString yields the text "null" for a JSON null result; that case opens
                        // AddEquipmentActivity with the rfId field instead of showing details.
                        if (jsonObject.getString("result").equals("null")) {
                            Intent intent = new Intent(context, AddEquipmentActivity.class);
                            intent.putExtra("rfId", rfId);
                            startActivity(intent);
                        } else {
                            Gson gson = new Gson();
                            safetyPatrolDetails = gson.fromJson(jsonObject.getString("result"), SafetyPatrolDetails.class);

                            if ("1".equals(safetyPatrolDetails.getIsUpdate())) {
                                ll_upload.setVisibility(View.VISIBLE);
                            }
                            // Joins the notified users' names with commas and no trailing comma,
                            // e.g. three users A, B, C give "A,B,C". An empty list leaves the
                            // view's existing text.
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < safetyPatrolDetails.getSafetyPatrolUserList().size(); i++) {
                                if (i == safetyPatrolDetails.getSafetyPatrolUserList().size() - 1) {
                                    sb.append(safetyPatrolDetails.getSafetyPatrolUserList().get(i).getUserName());
                                } else {
                                    sb.append(safetyPatrolDetails.getSafetyPatrolUserList().get(i).getUserName() + ",");
                                }
                            }
                            if (!TextUtils.isEmpty(sb)) {
                                tv_notice_person.setText(sb);
                            }

                            // Empty personnel values keep whatever text the layout already shows.
                            if (!TextUtils.isEmpty(safetyPatrolDetails.getRectificationPersonnel())) {
                                tv_rectification_person.setText(safetyPatrolDetails.getRectificationPersonnel());
                            }

                            if (!TextUtils.isEmpty(safetyPatrolDetails.getReviewPersonnel())) {
                                tv_reviewer.setText(safetyPatrolDetails.getReviewPersonnel());
                            }

                            tv_rfId.setText(safetyPatrolDetails.getRfId());
                            tv_labelName.setText(safetyPatrolDetails.getLabelName());
                            tv_attribute.setText(safetyPatrolDetails.getAttributeName());


                            // Clearing and refilling in place keeps the list object the adapter
                            // holds.
                            checkPointFormList.clear();
                            checkPointFormList.addAll(safetyPatrolDetails.getSafetyPatrolDetailFormList());
                            adapter.notifyDataSetChanged();

                            // Every entry is scanned, so when several share a type the last one
                            // wins; types other than "1" and "2" are ignored.
                            ArrayList<CheckedSafetyPatrolResult> safetyPatrolDetailList = safetyPatrolDetails.getSafetyPatrolDetailList();
                            for (int i1 = 0; i1 < safetyPatrolDetailList.size(); i1++) {
                                if ("1".equals(safetyPatrolDetailList.get(i1).getType())) {
                                    originalSafetyPatrolResult = safetyPatrolDetailList.get(i1);
                                }
                                if ("2".equals(safetyPatrolDetailList.get(i1).getType())) {
                                    zgSafetyPatrolResult = safetyPatrolDetailList.get(i1);
                                }
                            }

                            if (originalSafetyPatrolResult != null) {
                                if (originalSafetyPatrolResult.getImgs() != null) {
                                    // Appended without clearing, so the photos are added once per
                                    // successful getData call.
                                    problemUrlList.addAll(originalSafetyPatrolResult.getImgs());
                                    problemPhotoAdapter.notifyDataSetChanged();
                                }
                                if (!TextUtils.isEmpty(originalSafetyPatrolResult.getRemark())) {
                                    et_jc_remark.setText(originalSafetyPatrolResult.getRemark());
                                }
                                // "1" shows 合格 and "2" shows 不合格; any other value leaves the view
                                // unchanged.
                                if ("1".equals(originalSafetyPatrolResult.getExaminationResults())) {
                                    tv_jc_result.setText("合格");
                                } else if ("2".equals(originalSafetyPatrolResult.getExaminationResults())) {
                                    tv_jc_result.setText("不合格");
                                }

                                tv_jc_createUser.setText(originalSafetyPatrolResult.getCreateUser());
                                tv_jc_createTime.setText(originalSafetyPatrolResult.getCreateTime());
                                tv_timeLimitRectification.setText(originalSafetyPatrolResult.getTimeLimitRectification());
                            }

                            if (zgSafetyPatrolResult != null) {
                                if (zgSafetyPatrolResult.getImgs() != null) {
                                    zgProblemUrlList.addAll(zgSafetyPatrolResult.getImgs());
                                    zgProblemPhotoAdapter.notifyDataSetChanged();
                                }

                                tv_createUser.setText(zgSafetyPatrolResult.getCreateUser());
                                tv_createTime.setText(zgSafetyPatrolResult.getCreateTime());

                                // "0" (not overdue) shows 否 and "1" shows 是. Any other value leaves
                                // the view unchanged.
                                if ("0".equals(zgSafetyPatrolResult.getIsOverdue())) {
                                    tv_isOverdue.setText("否");
                                } else if ("1".equals(zgSafetyPatrolResult.getIsOverdue())) {
                                    tv_isOverdue.setText("是");
                                }

                                if (!TextUtils.isEmpty(zgSafetyPatrolResult.getRemark())) {
                                    tv_remark.setText(zgSafetyPatrolResult.getRemark());
                                }

                                // The charge-person list is requested only after the details have
                                // parsed, from inside the rectification branch.
                                getChargePersonData();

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
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };
        // The listener is wrapped with the context in OnSuccessAndFaultSub and passed to the
        // request along with the JSON body.
        RfidSubscribe.findSafetyPatrolById(new OnSuccessAndFaultSub(listener, context), object);
    }

    /**
     * Loads all users, parses the "result" array into a List<User> through a TypeToken, and
     * appends each name to chargePersonList in index order so spinner positions match
     * userArrayList.
     */
    private void getChargePersonData() {
        OnSuccessAndFaultListener userListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("获取负责人数据请求成功：" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // A non-"0" code shows a failure toast and leaves the spinner empty.
                    if ("0".equals(object.getString("code"))) {
                        Gson gson = new Gson();
                        ArrayList<User> userList = gson.fromJson(object.getString("result"), new TypeToken<List<User>>() {
                        }.getType());

                        userArrayList.addAll(userList);

                        for (int i = 0; i < userArrayList.size(); i++) {

                            chargePersonList.add(userArrayList.get(i).getUserName());
                        }
                        chargePersonAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, "获取信息失败!", Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };
        // No body is sent; the subscriber only carries the listener and context.
        UserSubscribe.getListUser(new OnSuccessAndFaultSub(userListener, context));
    }


    /**
     * Handles the back row, the upload row and the time row.
     */
    @OnClick({R.id.ll_goback, R.id.ll_upload, R.id.rl_select_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_upload:

                // 不再重复提交
                long clickTime = SystemClock.uptimeMillis();


                 // Accepts an upload click only when at least 3000 ms of uptime have passed since
                 // the last accepted one. With lastClickTime at 10,000, a click at 11,500 (a gap
                 // of 1,500) is ignored and a click at 13,000 passes. uptimeMillis does not change
                 // when the wall clock is reset.
                 if (clickTime - lastClickTime >= 3000L) {
                    lastClickTime = clickTime;
                    Intent intent1 = new Intent(context, SafetyPatrolModificationActivity.class);
                    intent1.putExtra("id", id);
                    intent1.putExtra("title", "复查");
                    // Opens the review screen (title 复查, type "2") for the same id. finish then
                    // removes this screen from the back stack, so Back from the review screen does
                    // not return here.
                    intent1.putExtra("type", "2");

                    startActivity(intent1);
                    finish();
                }

                break;
            case R.id.ll_goback:
                finish();
                break;
            case R.id.rl_select_time:
                // showNow adds the picker fragment right away instead of queueing the transaction.
                mDialogAll.showNow(getSupportFragmentManager(), "all");
                break;

        }

    }

    // ----------------九宫格图片--------------------------
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Tapping the plus tile only requests permissions; the photo-taking screen opens from the
        // grant callback.
        requestFilePermissions();
    }

    // 请求SD权限
    public void requestFilePermissions() {
        // On grant, opens TakePhotoPreviewActivity with the count of photos already in the grid
        // and waits for RC_CHOOSE_PHOTO.
        EasyPermissions.request(DFCSafetyPatrolResultDetailsActivity.this, new OnRequestCallBack() {
            @Override
            public void hasPermission(List<PermissionInfo> granted) {
                Toast.makeText(context, "获取SD卡读取写入权限成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(context, TakePhotoPreviewActivity.class);

                intent.putExtra("size", photoList.size());

                startActivityForResult(intent, RC_CHOOSE_PHOTO);
            }

            @Override
            public void noPermission(List<PermissionInfo> denied, boolean quick) {
                // quick marks a permanent denial, which sends the user to the app's permission
                // settings; an ordinary denial does nothing.
                if (quick) {
                    Toast.makeText(context, "被永久拒绝授权，请手动授予权限", Toast.LENGTH_SHORT).show();
                    //如果是被永久拒绝就跳转到应用权限系统设置页面
                    PermissionUtils.gotoPermissionSettings(context);
                }
            }
        }, requestPermission);


    }

    /**
     * Forwards the system's permission result to EasyPermissions so the pending request's
     * hasPermission or noPermission callback runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //调用监听并且回调
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Removes the tile from the layout, then resyncs photoList from the models list the layout
     * passes in.
     */
    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        mPhotosSnpl.removeItem(position);
        photoList.clear();
        photoList.addAll(models);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

        // Opens the preview with the grid's current paths as both the previewed and the selected
        // set, capped at the grid's maximum of 6, starting at the tapped position.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this).previewPhotos(models).selectedPhotos(models).maxChooseCount(mPhotosSnpl.getMaxItemCount()).currentPosition(position).isFromTakePhoto(false).build(), RC_PHOTO_PREVIEW);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful RC_CHOOSE_PHOTO result appends the new paths to both photoList and the
        // grid, keeping the two in step.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            ArrayList<String> photos = data.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
            photoList.addAll(photos);
            mPhotosSnpl.addMoreData(photos);

        } else if (requestCode == RC_PHOTO_PREVIEW) {
            ArrayList<String> selectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            mPhotosSnpl.setData(selectedPhotos);
            photoList.clear();
            photoList.addAll(selectedPhotos);
        }
    }


    /**
     * Reordering only shows a toast.
     */
    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
    }

    /**
     * Called by the picker with the chosen instant in epoch milliseconds; the formatted text goes
     * into the close-date row.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {

        String text = getDateToString(millseconds);
        Logger.e("时间=" + text);
        tv_close_date.setText(text);
    }

    /**
     * Formats with sf's "yyyy-MM-dd HH:mm:ss" pattern in the device's default time zone. sf is set
     * in onActivityStart, so this must not run before that.
     */
    public String getDateToString(long time) {
        Date d = new Date(time);
        return sf.format(d);
    }
}
