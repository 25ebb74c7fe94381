/*
 * Shows one safety patrol record, fetched by the integer id in the launching intent, and lets the
 * user open a rectification screen or attach photos. onActivityStart sets up two lists and the
 * photo grid, then calls getData, which posts the id through RfidSubscribe. The success callback
 * parses the JSON reply with Gson, fills the text views, refills checkPointFormList and
 * problemUrlList in place and notifies their adapters. Adding a photo first requests storage and
 * camera permissions, then starts a picker for a result; onActivityResult and the grid's delegate
 * callbacks keep photoList matched to the grid's contents.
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
import android.widget.EditText;
import android.widget.LinearLayout;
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
 * Description: 巡检结果详情记录
 */
public class DZGSafetyPatrolResultDetailsActivity extends BaseAppCompatActivity implements BGASortableNinePhotoLayout.Delegate {
    @BindView(R.id.ll_upload)
    LinearLayout ll_upload;
    @BindView(R.id.tv_rfId)
    TextView tv_rfId;
    @BindView(R.id.tv_labelName)
    TextView tv_labelName;
    @BindView(R.id.tv_attribute)
    TextView tv_attribute;
    @BindView(R.id.rv_checkpoint)
    RecyclerView rv_checkpoint;
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.tv_createUser)
    TextView tv_createUser;
    @BindView(R.id.tv_notice_person)
    TextView tv_notice_person;
    @BindView(R.id.tv_rectification_person)
    TextView tv_rectification_person;
    @BindView(R.id.tv_reviewer)
    TextView tv_reviewer;
    @BindView(R.id.tv_createTime)
    TextView tv_createTime;
    @BindView(R.id.tv_timeLimitRectification)
    TextView tv_timeLimitRectification;
    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_isOverdue)
    TextView tv_isOverdue;
    @BindView(R.id.et_jc_remark)
    EditText et_jc_remark;
    /**
     * Sent as the rfId extra to AddEquipmentActivity when the server reply has no record for the
     * id.
     */
    private String rfId;
    private ArrayList<AlreadyCheckPointForm> checkPointFormList = new ArrayList<>();
    private AlreadyCheckPointsAdapter adapter;
    private Context context;
    /**
     * Uptime in milliseconds of the last accepted upload tap, used by onClick to ignore taps
     * within 3 seconds of it.
     */
    private long lastClickTime;
    /**
     * Same list object the problem photo adapter holds, so appending URLs here and calling
     * notifyDataSetChanged is enough to show them.
     */
    private ArrayList<String> problemUrlList = new ArrayList<>();
    private PhotoShowAdapter problemPhotoAdapter;
    private int id;
    private ArrayList<User> userArrayList = new ArrayList<>();
    private SimpleDateFormat sf;
    /**
     * Request codes that let onActivityResult tell the preview result apart from the picker
     * result.
     */
    private static final int RC_PHOTO_PREVIEW = 2;
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final String[] requestPermission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,};
    /**
     * Extra key under which the photo picker returns its chosen paths.
     */
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    /**
     * Local paths currently in the nine-photo grid; its size is sent to the picker as "size".
     */
    private ArrayList<String> photoList = new ArrayList<>();
    private ArrayList<String> imgUrlList = new ArrayList<>();
    private int index = 0;
    private SafetyPatrolDetails safetyPatrolDetails = new SafetyPatrolDetails();
    /**
     * Starts as an empty object rather than null, and is replaced by a type "1" entry from the
     * reply when one exists.
     */
    private CheckedSafetyPatrolResult checkedSafetyPatrolResult = new CheckedSafetyPatrolResult();

    @Override
    protected int setLayout() {
        return R.layout.activity_safety_patrol_result_dzg_details;
    }

    @Override
    protected void onActivityStart() {
        // Kept so the anonymous listeners below can build toasts and intents.
        context = this;
        // Hidden until the server reply sets isUpdate to "1".
        ll_upload.setVisibility(View.GONE);
        // The inspection remark is only displayed, never edited here.
        et_jc_remark.setEnabled(false);
        // The intent must carry extras; if the "id" key is absent, getInt returns 0 and that id is
        // requested.
        id = getIntent().getExtras().getInt("id");
        Logger.e("getIntent 得到的 id=" + id);
        // Both adapters must exist before getData, because its callback calls notifyDataSetChanged
        // on them.
        setRecyclerView();
        sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        setProblemPhotoRecyclerView();
        //九宫格图片添加
        mPhotosSnpl.setMaxItemCount(6);
        // Grid allows at most 6 photos, shows a plus tile, supports drag sorting and lays out 4
        // per row; this activity receives its add, delete, preview and reorder callbacks.
        mPhotosSnpl.setEditable(true);
        mPhotosSnpl.setPlusEnable(true);
        mPhotosSnpl.setSortable(true);
        mPhotosSnpl.setDelegate(this);
        mPhotosSnpl.setItemSpanCount(4);
        getData(id);
    }

    /**
     * Vertical list of checkpoint forms; the adapter keeps checkPointFormList itself, so later
     * clear/addAll on that list plus a notify refreshes it.
     */
    private void setRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_checkpoint.setLayoutManager(manager);
        adapter = new AlreadyCheckPointsAdapter(checkPointFormList, this);
        rv_checkpoint.setAdapter(adapter);
    }

    /**
     * Horizontal strip showing the problem photo URLs from problemUrlList.
     */
    private void setProblemPhotoRecyclerView() {
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_photo.setLayoutManager(manager1);
        problemPhotoAdapter = new PhotoShowAdapter(problemUrlList, this);
        rv_photo.setAdapter(problemPhotoAdapter);
    }

    //获取数据
    private void getData(int id) {
        // Request body is {"id": id}; the exception is only printed.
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
                    JSONObject object1 = new JSONObject(result);
                    // Only code "0" counts as success; any other code shows a failure toast and
                    // leaves the views unchanged.
                    if ("0".equals(object1.getString("code"))) {
                        // A JSON null in "result" reads back through getString as the text "null",
                        // which means no record, and the else branch sends the user to
                        // AddEquipmentActivity instead.
                        if (!object1.getString("result").equals("null")) {
                            Gson gson = new Gson();
                            safetyPatrolDetails = gson.fromJson(object1.getString("result"), SafetyPatrolDetails.class);

                            // Only isUpdate "1" shows the rectification entry; any other value
                            // keeps it hidden.
                            if ("1".equals(safetyPatrolDetails.getIsUpdate())) {
                                //显示整改
                                ll_upload.setVisibility(View.VISIBLE);
                            }
                            // Joins user names with commas and no trailing comma, e.g. names A, B,
                            // C give "A,B,C"; an empty list yields an empty buffer and the
                            // TextView keeps its layout text.
                            StringBuffer stringBufferName = new StringBuffer();
                            for (int i = 0; i < safetyPatrolDetails.getSafetyPatrolUserList().size(); i++) {
                                if (i == safetyPatrolDetails.getSafetyPatrolUserList().size() - 1) {
                                    stringBufferName.append(safetyPatrolDetails.getSafetyPatrolUserList().get(i).getUserName());
                                } else {
                                    stringBufferName.append(safetyPatrolDetails.getSafetyPatrolUserList().get(i).getUserName() + ",");
                                }
                            }
                            if (!TextUtils.isEmpty(stringBufferName)) {
                                tv_notice_person.setText(stringBufferName);
                            }
                            // Each person field overwrites its TextView only when the server value
                            // is non-empty.
                            if (!TextUtils.isEmpty(safetyPatrolDetails.getRectificationPersonnel())) {
                                tv_rectification_person.setText(safetyPatrolDetails.getRectificationPersonnel());
                            }
                            if (!TextUtils.isEmpty(safetyPatrolDetails.getReviewPersonnel())) {
                                tv_reviewer.setText(safetyPatrolDetails.getReviewPersonnel());
                            }
                            tv_rfId.setText(safetyPatrolDetails.getRfId());
                            tv_labelName.setText(safetyPatrolDetails.getLabelName());
                            tv_attribute.setText(safetyPatrolDetails.getAttributeName());
                            // Clearing first keeps repeated loads from stacking old checkpoint
                            // rows under new ones.
                            checkPointFormList.clear();
                            checkPointFormList.addAll(safetyPatrolDetails.getSafetyPatrolDetailFormList());
                            adapter.notifyDataSetChanged();


                            // Keeps the last entry whose type is "1"; if none matches, the field
                            // keeps its previous value.
                            ArrayList<CheckedSafetyPatrolResult> list = safetyPatrolDetails.getSafetyPatrolDetailList();
                            for (int i = 0; i < list.size(); i++) {
                                if ("1".equals(list.get(i).getType())) {
                                    checkedSafetyPatrolResult = list.get(i);
                                }
                            }
                            if (checkedSafetyPatrolResult != null) {
                                // Image URLs are appended to the list shared with the photo
                                // adapter.
                                if (checkedSafetyPatrolResult.getImgs() != null) {
                                    problemUrlList.addAll(checkedSafetyPatrolResult.getImgs());
                                    problemPhotoAdapter.notifyDataSetChanged();
                                }
                                // Result, creator, times, overdue state and remark are filled only
                                // when examinationResults is non-empty; "1" shows the pass label,
                                // "2" the fail label, and other values leave tv_result as it was.
                                if (!TextUtils.isEmpty(checkedSafetyPatrolResult.getExaminationResults())) {
                                    if ("1".equals(checkedSafetyPatrolResult.getExaminationResults())) {
                                        tv_result.setText("合格");
                                    } else if ("2".equals(checkedSafetyPatrolResult.getExaminationResults())) {
                                        tv_result.setText("不合格");
                                    }
                                    tv_createUser.setText(checkedSafetyPatrolResult.getCreateUser());
                                    tv_createTime.setText(checkedSafetyPatrolResult.getCreateTime());
                                    tv_timeLimitRectification.setText(checkedSafetyPatrolResult.getTimeLimitRectification());
                                    // Overdue "0" and "1" map to not-overdue and overdue labels;
                                    // other values leave the view unchanged.
                                    if ("0".equals(checkedSafetyPatrolResult.getIsOverdue())) {
                                        tv_isOverdue.setText("未逾期");
                                    } else if ("1".equals(checkedSafetyPatrolResult.getIsOverdue())) {
                                        tv_isOverdue.setText("已逾期");
                                    }
                                    if (!TextUtils.isEmpty(checkedSafetyPatrolResult.getRemark())) {
                                        et_jc_remark.setText(checkedSafetyPatrolResult.getRemark());
                                    }
                                }
                            }
                        } else {
                            //rfId没绑定，跳去绑定界面
                            Intent intent1 = new Intent(context, AddEquipmentActivity.class);
                            intent1.putExtra("rfId", rfId);
                            startActivity(intent1);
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
                // Transport-level failures show the error message as a toast.
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };
        // The subscriber wraps the listener with this context and is handed to RfidSubscribe
        // together with the request body.
        OnSuccessAndFaultSub onSuccessAndFaultSub = new OnSuccessAndFaultSub(listener, context);
        RfidSubscribe.findSafetyPatrolById(onSuccessAndFaultSub, object);
    }

    @OnClick({R.id.ll_upload, R.id.ll_goback})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_upload://整改
                long currentTimeMillis1 = SystemClock.uptimeMillis();
                if (currentTimeMillis1 - lastClickTime >= 3 * 1000) {
                    lastClickTime = currentTimeMillis1;
                    Intent intent = new Intent(context, SafetyPatrolModificationActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("title", "整改");
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so leaving the
                    // modification screen does not return here.
                    finish();
                }
                break;
            case R.id.ll_goback:
                finish();
                break;
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        requestFilePermissions();
    }

    /**
     * On grant, opens TakePhotoPreviewActivity with the current photo count and awaits
     * RC_CHOOSE_PHOTO. On denial, only a permanent refusal reacts, with a toast and a jump to the
     * app's permission settings; an ordinary refusal does nothing.
     */
    public void requestFilePermissions() {
        EasyPermissions.request(this, new OnRequestCallBack() {
            @Override
            public void hasPermission(List<PermissionInfo> allPermissions) {
                Toast.makeText(context, "获取SD卡读取写入权限成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(context, TakePhotoPreviewActivity.class);
                intent.putExtra("size", photoList.size());
                startActivityForResult(intent, RC_CHOOSE_PHOTO);
            }

            @Override
            public void noPermission(List<PermissionInfo> deniedPermissions, boolean never) {
                if (never == true) {
                    Toast.makeText(context, "被永久拒绝授权，请手动授予权限", Toast.LENGTH_SHORT).show();
                    PermissionUtils.gotoPermissionSettings(context);
                }
            }
        }, requestPermission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passing the result on to EasyPermissions is what triggers the hasPermission or
        // noPermission callback above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // ***************************************************************************
        // *调用此方法
        // ***************************************************************************
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        mPhotosSnpl.removeItem(position);
        photoList.clear();
        photoList.addAll(models);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(mPhotosSnpl.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build();
        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful pick appends the new paths to both photoList and the grid. The preview
        // branch runs for any result code and replaces both with the returned selection.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            ArrayList<String> photoPathList = data.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
            photoList.addAll(photoPathList);
            mPhotosSnpl.addMoreData(photoPathList);
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            ArrayList<String> selectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            mPhotosSnpl.setData(selectedPhotos);
            photoList.clear();
            photoList.addAll(selectedPhotos);
        }
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
    }
}
