/*
 * Collects a construction progress report (photos, a text remark, a chained monomer, flow section
 * and floor choice, labor and detailed-progress lists from child screens, and a weather value from
 * shared preferences) and submits it to the server. On start it loads the model major groups,
 * keeps the first group's id, and loads monomers for that id. Choosing a monomer loads its flow
 * sections, and choosing a flow section loads its floors. Pressing upload runs the checks, then
 * sends the photos one at a time, each request started from the previous one's success callback,
 * and finally posts one request that carries all the returned file paths. The isUploading flag and
 * lastClickTime guard against a second submit while a chain is in flight.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.Floor;
import com.quavovik.newzhukeyunfu.bean.FlowSection;
import com.quavovik.newzhukeyunfu.bean.Jobs;
import com.quavovik.newzhukeyunfu.bean.Monomer;
import com.quavovik.newzhukeyunfu.net.netsubscribe.ProjectProgressSubscribe;
import com.quavovik.newzhukeyunfu.net.netsubscribe.SysDictSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.utils.SpUtils;
import com.quavovik.newzhukeyunfu.utils.ToastUtils;
import com.quavovik.newzhukeyunfu.view.ScrollingTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.bean.PermissionInfo;
import com.hjq.permissions.call.OnRequestCallBack;
import com.hjq.permissions.request.EasyPermissions;
import com.hjq.permissions.request.PermissionUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the nine-photo grid delegate, so adding, deleting, opening and reordering grid items
 * all call back into this activity, which keeps photoList in step with the grid.
 */
public class AddProjectProgressActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate{

    /**
     * Request code 1 is shared by the photo chooser and LaborActivity; onActivityResult tells them
     * apart by result code: RESULT_OK (-1) means photos, 3 means a labor list.
     */
    private static final int RC_CHOOSE_PHOTO = 1;

    /**
     * The result from the preview screen with this request code replaces the whole photo set, not
     * just part of it.
     */
    private static final int RC_PHOTO_PREVIEW = 2;

    /**
     * Intent extra key under which the photo chooser returns the list of picked file paths.
     */
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    /**
     * Set at the start of onActivityStart and used afterwards by toasts, intents and the network
     * subscribers.
     */
    private Context context;
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;

    @BindView(R.id.sp_monomer)
    Spinner sp_monomerName;

    @BindView(R.id.sp_flow_process)
    Spinner sp_flowSectionName;
    @BindView(R.id.sp_floor)
    Spinner sp_floorName;

    @BindView(R.id.et_remark)
    EditText et_remark;

    @BindView(R.id.tv_weather)
    TextView tv_weather;
    @BindView(R.id.iv_weather)
    ImageView iv_weather;
     /**
     *  权限数组
     */
    private final static String[] requestPermission = new String[] {
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.CAMERA",
    };

    /**
     * Local file paths in the order the grid shows them; the upload chain sends them in this
     * order.
     */
    private ArrayList<String> photoList = new ArrayList<>();
    /**
     * Server file paths returned by each photo upload, in upload order; cleared at the start of
     * every submit and joined with commas into the final request.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();

    /**
     * Display strings for the monomer spinner. Slot 0 is always the placeholder "请选择", so spinner
     * position p maps to monomerBeanList.get(p - 1); for example, position 2 maps to bean index 1.
     */
    private ArrayList<String> monomerList = new ArrayList<>();
    /**
     * Beans from the last monomer response, kept one index behind monomerList.
     */
    private ArrayList<Monomer> monomerBeanList = new ArrayList<>();
    /**
     * Wraps monomerList itself, so refilling the list and calling notifyDataSetChanged is enough
     * to refresh the spinner.
     */
    private ArrayAdapter<String> monomerAdapter;//单体适配器

    private ArrayList<String> flowSectionList = new ArrayList<>();
    /**
     * Same offset-by-one pairing with flowSectionList as the monomer lists.
     */
    private ArrayList<FlowSection> flowSectionBeanList = new ArrayList<>();
    private ArrayAdapter<String> flowSectionAdapter;//流水段适配器

    private ArrayList<String> floorList = new ArrayList<>();
    /**
     * Same offset-by-one pairing with floorList; its beans supply glId for the final request.
     */
    private ArrayList<Floor> floorBeanList = new ArrayList<>();
    private ArrayAdapter<String> floorAdapter;//楼层适配器

    /**
     * Index into photoList of the photo being uploaded; also counts how many uploads have
     * succeeded so far.
     */
    private int index = 0;
    /**
     * Set true when an upload chain starts; every failure path clears it so the user can try
     * again, and a successful submit finishes the activity.
     */
    private boolean isUploading = false; //上传进行中
    /**
     * The current selections in the three spinners, null while the placeholder is chosen or after
     * a clear; upload refuses to start unless all three are set.
     */
    private Monomer monomer;
    private FlowSection flowSection;
    private Floor floor;

    /**
     * Id of the first entry in the model major response; it is sent with the monomer request and
     * in the final payload, and stays 0 until that response arrives.
     */
    private int modelMajorId;

    @Override
    protected int setLayout() {
        return R.layout.activity_add_project_progress;
    }

    /**
     * The order matters: the adapters must exist before any network callback calls
     * notifyDataSetChanged on them. The weather is read from SpUtils under "weather" with "晴" as
     * the default, and the same string drives both the label and the icon.
     */
    @Override
    protected void onActivityStart() {
        context = AddProjectProgressActivity.this;
        initSpinner();//初始化spinner
        getModelMajorList();//获取专业分组
        String weather = SpUtils.getString(context, "weather", "晴");
        tv_weather.setText(weather);
        setWeatherImage(iv_weather,weather);

        // The grid holds up to 6 photos in rows of 4, shows a plus tile, and allows deleting and
        // drag sorting; its callbacks arrive through the delegate set here.
        mPhotosSnpl.setMaxItemCount(6);
        mPhotosSnpl.setEditable(true);
        mPhotosSnpl.setPlusEnable(true);
        mPhotosSnpl.setSortable(true);
        mPhotosSnpl.setDelegate(this);
        mPhotosSnpl.setItemSpanCount(4);
    }

    /**
     * Each adapter starts with an empty list. The listeners form a cascade: a selection at one
     * level resets or reloads everything below it, so a lower selection never survives a change
     * above it.
     */
    private void initSpinner() {
        //单体
        monomerAdapter = new ArrayAdapter<>(this, R.layout.item_spinner,monomerList);
        monomerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_monomerName.setAdapter(monomerAdapter);
        sp_monomerName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Cleared first, so that choosing the placeholder (position 0) leaves no monomer
                // selected.
                monomer = null;
                if(position!=0){
                    monomer = monomerBeanList.get(position-1);
                    Logger.e("monomer.getModelMajorId="+monomer.getModelMajorId());
                    // Fetches this monomer's flow sections; the reply rebuilds the flow section
                    // list and resets it to the placeholder.
                    getFlowSectionInfo(monomer.getId());
                }else {
                    clearFlowSection();
                }
                // Runs in both branches because any floor list belongs to the old flow section;
                // the floors stay cleared until a new flow section is picked.
                clearFloor();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //流水段
        flowSectionAdapter = new ArrayAdapter<>(this, R.layout.item_spinner,flowSectionList);
        flowSectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_flowSectionName.setAdapter(flowSectionAdapter);
        sp_flowSectionName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder and leaves flowSection null, which also clears the
                // floors.
                flowSection = null;
                if(position!=0){
                    flowSection = flowSectionBeanList.get(position-1);
                    // The flow section id is what getFloor sends as "modelId".
                    getFloor(flowSection.getId());
                }else {
                    clearFloor();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //楼层
        floorAdapter = new ArrayAdapter<>(this, R.layout.item_spinner,floorList);
        floorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_floorName.setAdapter(floorAdapter);
        sp_floorName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 leaves floor null, so upload reports that no floor is chosen.
                floor = null;
                if(position!=0) {
                    floor = floorBeanList.get(position-1);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     *  获取专业分组
     */
    private void getModelMajorList() {
        // Posts an empty JSON body. On code "0" it parses "result" as an array and takes the id of
        // element 0; an empty array makes getJSONObject(0) throw JSONException, which is caught
        // here, and the monomers are then never requested.
        JSONObject requestData = new JSONObject();
        OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("获取专业分组信息成功："+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString also turns a numeric 0 into "0", so the check matches whether the
                    // server sends code as a number or a string.
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        JSONArray jsonArray = new JSONArray(jsonObject.getString("result"));
                        modelMajorId = jsonArray.getJSONObject(0).getInt("id");
                        getMonomer(modelMajorId);
                    } else {
                        Toast.makeText(context, "获取专业分组信息失败!", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // Dismisses the shared loading dialog on a network failure so the screen does not
                // stay blocked.
                promptDialog.dismissImmediately();
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };

        ProjectProgressSubscribe.getModelMajorList(new OnSuccessAndFaultSub(listener, context), requestData);
    }

    /**
     *  单体信息
     */

    private void getMonomer(int modelMajorId){
        // Requests monomers for the given group id under the key "modelMajorId"; on success it
        // rebuilds the display and bean lists together.
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("modelMajorId",modelMajorId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("获取单体信息成功："+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        ArrayList<Monomer> allList = gson.fromJson(jsonObject.getString("result"),
                                new TypeToken<List<Monomer>>() {
                                }.getType());
                        // Both lists are cleared before refilling so their indexes stay aligned;
                        // for example, a response [A, B] gives monomerList ["请选择", A, B] and
                        // monomerBeanList [A, B].
                        monomerBeanList.clear();
                        monomerList.clear();
                        monomerList.add("请选择");
                        monomerBeanList.addAll(allList);
                        for (int i = 0; i < monomerBeanList.size(); i++) {
                            monomerList.add(monomerBeanList.get(i).getName());
                        }
                        monomerAdapter.notifyDataSetChanged();
                        // Resets the spinner to the placeholder, so no monomer counts as chosen
                        // after a reload.
                        sp_monomerName.setSelection(0);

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
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };

        ProjectProgressSubscribe.getMonomerList(new OnSuccessAndFaultSub(listener, context), requestData);
    }

    /**
     * Leaves the floor spinner with only the placeholder and clears the floor selection, so upload
     * is refused until a new floor is picked.
     */
    private void clearFloor() {
        floor = null;
        floorBeanList.clear();
        floorList.clear();
        floorList.add("请选择");
        floorAdapter.notifyDataSetChanged();

    }

    /**
     * Same reset for the flow section level; callers also clear the floors, since floors depend on
     * the flow section.
     */
    private void clearFlowSection() {
        flowSection = null;
        flowSectionBeanList.clear();
        flowSectionList.clear();
        flowSectionList.add("请选择");
        flowSectionAdapter.notifyDataSetChanged();


    }

    /**
     *  获取流水段信息
     */

    private void getFlowSectionInfo( int monomerId) {
        // Sends the monomer id under "modelMonomerId". The display text comes from
        // getFlowSectionName, while the beans keep their ids for the floor request and for
        // "modelId" in the final payload.
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("modelMonomerId",monomerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("获取流水段信息成功："+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        ArrayList<FlowSection> allList = gson.fromJson(jsonObject.getString("result"),
                                new TypeToken<List<FlowSection>>() {
                                }.getType());
                        flowSectionBeanList.clear();
                        flowSectionList.clear();
                        // The placeholder goes in first so that the list positions keep their
                        // one-slot offset from flowSectionBeanList.
                        flowSectionList.add("请选择");
                        flowSectionBeanList.addAll(allList);
                        for (int i = 0; i < flowSectionBeanList.size(); i++) {
                            flowSectionList.add(flowSectionBeanList.get(i).getFlowSectionName());
                        }
                        flowSectionAdapter.notifyDataSetChanged();
                        sp_flowSectionName.setSelection(0);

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
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };

        ProjectProgressSubscribe.getFlowSection(new OnSuccessAndFaultSub(listener, context), requestData);
    }

    /**
     *  获取楼层信息
     */
    private void getFloor(int modelId) {
        // The modelId parameter receives the id of a flow section, not a monomer. Floors are shown
        // by name, but the final request uses each floor's glId.
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("modelId",modelId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("获取楼层信息成功："+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        ArrayList<Floor> allList = gson.fromJson(jsonObject.getString("result"),
                                new TypeToken<List<Floor>>() {
                                }.getType());
                        floorBeanList.clear();
                        floorList.clear();
                        floorList.add("请选择");
                        floorBeanList.addAll(allList);
                        for (int i = 0; i < floorBeanList.size(); i++) {
                            floorList.add(floorBeanList.get(i).getName());
                        }
                        floorAdapter.notifyDataSetChanged();
                        // Resetting to the placeholder also fires the floor listener, which leaves
                        // floor null until the user chooses one.
                        sp_floorName.setSelection(0);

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
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };

        ProjectProgressSubscribe.getFloor(new OnSuccessAndFaultSub(listener, context), requestData);
    }

    /**
     * Sent to LaborActivity so it can show the earlier choice, and replaced as a whole by that
     * screen's result; each entry supplies dictId and selectNum for the final request.
     */
    private ArrayList<Jobs> selectJobsArrayList = new ArrayList<>();//选中的人员列表
    /**
     * Filled from the DetailedProgressActivity result; each entry's progress string, minus its
     * last character, becomes "number" in the final request.
     */
    private ArrayList<Jobs> selectProgressArrayList = new ArrayList<>();//选中的详细进度列表
    /**
     * Labor selection reuses request code RC_CHOOSE_PHOTO and detailed progress uses 3; both child
     * screens reply with result code 3, which onActivityResult checks.
     */
    @OnClick({R.id.ll_goback,R.id.ll_choose_person,R.id.ll_choose_detailed_progress,R.id.ll_upload})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_choose_person://选择人员
                Intent intent1 = new Intent(context, LaborActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("selectJobsArrayList", selectJobsArrayList);
                intent1.putExtra("Bundle", bundle2);
                startActivityForResult(intent1,RC_CHOOSE_PHOTO);
                break;
            case R.id.ll_choose_detailed_progress://选择详细进度
                Intent intent2 = new Intent(context, DetailedProgressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("selectProgressArrayList", selectProgressArrayList);
                intent2.putExtra("Bundle", bundle);
                startActivityForResult(intent2,3);
                break;
            case R.id.ll_upload://上传
                // uptimeMillis only moves forward and ignores changes to the wall clock. The time
                // is saved before the checks, so even a tap that fails a check blocks the next
                // one: a tap at 10000 ms that fails makes a tap at 12000 ms return silently, since
                // 2000 < 3000.
                long time = SystemClock.uptimeMillis();
                if (time - lastClickTime < 3000) {
                    return;
                }
                lastClickTime = time;

                // The checks run in a fixed order and the first one that fails shows its message.
                // Remark length is counted after trimming, in UTF-16 chars, so each Chinese
                // character counts as one and 10 to 100 characters pass.
                if (photoList.size()==0) {
                    Toast.makeText(context, "未添加图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(et_remark.getText().toString().trim())) {
                    Toast.makeText(context, "请添加进度描述!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (et_remark.getText().toString().trim().length() < 10) {
                    Toast.makeText(context, "进度描述不能少于10个字", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (et_remark.getText().toString().trim().length() > 100) {
                    Toast.makeText(context, "进度描述不能大于100个字", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(monomer==null){
                    Toast.makeText(context, "单体未选择!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(flowSection==null){
                    Toast.makeText(context, "流水段未选择!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(floor==null){
                    Toast.makeText(context, "楼层未选择!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The labor and detailed-progress checks read the displayed text, which is only
                // set when the matching child screen returns result code 3.
                if (TextUtils.isEmpty(tv_labor.getText().toString().trim())) {
                    Toast.makeText(context, "劳动力未添加!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(tv_detailed_progress.getText().toString().trim())) {
                    Toast.makeText(context, "详细进度未添加!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(tv_weather.getText().toString().trim())) {
                    Toast.makeText(context, "未获取到天气!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Checked after the checks above, so a repeat tap while the chain is running
                // returns without any message.
                if (isUploading) {
                    return;
                }
                isUploading = true;
                // A fresh chain starts from an empty URL list at index 0; photoList is known not
                // to be empty because of the first check.
                imgUrlList.clear();
                index = 0;
                upPhoto(photoList.get(index));
                break;
            case R.id.ll_goback:
                finish();
                break;
        }
    }

    /**
     * Sends one file as multipart, together with a text part "type" set to "1", and expects
     * result.filePath back. Each success starts the next upload from inside its own callback, so
     * the requests run one after another; with 3 photos, index goes 0→1→2→3, and at 3, which
     * equals size, addProjectProgress runs.
     */
    private void upPhoto(String filePath) {
        Map<String, RequestBody> mats = new HashMap<>();
        RequestBody r1 = RequestBody.create(MediaType.parse("text/plain"), "1");
        mats.put("type", r1);
        //首先创建一个文件路径
        File file = new File(filePath);

        OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功："+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        JSONObject jsonObject1 = new JSONObject(jsonObject.getString("result"));
                        String filePath = jsonObject1.getString("filePath");
                        imgUrlList.add(filePath);
                        index++;
                        if (index < photoList.size()) {
                            // The loading dialog is shown again before each photo after the first.
                            promptDialog.showLoading("");
                            upPhoto(photoList.get(index));
                        } else {
                            addProjectProgress();
                        }
                    } else {
                        // A server error stops the chain. Any URLs already collected stay in
                        // imgUrlList until the next submit clears them.
                        isUploading = false;
                        promptDialog.dismissImmediately();
                        ToastUtils.toastShort(context, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Clears the flag so a reply that cannot be parsed still lets the user submit
                    // again.
                    isUploading = false;
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // A network failure ends the chain and allows another submit.
                isUploading = false;
                promptDialog.dismissImmediately();
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };

        SysDictSubscribe.upFile(new OnSuccessAndFaultSub(listener, context), file, mats);
    }

    /**
     *  添加进度
     */
    private void addProjectProgress(){
        // Joins the uploaded paths with commas and no trailing comma, so [a, b, c] becomes
        // "a,b,c". It then builds one request from the remark, weather, ids from the current
        // selections, and two arrays of {dictId, number}.
        StringBuffer fileNameTemp = new StringBuffer();
        for (int i = 0; i < imgUrlList.size(); i++) {
            if (i == imgUrlList.size() - 1) {
                fileNameTemp.append(imgUrlList.get(i));
            } else {
                fileNameTemp.append(imgUrlList.get(i)+",");
            }

        }
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("content", et_remark.getText().toString().trim());
            requestData.put("weather", tv_weather.getText().toString().trim());
            requestData.put("img", fileNameTemp.toString());
            requestData.put("modelMajorId", modelMajorId);
            requestData.put("modelMonomerId", monomer.getId());
            requestData.put("modelId", flowSection.getId());
            // The floor is sent by its glId rather than its id.
            requestData.put("glId", floor.getGlId());

            JSONArray jsonArray = new JSONArray();

            for(int i=0;i<selectJobsArrayList.size();i++){
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("dictId",selectJobsArrayList.get(i).getId());
                // number is the worker count chosen in LaborActivity.
                jsonObject.put("number",selectJobsArrayList.get(i).getSelectNum());
                jsonArray.put(jsonObject);
            }


            requestData.put("imageProgressLaborList", jsonArray);

            JSONArray jsonArray2 = new JSONArray();
            for(int i=0;i<selectProgressArrayList.size();i++){
                String progress = selectProgressArrayList.get(i).getProgress();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("dictId",selectProgressArrayList.get(i).getId());
                // Drops the last character of the progress text, so "80%" is sent as "80"; every
                // progress value must therefore have at least one character.
                jsonObject.put("number",progress.substring(0,progress.length()-1));
                jsonArray2.put(jsonObject);
            }

            requestData.put("imageProgressTaskList", jsonArray2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.e(" requestData.toString()="+ requestData.toString());

        OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功："+result);
                // Dismissed on any reply, before the code is checked.
                promptDialog.dismissImmediately();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if("0".equals(code)){
                        // On success the activity closes; isUploading stays true, but nothing on
                        // this screen uses it after that.
                        finish();
                    }else {
                        isUploading = false;
                        Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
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
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };

        ProjectProgressSubscribe.addImageProgress(new OnSuccessAndFaultSub(listener, context), requestData);

    }

    /**
     * The plus tile asks for permissions first; the photo screen opens only once they are granted.
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        requestFilePermissions();
    }

     /**
     *  文件权限检测
     */
    public void requestFilePermissions() {
        // Requests storage read/write and camera access. On grant it opens
        // TakePhotoPreviewActivity with the current photo count under "size", and the picks come
        // back through RC_CHOOSE_PHOTO. A denial marked permanent sends the user to the app's
        // settings screen, and any other denial does nothing.
        EasyPermissions.request(this , new OnRequestCallBack() {


            @Override
            public void hasPermission(List<PermissionInfo> granted) {
                Toast.makeText(context, "获取SD卡读取写入权限成功",Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(context, TakePhotoPreviewActivity.class);
                intent.putExtra("size",photoList.size());
                startActivityForResult(intent, RC_CHOOSE_PHOTO);

            }


            @Override
            public void noPermission(List<PermissionInfo> denied, boolean never) {
                if (never) {
                    Toast.makeText(context,"被永久拒绝授权，请手动授予权限",Toast.LENGTH_SHORT).show();
                    PermissionUtils.gotoPermissionSettings(context);
                }
            }
        },requestPermission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system's grant results to EasyPermissions after the default handling.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // After removing the tile, photoList is rebuilt from the models list the grid passes in,
        // so the upload order matches the grid.
        mPhotosSnpl.removeItem(position);
        photoList.clear();
        photoList.addAll(models);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {


        // Opens the preview with all current photos as both the previewed and the selected set,
        // starting at the tapped one; the cap of 6 comes from the grid, and the result returns
        // under RC_PHOTO_PREVIEW.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(mPhotosSnpl.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build(), RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
        // Rebuilding photoList from the reordered models makes the upload order follow the new
        // sort.
        photoList.clear();
        photoList.addAll(models);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Chosen photos are appended to both photoList and the grid rather than replacing them.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            ArrayList<String> selectedPhotos = data.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
            photoList.addAll(selectedPhotos);
            mPhotosSnpl.addMoreData(selectedPhotos);
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            // This runs for any result code. The grid and photoList take whatever the preview
            // returns as their whole data set.
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
            photoList.clear();
            photoList.addAll(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
        // Result code 3 under RC_CHOOSE_PHOTO is the LaborActivity reply. Its bundle is read under
        // "BUNDLE" and the list under "ARRAYLIST".
        if (resultCode == 3 && requestCode == RC_CHOOSE_PHOTO){

            Bundle extras = data.getBundleExtra("BUNDLE");
            selectJobsArrayList = (ArrayList<Jobs>) extras.getSerializable("ARRAYLIST");
            // Logging element 0 means this branch expects a non-empty list.
            Logger.e("selectJobsArrayList="+String.valueOf(selectJobsArrayList.get(0)));
            Logger.e("selectJobsArrayList.size()="+selectJobsArrayList.size());
            // Builds labels such as "A3位,B2位" from each name and count, with no trailing comma;
            // the upload check relies on this text being set.
            StringBuffer stringBuffer = new StringBuffer();
            for(int i=0;i<selectJobsArrayList.size();i++){
                if (i == selectJobsArrayList.size() - 1) {
                    stringBuffer.append(selectJobsArrayList.get(i).getName()+selectJobsArrayList.get(i).getSelectNum()+"位");
                } else {
                    stringBuffer.append(selectJobsArrayList.get(i).getName()+selectJobsArrayList.get(i).getSelectNum()+"位"+",");
                }
            }
            tv_labor.setText(stringBuffer);
        }

        // Reply from DetailedProgressActivity, recognized by request code 3 and result code 3.
        if (resultCode == 3 && requestCode == 3){

            Bundle extras = data.getBundleExtra("BUNDLE");
            selectProgressArrayList = (ArrayList<Jobs>) extras.getSerializable("ARRAYLIST");
            Logger.e("selectProgressArrayList="+String.valueOf(selectProgressArrayList.get(0)));
            Logger.e("selectProgressArrayList.size()="+selectProgressArrayList.size());
            // Builds labels such as "B进度80%" joined by commas; the progress text shown here is the
            // same value later trimmed into "number".
            StringBuffer stringBuffer = new StringBuffer();
            for(int i=0;i<selectProgressArrayList.size();i++){
                if (i == selectProgressArrayList.size() - 1) {
                    stringBuffer.append(selectProgressArrayList.get(i).getName()+"进度"+selectProgressArrayList.get(i).getProgress());
                } else {
                    stringBuffer.append(selectProgressArrayList.get(i).getName()+"进度"+selectProgressArrayList.get(i).getProgress()+",");
                }
            }
            tv_detailed_progress.setText(stringBuffer);
        }
    }


    /**
     * Filled only from the labor result; upload treats empty text as no labor added.
     */
    @BindView(R.id.tv_labor)
    ScrollingTextView tv_labor;
    /**
     * Filled only from the detailed-progress result; upload treats empty text as no progress
     * added.
     */
    @BindView(R.id.tv_detailed_progress)
    ScrollingTextView tv_detailed_progress;
    /**
     * Uptime of the last upload tap that got past the debounce; it starts at 0, so the first tap
     * passes once the device has been up for more than 3000 ms.
     */
    private long lastClickTime;

    /**
     *  根据天气名称设置天气图标
     * @param tv_weather
     * @param text
     */
    private void setWeatherImage (ImageView tv_weather, String text){
        // Matches the exact weather name and sets the icon on the given view; a name that matches
        // no case leaves the current image as it was. Some names share a drawable: 阵雨 and 中雨, 小雨
        // and 小雪, and 多云 and 大雨.
        switch(text){
            case "晴":
                tv_weather.setImageDrawable(getResources().getDrawable(R.mipmap.weather_sun));
                break;
            case "多云":
                tv_weather.setImageDrawable(getResources().getDrawable(R.mipmap.weather_dy));
                break;
            case "阴":
                tv_weather.setImageDrawable(getResources().getDrawable(R.mipmap.weather_yin));
                break;
            case "阵雨":
            case "中雨":
                tv_weather.setImageDrawable(getResources().getDrawable(R.mipmap.weather_zy));
                break;
            case "雷阵雨":
                tv_weather.setImageDrawable(getResources().getDrawable(R.mipmap.weather_lzy));
                break;
            case "冰雹":
                tv_weather.setImageDrawable(getResources().getDrawable(R.mipmap.weather_bb));
                break;
            case "小雨":
                tv_weather.setImageDrawable(getResources().getDrawable(R.mipmap.weather_xy));
                break;
            case "大雨":
                tv_weather.setImageDrawable(getResources().getDrawable(R.mipmap.weather_dy));
                break;
            case "暴雨":
                tv_weather.setImageDrawable(getResources().getDrawable(R.mipmap.weather_by));
                break;
            case "大暴雨":
                tv_weather.setImageDrawable(getResources().getDrawable(R.mipmap.weather_dby));
                break;
            case "小雪":
                tv_weather.setImageDrawable(getResources().getDrawable(R.mipmap.weather_xy));
                break;
            case "中雪":
                tv_weather.setImageDrawable(getResources().getDrawable(R.mipmap.weather_zx));
                break;
            case "大雪":
                tv_weather.setImageDrawable(getResources().getDrawable(R.mipmap.weather_dx));
                break;
            case "暴雪":
                tv_weather.setImageDrawable(getResources().getDrawable(R.mipmap.weather_bx));
                break;
            case "雾":
                tv_weather.setImageDrawable(getResources().getDrawable(R.mipmap.weather_wu));
                break;
            case "冻雨":
                tv_weather.setImageDrawable(getResources().getDrawable(R.mipmap.weather_dongyu));
                break;
            case "沙尘暴":
                tv_weather.setImageDrawable(getResources().getDrawable(R.mipmap.weather_scb));
                break;
            case "浮尘":
                tv_weather.setImageDrawable(getResources().getDrawable(R.mipmap.weather_fc));
                break;
            case "扬沙":
                tv_weather.setImageDrawable(getResources().getDrawable(R.mipmap.weather_ys));
                break;
            case "霾":
                tv_weather.setImageDrawable(getResources().getDrawable(R.mipmap.weather_mai));
                break;
        }
    }
}
