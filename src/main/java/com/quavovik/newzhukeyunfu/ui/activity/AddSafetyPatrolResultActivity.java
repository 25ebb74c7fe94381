/*
 * Runs one safety patrol entry: an NFC tag scan is turned into an id and looked up on the server,
 * and an accepted patrol label fills the form with its checkpoints and loads the user lists for
 * both spinners. Toggling checkpoints switches the overall result between 合格 and 不合格, and only 不合格
 * opens the rectification section. Submitting a 不合格 result first uploads the photos one after
 * another, then posts the patrol. A 合格 result posts at once. rfId, safetyPatrolInfo, photoList,
 * imgUrlList, index and isUploading are shared state between the scan, the selection callbacks and
 * the upload chain, so a tag must be accepted before any submission.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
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
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.CheckPointsAdapter;
import com.quavovik.newzhukeyunfu.bean.CheckPointForm;
import com.quavovik.newzhukeyunfu.bean.SafetyPatrolInfo;
import com.quavovik.newzhukeyunfu.bean.User;
import com.quavovik.newzhukeyunfu.net.netsubscribe.RfidSubscribe;
import com.quavovik.newzhukeyunfu.net.netsubscribe.SysDictSubscribe;
import com.quavovik.newzhukeyunfu.net.netsubscribe.UserSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.utils.ByteArrayTohexHepler;
import com.quavovik.newzhukeyunfu.utils.ToastUtils;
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

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加安全巡检结果
 */
public class AddSafetyPatrolResultActivity extends BaseAppCompatActivity implements BGASortableNinePhotoLayout.Delegate, OnDateSetListener {
    /**
     * Request code used both for the photo-taking screen and for the participant chooser;
     * onActivityResult tells them apart by result code, RESULT_OK for photo paths and 3 for the
     * participant bundle.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    /**
     * Request code for the preview screen; on its return the grid and photoList are replaced with
     * the preview's selection, whatever the result code.
     */
    private static final int RC_PHOTO_PREVIEW = 2;

    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;

    /**
     * Extra key under which the photo screen returns the newly chosen local paths.
     */
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    @BindView(R.id.tv_labelName)
    TextView tv_labelName;
    @BindView(R.id.tv_attribute)
    TextView tv_attribute;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.rv_checkpoint)
    RecyclerView rv_checkpoint;
    @BindView(R.id.ll_rectification_info)
    LinearLayout ll_rectification_info;
    @BindView(R.id.ll_checkpoint)
    LinearLayout ll_checkpoint;
    @BindView(R.id.tv_close_date)
    TextView tv_close_date;
    @BindView(R.id.sp_charge_person)
    Spinner sp_charge_person;
    @BindView(R.id.sp_charge_fcr)
    Spinner sp_charge_fcr;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_rfId)
    TextView tv_rfId;
    @BindView(R.id.rl_select_time)
    RelativeLayout rl_select_time;
    @BindView(R.id.sl_info)
    ScrollView sl_info;
    @BindView(R.id.ll_getRfid)
    LinearLayout ll_getRfid;
    /**
     * Holds checkPointFormList by reference, so that list is only mutated in place and then
     * notifyDataSetChanged is called.
     */
    private CheckPointsAdapter adapter;
    /**
     * Display names for the rectification spinner, filled in the same loop order as
     * rectificationArrayList so a spinner position maps straight to the matching User.
     */
    private ArrayList<String> chargePersonList = new ArrayList<>();
    /**
     * Display names for the reviewer spinner, index-aligned with reviewerUserArrayList in the same
     * way.
     */
    private ArrayList<String> reviewerList = new ArrayList<>();
    private ArrayAdapter<String> chargePersonAdapter;
    private ArrayAdapter<String> reviewerAdapter;
    /**
     * Date-time picker; the chosen time comes back through onDateSet and lands in tv_close_date.
     */
    TimePickerDialog mDialogAll;

    /**
     * Stays null until a spinner item is selected. Its id and name are what get
     * submitted as rectification personnel.
     */
    private User chargePerson = null;
    /**
     * Reviewer picked on sp_charge_fcr; a 不合格 submission is refused while it is null.
     */
    private User reviewer = null;
    /**
     * Check items of the currently accepted label, refilled on each accepted scan; their qualified
     * flags decide the overall result and each one is posted with the patrol.
     */
    private ArrayList<CheckPointForm> checkPointFormList = new ArrayList<>();
    /**
     * Users behind the rectification spinner, from the latest user-list response.
     */
    private ArrayList<User> rectificationArrayList = new ArrayList<>();
    /**
     * Participants returned by the chooser, replaced wholesale on each return; sent as
     * safetyPatrolUserList and handed back to the chooser when it opens.
     */
    private ArrayList<User> userArrayList = new ArrayList<>();
    private ArrayList<User> reviewerUserArrayList = new ArrayList<>();
    /**
     * Local photo paths in grid order, kept in step with mPhotosSnpl by the delegate callbacks and
     * onActivityResult; this is the upload order.
     */
    private ArrayList<String> photoList = new ArrayList<>();
    /**
     * Server file paths gathered during an upload run, in the same order as photoList; cleared
     * before each run.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();
    /**
     * Position in photoList of the photo currently being uploaded; reset to 0 at the start of each
     * run.
     */
    private int index = 0;
    /**
     * Blocks a second 不合格 submission while the chain runs; every failure path clears it, and after
     * success the activity finishes.
     */
    private boolean isUploading = false; //上传进行中
    private SimpleDateFormat sf;
    private NfcAdapter mAdapter;
    /**
     * Reopens this same activity with SINGLE_TOP, so scanned tags are delivered to onNewIntent of
     * the running instance.
     */
    private PendingIntent mPendingIntent;
    /**
     * Set only from a server-accepted patrol label, never from the raw scan; an empty value makes
     * the upload button refuse.
     */
    private String rfId;
    private Context context;
    /**
     * Latest accepted label lookup; its form id goes into the submitted patrol.
     */
    private SafetyPatrolInfo safetyPatrolInfo;
    /**
     * Storage and camera permissions requested before the photo screen opens.
     */
    private static final String[] requestPermission = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    @Override
    protected void onActivityStart() {
        // Kept so the anonymous network and spinner listeners can show toasts and build requests.
        context = this;
        // Starts as 合格 with rectification hidden; the checkpoint listener and each accepted scan
        // switch it afterwards.
        tv_result.setText("合格");
        ll_rectification_info.setVisibility(View.GONE);
        setRecyclerView();
        sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Form stays hidden until a tag is accepted; getData then shows it and hides the scan
        // prompt.
        sl_info.setVisibility(View.GONE);
        // Grid capped at six photos; the preview screen reuses this value as its maximum choose
        // count.
        mPhotosSnpl.setMaxItemCount(6);
        mPhotosSnpl.setEditable(true);
        mPhotosSnpl.setPlusEnable(true);
        mPhotosSnpl.setSortable(true);
        mPhotosSnpl.setDelegate(this);
        mPhotosSnpl.setItemSpanCount(4);
        // Only prepares the adapter and pending intent; tag dispatch is switched on in onResume.
        initNfc();
        //初始化时间选择器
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
                .setMaxMillseconds(System.currentTimeMillis() + 315360000000L)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.background_blue))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_gray))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.text_red))
                .setWheelItemTextSize(12)
                .build();
        // Spinner shows chargePersonList while the listener reads rectificationArrayList at the
        // same position, which works because both lists are rebuilt together in one loop.
        chargePersonAdapter = new ArrayAdapter<String>(AddSafetyPatrolResultActivity.this, R.layout.item_spinner, chargePersonList);
        chargePersonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_charge_person.setAdapter(chargePersonAdapter);
        sp_charge_person.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example position 2 picks the third User from the latest user-list response.
                chargePerson = rectificationArrayList.get(position);
                Logger.e("chargePerson.getUserName=" + chargePerson.getUserName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Reviewer spinner, built the same way over reviewerList and reviewerUserArrayList.
        reviewerAdapter = new ArrayAdapter<String>(AddSafetyPatrolResultActivity.this, R.layout.item_spinner, reviewerList);
        reviewerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_charge_fcr.setAdapter(reviewerAdapter);
        sp_charge_fcr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                reviewer = reviewerUserArrayList.get(position);
                Logger.e("reviewer.getUserName=" + reviewer.getUserName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void initNfc() {
        // Intent aimed at this same class, wrapped below so NFC tags are routed back here.
        Intent intent = new Intent(this, getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mAdapter = NfcAdapter.getDefaultAdapter(this);
        mPendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        // A device without NFC yields null; only a toast is shown, no tag can then be read, rfId
        // stays empty and the upload button refuses.
        if (mAdapter == null) {
            Toast.makeText(getApplicationContext(), "看下这个支持nfc吗 或者 开了没", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_add_safety_patrol_result;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reads the tag the foreground dispatch attached to the intent; intents without one are
        // ignored.
        Tag tagFromIntent = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        //判断Intent中是否带有NFC标签
        if (tagFromIntent != null) {
            byte[] id = tagFromIntent.getId();
            String s = ByteArrayTohexHepler.ByteArrayToHexString(id);
            // The tag id bytes are turned into hex and passed through flipHexStr. That result is
            // looked up on the server; rfId takes it once the label is accepted for patrol.
            getData(ByteArrayTohexHepler.flipHexStr(s));//最终得到的id
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While in front, tags are routed to this activity; null filters and tech lists mean any
        // tag type is accepted.
        if (mAdapter != null) {
            mAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // NfcAdapter requires foreground dispatch to be switched off before the activity leaves
        // the foreground.
        if (mAdapter != null) {
            mAdapter.disableForegroundDispatch(this);
        }
    }

    /**
     * 设置列表
     */
    private void setRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(AddSafetyPatrolResultActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Vertical list of check items; the adapter reports each change through the listener set
        // below.
        rv_checkpoint.setLayoutManager(layoutManager);
        adapter = new CheckPointsAdapter(checkPointFormList, AddSafetyPatrolResultActivity.this);
        rv_checkpoint.setAdapter(adapter);
        // After every item change the overall result is recomputed from the whole list, not just
        // the changed item.
        adapter.setOnMyItemSelectListener(new CheckPointsAdapter.OnMyItemSelectListener() {
            @Override
            public void itemSelect(View view, int position) {
                Logger.e("checkPointFormList.get(0).isQualified()=" + checkPointFormList.get(0).isQualified());
                // Scans in order: the first unqualified item sets 不合格, shows rectification and
                // stops; if all pass, the last iteration leaves 合格. An empty list leaves the
                // result unchanged.
                for (int i = 0; i < checkPointFormList.size(); i++) {
                    if (!checkPointFormList.get(i).isQualified()) {
                        tv_result.setText("不合格");
                        ll_rectification_info.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        tv_result.setText("合格");
                        ll_rectification_info.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 获取标签绑定信息
     */
    private void getData(String rfid) {
        // Request body is {"rfId": <converted tag id>}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rfId", rfid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Loading dialog stays up until one of the callbacks dismisses it.
        promptDialog.showLoading("");
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                promptDialog.dismissImmediately();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Code "0" means the lookup worked; a result equal to the text "null" means
                    // the tag is not bound to any label.
                    if ("0".equals(jsonObject.getString("code"))) {
                        if (!jsonObject.getString("result").equals("null")) {
                            Gson gson = new Gson();
                            safetyPatrolInfo = gson.fromJson(jsonObject.getString("result"), SafetyPatrolInfo.class);
                            Logger.e("safetyPatrolInfo.toString()=" + safetyPatrolInfo.toString());
                            // Only label type "1" is taken as a patrol label; any other type shows
                            // a toast and leaves the current form and rfId untouched.
                            if ("1".equals(safetyPatrolInfo.getLabelType())) {
                                // rfId comes from the server record, so later submissions use the
                                // server's spelling of the id.
                                rfId = safetyPatrolInfo.getRfId();
                                tv_rfId.setText(safetyPatrolInfo.getRfId());
                                // A new label starts as 合格 with rectification hidden, since its
                                // checklist has just been replaced.
                                tv_result.setText("合格");
                                ll_rectification_info.setVisibility(View.GONE);
                                tv_labelName.setText(safetyPatrolInfo.getLabelName());
                                tv_attribute.setText(safetyPatrolInfo.getAttributeName());
                                // Cleared and refilled in place because the adapter holds this
                                // list instance; assigning a new list would leave the adapter
                                // showing the old one.
                                checkPointFormList.clear();
                                if (safetyPatrolInfo.getSafetyPatrolFormDetailList() != null) {
                                    checkPointFormList.addAll(safetyPatrolInfo.getSafetyPatrolFormDetailList());
                                }
                                adapter.notifyDataSetChanged();
                                // The checkpoint section is hidden when the label has no items; in
                                // that case the result stays 合格.
                                if (checkPointFormList.size() > 0) {
                                    ll_checkpoint.setVisibility(View.VISIBLE);
                                } else {
                                    ll_checkpoint.setVisibility(View.GONE);
                                }
                                //获取整改人列表
                                getChargePersonData();
                                //获取复查人列表
                                getReviewerData();
                                // The form is revealed and the scan prompt hidden only after a
                                // label has been accepted.
                                sl_info.setVisibility(View.VISIBLE);
                                ll_getRfid.setVisibility(View.GONE);
                            } else {
                                ToastUtils.toastShort(context, "该标签不是巡检标签,无法巡检");
                            }
                        } else {
                            Toast.makeText(context, "该标签未绑定设备,无法进行安全巡检", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        ToastUtils.toastShort(context, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                promptDialog.dismissImmediately();
                ToastUtils.toastShort(context, errorMsg);
            }
        };
        RfidSubscribe.findLaberByRfid(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), jsonObject);
    }

    /**
     * 获取整改人列表
     */
    private void getChargePersonData() {
        // Fills the rectification spinner; called after each accepted scan, so the list is
        // refreshed every time.
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("获取负责人数据请求成功：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("0".equals(jsonObject.getString("code"))) {
                        Gson gson = new Gson();
                        // The result array is parsed into Users with a TypeToken so Gson keeps the
                        // element type.
                        ArrayList<User> obj = gson.fromJson(jsonObject.getString("result"), new TypeToken<List<User>>() {
                        }.getType());
                        rectificationArrayList.clear();
                        rectificationArrayList.addAll(obj);
                        // chargePersonList is cleared in place because the ArrayAdapter holds this
                        // list; names are added in the same order as rectificationArrayList.
                        chargePersonList.clear();
                        for (int i = 0; i < rectificationArrayList.size(); i++) {
                            chargePersonList.add(rectificationArrayList.get(i).getUserName());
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
                // Dismiss is called here as well, though this request is started after getData has
                // already closed its dialog.
                promptDialog.dismissImmediately();
                ToastUtils.toastShort(context, errorMsg);
            }
        };
        UserSubscribe.getListUser(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context));
    }

    /**
     * 获取复查人数据
     */
    private void getReviewerData() {
        // Same user-list endpoint as getChargePersonData, but fills the reviewer spinner's lists.
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("获取负责人数据请求成功：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("0".equals(jsonObject.getString("code"))) {
                        Gson gson = new Gson();
                        ArrayList<User> obj = gson.fromJson(jsonObject.getString("result"), new TypeToken<List<User>>() {
                        }.getType());
                        // Rebuilt in place so reviewerList and the spinner adapter stay
                        // index-aligned with reviewerUserArrayList.
                        reviewerUserArrayList.clear();
                        reviewerUserArrayList.addAll(obj);
                        reviewerList.clear();
                        for (int i = 0; i < reviewerUserArrayList.size(); i++) {
                            reviewerList.add(reviewerUserArrayList.get(i).getUserName());
                        }
                        reviewerAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, "获取信息失败!", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                promptDialog.dismissImmediately();
                ToastUtils.toastShort(context, errorMsg);
            }
        };
        UserSubscribe.getListUser(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context));
    }

    /**
     * 多图片上传
     */
    private void upPhoto(String path) {
        // Multipart upload with a text field type = "1" plus the file at the given local path.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("type", RequestBody.create(MediaType.parse("text/plain"), "1"));
        File file = new File(path);
        // Each success appends the returned path, advances index, and uploads the next photo;
        // after the last one the patrol is posted. With three photos: 0, then 1, then 2, index
        // reaches 3 equal to size, addSafetyPatrol runs with three paths.
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("0".equals(jsonObject.getString("code"))) {
                        // The file path sits inside result, which is itself parsed as a JSON
                        // object.
                        JSONObject object = new JSONObject(jsonObject.getString("result"));
                        String url = object.getString("filePath");
                        imgUrlList.add(url);
                        index = index + 1;
                        if (index < photoList.size()) {
                            upPhoto(photoList.get(index));
                        } else {
                            addSafetyPatrol();
                        }
                    } else {
                        // Clearing the flag lets the user tap upload again; any partial imgUrlList
                        // is cleared at the start of the next run.
                        isUploading = false;
                        Toast.makeText(context, "图片上传失败!", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    isUploading = false;
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // Network failure stops the chain at the current photo and re-enables submitting.
                isUploading = false;
                promptDialog.dismissImmediately();
                ToastUtils.toastShort(context, errorMsg);
            }
        };
        SysDictSubscribe.upFile(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), file, params);
    }

    /**
     * 添加安全巡检结果
     */
    private void addSafetyPatrol() {
        // Joins the uploaded paths with commas and no trailing comma, e.g. ["a","b"] gives "a,b";
        // with no uploads it is an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < imgUrlList.size(); i++) {
            if (i == imgUrlList.size() - 1) {
                stringBuffer.append(imgUrlList.get(i));
            } else {
                stringBuffer.append(imgUrlList.get(i) + ",");
            }
        }
        JSONObject requestData = new JSONObject();
        try {
            // rfId and form id are sent for every result; the rectification fields below only for
            // 不合格.
            requestData.put("rfId", rfId);
            requestData.put("safetyPatrolFormId", safetyPatrolInfo.getSafetyPatrolFormId());
            JSONObject detail = new JSONObject();
            // Decided from the displayed text, so it depends on the exact 不合格 string set by the
            // checkpoint listener.
            if ("不合格".equals(tv_result.getText().toString().trim())) {
                detail.put("img", stringBuffer.toString());
                detail.put("remark", et_remark.getText().toString().trim());
                // chargePerson and reviewer are dereferenced here; on this path onClick has
                // already refused to continue while either is null.
                detail.put("rectificationPersonnelId", chargePerson.getUserId());
                detail.put("rectificationPersonnel", chargePerson.getUserName());
                detail.put("timeLimitRectification", tv_close_date.getText().toString().trim());
                requestData.put("safetyPatrolDetail", detail);
                requestData.put("reviewPersonnelId", reviewer.getUserId());
                requestData.put("reviewPersonnel", reviewer.getUserName());
                // Participants are sent as objects holding only userId and userName.
                JSONArray array = new JSONArray();
                for (int i = 0; i < userArrayList.size(); i++) {
                    JSONObject object = new JSONObject();
                    object.put("userId", userArrayList.get(i).getUserId());
                    object.put("userName", userArrayList.get(i).getUserName());
                    array.put(object);
                }
                requestData.put("safetyPatrolUserList", array);
            }
            // Every check item is posted whether the result passes or fails, with
            // examinationResults "1" for qualified and "2" for not.
            JSONArray array2 = new JSONArray();
            for (int i = 0; i < checkPointFormList.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("name", checkPointFormList.get(i).getProject());
                if (checkPointFormList.get(i).isQualified()) {
                    object.put("examinationResults", "1");
                } else {
                    object.put("examinationResults", "2");
                }
                array2.put(object);
            }
            requestData.put("safetyPatrolDetailFormList", array2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.e(" requestData.toString()=" + requestData.toString());
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                // On success the activity finishes; on any other outcome isUploading is cleared so
                // the user can retry.
                promptDialog.dismissImmediately();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("0".equals(jsonObject.getString("code"))) {
                        ToastUtils.toastShort(context, "上传巡检信息成功!");
                        finish();
                    } else {
                        isUploading = false;
                        ToastUtils.toastShort(context, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    isUploading = false;
                }
            }

            @Override
            public void onFault(String errorMsg) {
                isUploading = false;
                promptDialog.dismissImmediately();
                ToastUtils.toastShort(context, errorMsg);
            }
        };
        RfidSubscribe.addSafetyPatrol(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), requestData);
    }

    /**
     * Uptime of the last upload tap that got past the debounce check.
     */
    private long lastClickTime;

    /**
     * One handler for back, participant chooser, date picker and upload; the view id picks the
     * branch.
     */
    @OnClick({R.id.ll_goback, R.id.ll_notice_person, R.id.rl_select_time, R.id.ll_upload})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_upload:
                Logger.e("checkPointFormList.size()=" + checkPointFormList.size());
                // Uptime-based debounce: taps within 3000 ms of the last accepted tap are dropped.
                // A tap at 10000 then one at 11500 is ignored; the timestamp updates even if
                // validation later fails.
                long currentTime = SystemClock.uptimeMillis();
                if (currentTime - lastClickTime < 3000L) {
                    return;
                }
                lastClickTime = currentTime;
                // rfId is set once a tag's label is accepted for patrol.
                if (TextUtils.isEmpty(rfId)) {
                    Toast.makeText(context, "请先去识别卡号!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // For 不合格 the checks run in this order: date, rectification person, reviewer,
                // participants, photos, remark; the first missing one shows its toast and stops.
                if ("不合格".equals(tv_result.getText().toString().trim())) {
                    if (TextUtils.isEmpty(tv_close_date.getText().toString().trim())) {
                        Toast.makeText(context, "未选择整改日期", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (chargePerson == null) {
                        Toast.makeText(context, "未选择整改人", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (reviewer == null) {
                        Toast.makeText(context, "未选择复查人", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (userArrayList.size() == 0) {
                        Toast.makeText(context, "未选择参与人", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (photoList.size() == 0) {
                        Toast.makeText(context, "未添加图片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(et_remark.getText().toString().trim())) {
                        Toast.makeText(context, "巡检描述不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Length is counted on the trimmed text, so 10 to 100 characters inclusive
                    // pass.
                    if (et_remark.getText().toString().trim().length() < 10) {
                        Toast.makeText(context, "巡检描述不能少于10个字", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (et_remark.getText().toString().trim().length() > 100) {
                        Toast.makeText(context, "巡检描述不能大于100个字", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Repeated taps cannot start a second chain while isUploading is set.
                    if (isUploading) {
                        return;
                    }
                    isUploading = true;
                    // Start a fresh run from the first photo with no collected paths.
                    index = 0;
                    imgUrlList.clear();
                    //先上传图片
                    upPhoto(photoList.get(index));
                } else {
                    // 合格 skips the photo chain and isUploading, posting immediately without images
                    // or rectification fields.
                    addSafetyPatrol();
                }
                break;
            case R.id.ll_notice_person:
                // The chooser gets the current participants in a Bundle under "userList"; its
                // answer comes back with result code 3.
                intent = new Intent(context, ChooseChargePersonActivity.class);
                intent.putExtra("title", "参与人");
                Bundle bundle = new Bundle();
                bundle.putSerializable("userList", userArrayList);//序列化
                Logger.e("选择负责人userArrayList.size()=" + userArrayList.size());
                intent.putExtra("Bundle", bundle);
                // Shares RC_CHOOSE_PHOTO with the photo screen; onActivityResult separates them by
                // result code.
                startActivityForResult(intent, RC_CHOOSE_PHOTO);
                break;
            case R.id.ll_goback:
                finish();
                break;
            case R.id.rl_select_time:
                // The picker is built to allow from now up to now + 315360000000 ms, which is 3650
                // days.
                mDialogAll.showNow(getSupportFragmentManager(), "all");
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout helper, View view, int position, ArrayList<String> models) {
        // Tapping the plus cell goes through the permission request before the photo screen opens.
        requestFilePermissions();
    }


    // 请求相册权限
    public void requestFilePermissions() {
        // When the permissions are held or granted, the photo screen opens with the current photo
        // count passed as "size".
        EasyPermissions.request(AddSafetyPatrolResultActivity.this, new OnRequestCallBack() {
            @Override
            public void hasPermission(List<PermissionInfo> granted) {
                Intent intent = new Intent(context, TakePhotoPreviewActivity.class);
                intent.putExtra("size", photoList.size());
                startActivityForResult(intent, RC_CHOOSE_PHOTO);
            }

            @Override
            public void noPermission(List<PermissionInfo> denied, boolean never) {
                // Only a permanent denial leads to the settings page; an ordinary denial does
                // nothing.
                if (never) {
                    // 拒绝授权时提示并跳转应用权限页
                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                    Toast.makeText(context, "被永久拒绝授权，请手动授予权限", Toast.LENGTH_SHORT).show();
                    PermissionUtils.gotoPermissionSettings(context);
                }
            }
        }, requestPermission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the permission library so the callback above is invoked.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout helper, View view, int position, String model, ArrayList<String> models) {
        // Removes the cell from the grid, then photoList is rebuilt from the models list handed to
        // this callback.
        mPhotosSnpl.removeItem(position);
        photoList.clear();
        photoList.addAll(models);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout helper, View view, int position, String model, ArrayList<String> models) {
        // Opens the preview with every photo shown and selected, starting at the tapped one; its
        // result returns under RC_PHOTO_PREVIEW.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(mPhotosSnpl.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build(), RC_PHOTO_PREVIEW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // New photos are appended to both photoList and the grid, keeping them in the same order.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            final ArrayList<String> photos = data.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
            photoList.addAll(photos);
            mPhotosSnpl.addMoreData(photos);
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
            photoList.clear();
            photoList.addAll(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
        // Result code 3 carries the chosen participants under "BUNDLE" / "ARRAYLIST", replacing
        // userArrayList outright.
        if (resultCode == 3 && requestCode == RC_CHOOSE_PHOTO) {
            Bundle   bundle=data.getBundleExtra("BUNDLE");
            userArrayList = (ArrayList<User>) bundle.getSerializable("ARRAYLIST");//获取选择的参与人列表
            Logger.e("userArrayList="+userArrayList.get(0));
            Logger.e("userArrayList.size()="+userArrayList.size());
            // Shows the participant names comma-joined, e.g. two users A and B give "A,B".
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < userArrayList.size(); i++) {
                if (i == userArrayList.size() - 1) {
                    stringBuffer.append(userArrayList.get(i).getUserName());
                } else {
                    stringBuffer.append(userArrayList.get(i).getUserName() + ",");
                }
            }
            tv_person.setText(stringBuffer);
        }
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout helper, int fromPosition, int toPosition, ArrayList<String> models) {
        // photoList is rebuilt from the layout's models after reordering, so uploads follow the shown order.
        photoList.clear();
        photoList.addAll(models);
        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The formatted text is shown in tv_close_date and later posted as timeLimitRectification.
        String text = getDateToString(millseconds);
        Logger.e("时间=" + text);
        tv_close_date.setText(text);
    }

    public String getDateToString(long milSecond) {
        // Formats with sf's pattern "yyyy-MM-dd HH:mm:ss" in the device's default time zone; sf is
        // created in onActivityStart, before any date can be picked.
        Date date = new Date(milSecond);
        return sf.format(date);
    }
}
