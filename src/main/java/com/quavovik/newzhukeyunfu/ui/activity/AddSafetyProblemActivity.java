/*
 * Runs a form that reports a new problem, as a quality problem when the addType extra is "2" and
 * as a safety problem otherwise. The range spinner picks the site area or a monomer, and chained
 * spinners load server data in turn: tracking settings, then flow sections for the chosen monomer,
 * then floors for the chosen section. Each response is a JSON string whose code "0" means success
 * and whose "result" Gson parses into the bean lists behind the spinners. Submitting validates the
 * form, uploads the photos one at a time, and only after the last upload posts the record built
 * from the selection fields. Spinners that start with a placeholder row map position p to bean
 * index p - 1.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.quavovik.newzhukeyunfu.bean.ProblemTrackingSetting;
import com.quavovik.newzhukeyunfu.bean.RectificationPerson;
import com.quavovik.newzhukeyunfu.bean.Team;
import com.quavovik.newzhukeyunfu.bean.User;
import com.quavovik.newzhukeyunfu.net.netsubscribe.ProjectProgressSubscribe;
import com.quavovik.newzhukeyunfu.net.netsubscribe.RfidSubscribe;
import com.quavovik.newzhukeyunfu.net.netsubscribe.SysDictSubscribe;
import com.quavovik.newzhukeyunfu.net.netsubscribe.UserSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.utils.ToastUtils;
import com.quavovik.newzhukeyunfu.view.ScrollingTextView;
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
 * 安全/质量问题-上报
 */
public class AddSafetyProblemActivity extends BaseAppCompatActivity implements BGASortableNinePhotoLayout.Delegate, OnDateSetListener {
    /**
     * Photo grid; photoList mirrors its items and is resynced by the add, delete, reorder and
     * preview callbacks, so the upload order matches what is shown.
     */
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;

    /**
     * Set to this activity in onActivityStart and used as the context for toasts, intents and
     * network subscribers.
     */
    private Context context;

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Holds the coordinate text returned by DrawingLocationActivity and is sent as
     * coordinatePosition; every clear method blanks it, so changing range, section or floor drops
     * the earlier drawing choice.
     */
    @BindView(R.id.tv_choose_drawing)
    TextView tv_choose_drawing;

    //问题范围
    @BindView(R.id.sp_problem_range)
    Spinner sp_problem_range;
    /**
     * Two fixed labels from initSpinner; the shared listener reads position 0 as site area
     * (regionalType "2") and position 1 as monomer (regionalType "1").
     */
    private ArrayList<String> problemRangeList = new ArrayList<>();
    private ArrayAdapter<String> problemRangeAdapter;

    @BindView(R.id.tv_problem_range)
    TextView tv_problem_range;

    //安全问题范围类型，1：单体；2：施工场区
    private String regionalType;

    /**
     * Container for the monomer, flow section and floor choices; visible only while the range
     * spinner is on the monomer entry.
     */
    @BindView(R.id.ll_region_details)
    LinearLayout ll_region_details;

    //单体
    @BindView(R.id.sp_monomer)
    Spinner sp_monomer;
    /**
     * One label per entry of problemTrackingSettingList in the same order and with no placeholder,
     * so a monomer spinner position indexes the settings list directly.
     */
    private ArrayList<String> monomerList = new ArrayList<>();
    private ArrayAdapter<String> monomerAdapter;

    @BindView(R.id.tv_monomer)
    TextView tv_monomer;


    /**
     * Flow section spinner; the field name differs from its view id.
     */
    @BindView(R.id.sp_flow_process)
    Spinner sp_flowSectionName;
    /**
     * flowSectionList holds the placeholder at 0 and then one name per flowSectionBeanList entry,
     * so label 3 belongs to bean 2.
     */
    private ArrayList<String> flowSectionList = new ArrayList<>();
    private ArrayList<FlowSection> flowSectionBeanList = new ArrayList<>();
    private ArrayAdapter<String> flowSectionAdapter;


    //流水段
    private FlowSection flowSection;

    //楼层
    @BindView(R.id.sp_floor)
    Spinner sp_floorName;
    /**
     * Same layout as the flow section lists: the placeholder at 0, then one floor name per
     * floorBeanList entry.
     */
    private ArrayList<String> floorList = new ArrayList<>();
    private ArrayList<Floor> floorBeanList = new ArrayList<>();
    private ArrayAdapter<String> floorAdapter;

    //整改人员
    @BindView(R.id.sp_rectification_person)
    Spinner sp_rectification_person;
    /**
     * Placeholder, then one user name per entry of rectificationPersonArrayList, rebuilt whenever
     * a setting is chosen.
     */
    private ArrayList<String> rectificationPersonList = new ArrayList<>();
    private ArrayAdapter<String> rectificationPersonAdapter;

    @BindView(R.id.tv_rectification_person)
    TextView tv_rectification_person;

    //整改班组
    @BindView(R.id.sp_rectification_team)
    Spinner sp_rectification_team;
    /**
     * Placeholder, then one team name per entry of teamList, rebuilt together with the person
     * labels.
     */
    private ArrayList<String> rectificationTeamList = new ArrayList<>();
    private ArrayAdapter<String> rectificationTeamAdapter;

    @BindView(R.id.tv_rectification_team)
    TextView tv_rectification_team;

    //复查人员
    @BindView(R.id.sp_reviewer)
    Spinner sp_reviewer;
    /**
     * Placeholder plus reviewer names, filled once by getReviewerData when the activity starts.
     */
    private ArrayList<String> reviewerList = new ArrayList<>();
    private ArrayAdapter<String> reviewerAdapter;
    /**
     * Participants picked in ChooseChargePersonActivity; the result replaces the whole list, and
     * it is sent as the problem's user list.
     */
    private ArrayList<User> userArrayList = new ArrayList<>();
    /**
     * Reviewers in the same order as reviewerList minus its placeholder.
     */
    private ArrayList<User> reviewerArrayList = new ArrayList<>();
    //复查人员
    private User reviewer;

    //问题类型
    @BindView(R.id.tv_problem_type)
    TextView tv_problem_type;

    //上传照片
    private ArrayList<String> photoList = new ArrayList<>();
    /**
     * Server file paths in upload order; the submit methods join them with commas into the img
     * field.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();

    /**
     * Settings from the latest getListProblemTrackingData response; replaced on each success and
     * emptied by clearMonomer.
     */
    private ArrayList<ProblemTrackingSetting> problemTrackingSettingList=new ArrayList<>();

    /**
     * The chosen setting; its id becomes problemTrackingSettingId, and its user and team lists
     * feed the rectification spinners.
     */
    private ProblemTrackingSetting problemTrackingSetting;

    /**
     * Assigned from the chosen setting's user list; the person spinner's position p reads entry p
     * - 1.
     */
    private ArrayList<RectificationPerson> rectificationPersonArrayList=new ArrayList<>();

    /**
     * Assigned from the chosen setting's team list; the team spinner's position p reads entry p -
     * 1.
     */
    private ArrayList<Team> teamList=new ArrayList<>();

    /**
     * Index in photoList of the photo being uploaded; reset to 0 on every submit.
     */
    private int index = 0;
    /**
     * Set when the upload chain starts and cleared by every failure path; a successful submit
     * finishes the activity without clearing it.
     */
    private boolean isUploading = false; //上传进行中

    //安全问题跟踪ID
    private int problemTrackingSettingId;
    //整改人员配置ID
    private int problemTrackingSettingUserId;
    //整改班组配置ID
    private int problemTrackingSettingTeamId;


    /**
     * Extra key under which the photo taker returns its chosen paths.
     */
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";

    /**
     * Request code 1 is shared by the photo taker and the participant chooser; onActivityResult
     * tells them apart by result code, RESULT_OK for photos and 3 for participants.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    /**
     * Request code for the enlarged preview, whose selection replaces the whole photo list.
     */
    private static final int RC_PHOTO_PREVIEW = 2;
    /**
     * Problem description; on submit its trimmed length must be from 10 to 100 characters.
     */
    @BindView(R.id.et_remark)
    EditText et_remark;

    //班组ID
    private int teamId;
    //班组名称
    private String teamName;

    //整改人员
    private String rectificationPersonnel;
    /**
     * 0, with a null name, while the person spinner shows its placeholder.
     */
    private int rectificationPersonnelId;

    //问题类型
    private int problemTypeId;
    /**
     * Shown in tv_problem_type after ProblemTypeActivity returns; the submit check reads the text
     * view, not this field.
     */
    private String problemTypeName;
    /**
     * Uptime of the last accepted upload click; any click within 3000 ms of it is ignored.
     */
    private long lastClickTime;

    /**
     * Chosen floor or null; its glId is sent as glId on submit and as selectGlId to the drawing
     * screen.
     */
    private Floor floor;
    /**
     * Overwritten from the intent extras in onActivityStart; "2" selects the quality endpoints,
     * any other value the safety ones.
     */
    private String addType = "1";

    /**
     * Builds the date format and picker before anything can format a date, binds all spinners,
     * then loads reviewers. Spinner selection callbacks arrive after layout, so the range
     * spinner's initial position 0 is what starts the first settings load.
     */
    @Override
    protected void onActivityStart() {

        // Kept for the anonymous callbacks below, where this would refer to the callback.
        this.context = this;
        //初始化日期格式
        sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // At most 6 photos, shown 4 per row, with adding, removing and drag sorting enabled; the
        // delegate callbacks keep photoList in step.
        mPhotosSnpl.setMaxItemCount(6);
        mPhotosSnpl.setEditable(true);
        mPhotosSnpl.setPlusEnable(true);
        mPhotosSnpl.setSortable(true);
        mPhotosSnpl.setDelegate(this);
        mPhotosSnpl.setItemSpanCount(4);
        //获取上报类型，2：质量问题；其他：安全问题
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry an extras bundle; a missing addType leaves null, which
        // the check below handles as a safety report.
        addType = extras.getString("addType");
        if ("2".equals(addType)) {
            tv_title.setText("新质量问题上报");
        } else {
            tv_title.setText("新安全问题上报");
        }
        // Must run before rl_select_time can be clicked, since that click shows mDialogAll.
        initDatePicker();
        // Hidden until the range spinner selects the monomer entry.
        ll_region_details.setVisibility(View.GONE);
        //初始化下拉框
        initSpinner(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // One listener serves the range, monomer, person and team spinners, dispatched by
                // view id.
                switch (parent.getId()) {
                    case R.id.sp_problem_range:
                        // Site area: drops the monomer lists and both rectification lists from an
                        // earlier monomer choice, then reloads settings with regionalType "2"; the
                        // success handler then fills person and team from the first setting.
                        if (position == 0) {
                            clearMonomer();
                            clearRectificationTeam();
                            clearRectificationPerson();
                            ll_region_details.setVisibility(View.GONE);
                            regionalType = "2";
                            getListProblemTrackingData();
                        } else {
                            ll_region_details.setVisibility(View.VISIBLE);
                            regionalType = "1";
                            getListProblemTrackingData();
                        }
                        break;

                    case R.id.sp_monomer:
                        // The monomer spinner has no placeholder, so position 0 is the first
                        // setting.
                        problemTrackingSetting = problemTrackingSettingList.get(position);
                        rectificationPersonArrayList = problemTrackingSetting.getProblemTrackingSettingUserList();
                        teamList=problemTrackingSetting.getProblemTrackingSettingTeamList();
                        // Selections are reset before the lists are rebuilt because
                        // setSelection(0) raises no callback when the spinner is already at 0,
                        // which would otherwise leave the old person and team ids in place.
                        problemTrackingSettingUserId = 0;
                        rectificationPersonnelId = 0;
                        rectificationPersonnel = null;
                        rectificationPersonList.clear();
                        rectificationPersonList.add("请选择");
                        for (int i = 0; i < rectificationPersonArrayList.size(); i++) {
                            rectificationPersonList.add(rectificationPersonArrayList.get(i).getUserName());
                        }
                        rectificationPersonAdapter.notifyDataSetChanged();
                        sp_rectification_person.setSelection(0);

                        problemTrackingSettingTeamId=0;
                        teamId = 0;
                        teamName = null;
                        rectificationTeamList.clear();
                        rectificationTeamList.add("请选择");
                        for (int i = 0; i < teamList.size(); i++) {
                            rectificationTeamList.add(teamList.get(i).getTeamName());
                        }
                        rectificationTeamAdapter.notifyDataSetChanged();
                        sp_rectification_team.setSelection(0);

                        // The monomer's modelMonomerId drives the flow section load; the old
                        // sections are cleared first so none stays selectable while the request is
                        // running.
                        problemTrackingSettingId = problemTrackingSetting.getId();
                        clearFlowSection();
                        getFlowSectionInfo(problemTrackingSetting.getModelMonomerId());
                        break;

                    case R.id.sp_rectification_person:
                        // The placeholder at 0 leaves all three fields empty; position 2, for
                        // example, reads rectificationPersonArrayList entry 1 for the setting id,
                        // user id and name.
                        problemTrackingSettingUserId = 0;
                        rectificationPersonnelId = 0;
                        rectificationPersonnel = null;
                        if (position!=0) {
                            problemTrackingSettingUserId = rectificationPersonArrayList.get(position-1).getId();
                            rectificationPersonnelId = rectificationPersonArrayList.get(position-1).getUserId();
                            rectificationPersonnel = rectificationPersonArrayList.get(position-1).getUserName();
                        }
                        break;

                    case R.id.sp_rectification_team:
                        // Same mapping for teams; teamName stays null on the placeholder, and the
                        // submit check rejects a null teamName.
                        problemTrackingSettingTeamId=0;
                        teamId = 0;
                        teamName = null;
                        if(position!=0) {
                            problemTrackingSettingTeamId=teamList.get(position-1).getId();
                            teamId = teamList.get(position-1).getTeamId();
                            teamName = teamList.get(position-1).getTeamName();
                        }
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        //流水段
        flowSectionAdapter = new ArrayAdapter<>(AddSafetyProblemActivity.this, R.layout.item_spinner, flowSectionList);
        // The flow section adapter is bound here rather than in initSpinner, but before any
        // response can notify it, because responses arrive only after onActivityStart returns.
        flowSectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_flowSectionName.setAdapter(flowSectionAdapter);
        sp_flowSectionName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // flowSection is cleared first so the placeholder leaves nothing selected.
                // Choosing a real section clears the old section's floor and loads its floors,
                // using the section's id as modelId.
                flowSection = null;
                if (position != 0) {
                    flowSection = flowSectionBeanList.get(position - 1);
                    clearFloor();
                    getFloor(flowSection.getId());
                } else {
                    // The placeholder also empties the floor list, so floors of a section chosen
                    // earlier cannot be picked.
                    clearFloor();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //楼层
        floorAdapter = new ArrayAdapter<String>(AddSafetyProblemActivity.this, R.layout.item_spinner, floorList);
        floorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_floorName.setAdapter(floorAdapter);
        sp_floorName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any floor change, including back to the placeholder, blanks the drawing
                // coordinate, which belonged to the earlier floor.
                floor = null;
                clearDrawing();
                if (position != 0) {
                    floor = floorBeanList.get(position - 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Reviewers load on their own, separate from the range and monomer chain.
        initReviewer();

    }

    /**
     * Binds the adapter and listener before the request so the response can notify the adapter
     * that is already attached.
     */
    private void initReviewer() {
        reviewerAdapter = new ArrayAdapter<>(AddSafetyProblemActivity.this, R.layout.item_spinner, reviewerList);
        reviewerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_reviewer.setAdapter(reviewerAdapter);
        sp_reviewer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position p above 0 maps to reviewerArrayList entry p - 1; the placeholder clears
                // the reviewer, which fails the submit check.
                if (position != 0) {
                    reviewer = reviewerArrayList.get(position - 1);
                    Logger.e("reviewer.getUserName=" + reviewer.getUserName());
                } else {
                    reviewer = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Issued once per activity; the response handler appends without clearing.
        getReviewerData();
    }

    /**
     * Fetches the user list and appends a placeholder plus every user name to reviewerList, so a
     * second call would add a second placeholder and repeat each name.
     */
    private void getReviewerData() {
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("获取负责人数据请求成功：" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.getString("code");
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        ArrayList<User> moduleArrayList = gson.fromJson(object.getString("result"), new TypeToken<List<User>>() {
                        }.getType());
                        // The parsed users are appended in server order, which is also the label
                        // order below.
                        reviewerArrayList.addAll(moduleArrayList);
                        reviewerList.add("请选择");
                        for (int i = 0; i < reviewerArrayList.size(); i++) {
                            reviewerList.add(reviewerArrayList.get(i).getUserName());
                        }
                        reviewerAdapter.notifyDataSetChanged();
                    } else {
                        // A non-zero code only shows a toast, leaving the reviewer spinner empty
                        // so no reviewer can be chosen; JSON parse errors are only printed.
                        Toast.makeText(context, "获取信息失败!", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFault(String errorMsg) {
                // Closes any loading dialog that is still showing before the error is shown.
                promptDialog.dismissImmediately();
                ToastUtils.toastShort(context, errorMsg);
            }
        };
        UserSubscribe.getListUser(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context));
    }

    //初始化下拉框
    private void initSpinner(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        //问题范围
        problemRangeList.add("施工场区");
        // The order of these two adds sets the meaning of positions 0 and 1 in the shared
        // listener.
        problemRangeList.add("单体");

        // Binding the adapter makes the spinner select position 0 after layout, which sends the
        // first site area settings request.
        problemRangeAdapter = new ArrayAdapter<String>(this, R.layout.item_spinner, problemRangeList);
        problemRangeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_problem_range.setAdapter(problemRangeAdapter);
        sp_problem_range.setOnItemSelectedListener(onItemSelectedListener);

        //单体
        monomerAdapter = new ArrayAdapter<String>(this, R.layout.item_spinner, monomerList);
        // No placeholder is added for monomers; getListProblemTrackingData fills monomerList
        // directly from the settings.
        monomerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_monomer.setAdapter(monomerAdapter);
        sp_monomer.setOnItemSelectedListener(onItemSelectedListener);


        //整改人员
        rectificationPersonAdapter = new ArrayAdapter<String>(this, R.layout.item_spinner, rectificationPersonList);
        // The person and team lists start empty and get their placeholder only when a setting is
        // applied.
        rectificationPersonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_rectification_person.setAdapter(rectificationPersonAdapter);
        sp_rectification_person.setOnItemSelectedListener(onItemSelectedListener);

        //班组
        rectificationTeamAdapter = new ArrayAdapter<String>(this, R.layout.item_spinner, rectificationTeamList);
        rectificationTeamAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_rectification_team.setAdapter(rectificationTeamAdapter);
        sp_rectification_team.setOnItemSelectedListener(onItemSelectedListener);
    }

    //获取安全问题设置信息
    private void getListProblemTrackingData() {
        // Sends regionalType, which must already be set by the range listener, because the
        // response handler branches on it.
        JSONObject params = new JSONObject();
        try {
            params.put("regionalType", regionalType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loading dialog shown here is turned into a success message on success, or dismissed
        // on fault.
        promptDialog.showLoading("");
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                promptDialog.showSuccess("数据获取成功!");
                Logger.e("安全问题-获取单体信息、整改人员、整改班组数据请求成功：" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.getString("code");
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        ArrayList<ProblemTrackingSetting> problemTrackingSettingListTemp = gson.fromJson(object.getString("result"), new TypeToken<List<ProblemTrackingSetting>>() {
                        }.getType());
                        // Replaces the settings, so monomer positions always index the latest
                        // response.
                        problemTrackingSettingList.clear();
                        problemTrackingSettingList.addAll(problemTrackingSettingListTemp);
                        // For "1" only the monomer labels are rebuilt; person and team wait for a
                        // monomer to be chosen.
                        if ("1".equals(regionalType)) {
                            monomerList.clear();
                            for (int i = 0; i < problemTrackingSettingList.size(); i++) {
                                monomerList.add(problemTrackingSettingList.get(i).getMonomerName());
                            }
                            monomerAdapter.notifyDataSetChanged();
                        } else if ("2".equals(regionalType)) {
                            // Site area uses the first setting; an empty result makes get(0) throw
                            // an IndexOutOfBoundsException, which the JSONException catch below
                            // does not handle.
                            problemTrackingSetting = problemTrackingSettingList.get(0);
                            problemTrackingSettingId = problemTrackingSetting.getId();
                            // Site area reports carry no section or floor, so both are emptied;
                            // the person and team rebuild below matches the monomer case of the
                            // listener.
                            clearFlowSection();
                            clearFloor();
                            rectificationPersonArrayList = problemTrackingSetting.getProblemTrackingSettingUserList();
                            teamList=problemTrackingSetting.getProblemTrackingSettingTeamList();
                            problemTrackingSettingUserId = 0;
                            rectificationPersonnelId = 0;
                            rectificationPersonnel = null;
                            rectificationPersonList.clear();
                            rectificationPersonList.add("请选择");
                            for (int i = 0; i < rectificationPersonArrayList.size(); i++) {
                                rectificationPersonList.add(rectificationPersonArrayList.get(i).getUserName());
                            }
                            rectificationPersonAdapter.notifyDataSetChanged();
                            sp_rectification_person.setSelection(0);

                            problemTrackingSettingTeamId=0;
                            teamId = 0;
                            teamName = null;
                            rectificationTeamList.clear();
                            rectificationTeamList.add("请选择");
                            for (int i = 0; i < teamList.size(); i++) {
                                rectificationTeamList.add(teamList.get(i).getTeamName());
                            }
                            rectificationTeamAdapter.notifyDataSetChanged();
                            sp_rectification_team.setSelection(0);
                        }

                    } else {
                        // On a non-zero code the server's msg text is shown and the lists keep
                        // their earlier contents.
                        ToastUtils.toastShort(context, object.getString("msg"));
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
        // Sends the request built above; the success handler runs the branch for the regionalType
        // that is current when the response arrives.
        UserSubscribe.getListProblemTrackingSetting(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), params);
    }


    //获取流水段信息
    private void getFlowSectionInfo(int modelMonomerId) {
        // Loads the flow sections of one monomer, keyed by the setting's modelMonomerId.
        JSONObject params = new JSONObject();
        try {
            params.put("modelMonomerId", modelMonomerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("获取流水段信息成功：" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.getString("code");
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        ArrayList<FlowSection> moduleArrayList = gson.fromJson(object.getString("result"), new TypeToken<List<FlowSection>>() {
                        }.getType());
                        // Both lists are rebuilt together, with the placeholder first, so labels
                        // and beans stay offset by one; setSelection(0) then resets the section
                        // listener.
                        flowSectionBeanList.clear();
                        flowSectionList.clear();
                        flowSectionList.add("请选择");
                        flowSectionBeanList.addAll(moduleArrayList);
                        for (int i = 0; i < flowSectionBeanList.size(); i++) {
                            flowSectionList.add(flowSectionBeanList.get(i).getFlowSectionName());
                        }
                        flowSectionAdapter.notifyDataSetChanged();
                        sp_flowSectionName.setSelection(0);
                    } else {
                        // On a non-zero code only a generic toast is shown; the list keeps the
                        // placeholder left by clearFlowSection.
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
        ProjectProgressSubscribe.getFlowSection(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), params);
    }

    //获取楼层信息
    private void getFloor(int modelId) {
        // modelId here is the chosen flow section's id, as the section listener passes it.
        JSONObject params = new JSONObject();
        try {
            params.put("modelId", modelId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("获取楼层信息成功：" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.getString("code");
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        ArrayList<Floor> floorArrayList = gson.fromJson(object.getString("result"), new TypeToken<List<Floor>>() {
                        }.getType());
                        // No setSelection here, since clearFloor already moved the floor spinner
                        // to the placeholder before this request.
                        floorBeanList.clear();
                        floorList.clear();
                        floorList.add("请选择");
                        floorBeanList.addAll(floorArrayList);
                        for (int i = 0; i < floorBeanList.size(); i++) {
                            floorList.add(floorBeanList.get(i).getName());
                        }
                        floorAdapter.notifyDataSetChanged();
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
        ProjectProgressSubscribe.getFloor(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), params);
    }

    //上传照片
    private void upPhoto(String imgPath) {
        // Sends the file with a plain-text "type" part of "1"; each call uploads one photo and, on
        // success, starts the next one.
        Map<String, RequestBody> params = new HashMap<String, RequestBody>();
        RequestBody type = RequestBody.create(MediaType.parse("text/plain"), "1");
        params.put("type", type);
        File file = new File(imgPath);
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                try {
                    JSONObject job = new JSONObject(result);
                    //code为0则请求接口成功
                    String code = job.getString("code");
                    // Each success stores the returned filePath and advances index. With three
                    // photos: p0 gives path0 and index 1, p1 gives index 2, p2 gives index 3,
                    // which equals the size, so the record is posted with three paths.
                    if ("0".equals(code)) {
                        JSONObject objcet = new JSONObject(job.getString("result"));
                        String filePath = objcet.getString("filePath");
                        imgUrlList.add(filePath);
                        index++;
                        if (index < photoList.size()) {
                            upPhoto(photoList.get(index));
                        } else {
                            // The last upload picks the endpoint by addType, the same rule as the
                            // title.
                            if ("2".equals(addType)) {
                                upQualityProblem();
                            } else {
                                upSafetyProblem();
                            }
                        }
                    } else {
                        // Any failure stops the chain and clears isUploading, so a later click can
                        // restart from the first photo.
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
                isUploading = false;
                // Network faults end the chain the same way as a rejected upload.
                promptDialog.dismissImmediately();
                ToastUtils.toastShort(context, errorMsg);
            }
        };
        SysDictSubscribe.upFile(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context),
                file, params);
    }


    //上传安全问题
    private void upSafetyProblem() {
        // Joins paths with commas and no trailing comma: ["a", "b"] gives "a,b", and an empty list
        // gives "".
        StringBuffer imgUrls = new StringBuffer();
        for (int i = 0; i < imgUrlList.size(); i++) {
            if (i == imgUrlList.size() - 1) {
                imgUrls.append(imgUrlList.get(i));
            } else {
                imgUrls.append(imgUrlList.get(i) + ",");
            }
        }
        JSONObject params = new JSONObject();
        try {
            params.put("regionalType", regionalType);
            // Monomer reports add modelId, the flow section id, and glId from the floor; the
            // submit checks require both to be set when regionalType is "1".
            if ("1".equals(regionalType)) {
                params.put("modelId", flowSection.getId());
                params.put("glId", floor.getGlId());
            }
            params.put("problemTrackingSettingId", problemTrackingSettingId);
            params.put("problemTypeId", problemTypeId);
            // The coordinate is included only when a drawing position was chosen.
            if (!TextUtils.isEmpty(tv_choose_drawing.getText().toString().trim())) {
                params.put("coordinatePosition", tv_choose_drawing.getText().toString().trim());
            }

            // reviewer is non-null here because the submit checks require it.
            params.put("reviewPersonnelId", reviewer.getUserId());
            params.put("reviewPersonnel", reviewer.getUserName());
            // Per-problem details are nested under safetyProblemDetail, and the rectification
            // choices may still be 0 or null.
            JSONObject safetyProblemDetail = new JSONObject();
            safetyProblemDetail.put("img", imgUrls.toString());
            safetyProblemDetail.put("remark", et_remark.getText().toString().trim());
            safetyProblemDetail.put("problemTrackingSettingTeamId", problemTrackingSettingTeamId);
            safetyProblemDetail.put("problemTrackingSettingUserId", problemTrackingSettingUserId);
            // On Android, JSONObject.put with a null value removes the key, so a placeholder
            // person or team omits the name field rather than sending null.
            safetyProblemDetail.put("rectificationPersonnel", rectificationPersonnel);
            safetyProblemDetail.put("rectificationPersonnelId", rectificationPersonnelId);
            safetyProblemDetail.put("teamId", teamId);
            safetyProblemDetail.put("teamName", teamName);
            // The deadline is the text shown in tv_close_date, in the "yyyy-MM-dd HH:mm:ss" format
            // set by sf.
            safetyProblemDetail.put("timeLimitRectification", tv_close_date.getText().toString().trim());
            params.put("safetyProblemDetail", safetyProblemDetail);

            // Participants are sent only when at least one was chosen.
            if (userArrayList.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < userArrayList.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("userId", userArrayList.get(i).getUserId());
                    jsonObject.put("userName", userArrayList.get(i).getUserName());
                    jsonArray.put(jsonObject);
                }
                params.put("safetyProblemUserList", jsonArray);
            }
        } catch (JSONException e) {
            // A JSON error is only printed; the request still goes out with the fields that were
            // set before it.
            e.printStackTrace();
        }
        Logger.e(" 安全新增请求字段=" + params.toString());
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                // The dialog is closed before the response is parsed, so every outcome leaves it
                // dismissed.
                promptDialog.dismissImmediately();
                try {
                    JSONObject object = new JSONObject(result);
                    //code为0则请求接口成功
                    String code = object.getString("code");
                    // Success closes the form; a rejection clears isUploading and shows msg, and a
                    // later submit uploads every photo again.
                    if ("0".equals(code)) {
                        finish();
                    } else {
                        isUploading = false;
                        ToastUtils.toastShort(context, object.getString("msg"));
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
        // The safety endpoint receives the JSON object built above.
        RfidSubscribe.addSafetyProblem(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), params);
    }

    //上传质量问题
    private void upQualityProblem() {
        // Builds the quality record from the same fields as the safety one, under
        // qualityProblemDetail and qualityProblemUserList.
        StringBuffer imgUrls = new StringBuffer();
        for (int i = 0; i < imgUrlList.size(); i++) {
            if (i == imgUrlList.size() - 1) {
                imgUrls.append(imgUrlList.get(i));
            } else {
                imgUrls.append(imgUrlList.get(i) + ",");
            }
        }
        JSONObject params = new JSONObject();
        try {
            params.put("regionalType", regionalType);
            if ("1".equals(regionalType)) {
                params.put("modelId", flowSection.getId());
                params.put("glId", floor.getGlId());
            }
            params.put("problemTrackingSettingId", problemTrackingSettingId);
            params.put("problemTypeId", problemTypeId);
            // Unlike the safety request, coordinatePosition is always sent, as an empty string
            // when no drawing position was chosen.
            params.put("coordinatePosition", tv_choose_drawing.getText().toString().trim());
            params.put("reviewPersonnelId", reviewer.getUserId());
            params.put("reviewPersonnel", reviewer.getUserName());
            JSONObject qualityProblemDetail = new JSONObject();
            qualityProblemDetail.put("img", imgUrls.toString());
            qualityProblemDetail.put("remark", et_remark.getText().toString().trim());

            qualityProblemDetail.put("problemTrackingSettingTeamId", problemTrackingSettingTeamId);
            qualityProblemDetail.put("problemTrackingSettingUserId", problemTrackingSettingUserId);

            qualityProblemDetail.put("rectificationPersonnel", rectificationPersonnel);
            qualityProblemDetail.put("rectificationPersonnelId", rectificationPersonnelId);
            qualityProblemDetail.put("teamId", teamId);
            qualityProblemDetail.put("teamName", teamName);
            qualityProblemDetail.put("timeLimitRectification", tv_close_date.getText().toString().trim());
            params.put("qualityProblemDetail", qualityProblemDetail);

            // The participant array is always sent here, empty when no one was chosen.
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < userArrayList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userId", userArrayList.get(i).getUserId());
                jsonObject.put("userName", userArrayList.get(i).getUserName());
                jsonArray.put(jsonObject);
            }
            params.put("qualityProblemUserList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.e(" 质量新增请求字段=" + params.toString());
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                promptDialog.dismissImmediately();
                try {
                    JSONObject object = new JSONObject(result);
                    //code为0则请求接口成功
                    String code = object.getString("code");
                    if ("0".equals(code)) {
                        finish();
                    } else {
                        isUploading = false;
                        ToastUtils.toastShort(context, object.getString("msg"));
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
        // The quality endpoint receives the JSON object built above; its response is handled the
        // same way as the safety one.
        RfidSubscribe.addQualityProblem(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), params);
    }


    /**
     * Back, drawing, deadline, problem type, participants and submit all route through this
     * handler.
     */
    @OnClick({R.id.rl_problem_type, R.id.ll_notice_person, R.id.rl_select_time, R.id.ll_goback, R.id.ll_upload, R.id.tv_choose_drawing})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goback:
                finish();
                break;
            case R.id.tv_choose_drawing:
                JSONObject params = new JSONObject();
                try {
                    // The drawing screen needs a chosen section and floor; it receives modelId,
                    // modelUrl and selectGlId as one JSON string, and its result comes back with
                    // request code 5 and result code 3.
                    if (flowSection == null) {
                        ToastUtils.toastShort(context, "流水段未选择");
                        return;
                    }
                    params.put("modelId", flowSection.getId());
                    params.put("modelUrl", flowSection.getModelUrl());
                    JSONArray jsonArray = new JSONArray();
                    if (floor == null) {
                        ToastUtils.toastShort(context, "楼层未选择");
                        return;
                    }
                    params.put("selectGlId", floor.getGlId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(context, DrawingLocationActivity.class);
                intent.putExtra("regionInfo", params.toString());
                startActivityForResult(intent, 5);
                break;
            case R.id.rl_select_time:
                // Shows the date picker built in initDatePicker; the chosen time arrives in
                // onDateSet.
                mDialogAll.showNow(getSupportFragmentManager(), "all");
                break;

            case R.id.rl_problem_type:
                // Request code 5 is shared with the drawing screen; a problem type comes back with
                // result code 5.
                Intent intent5 = new Intent(context, ProblemTypeActivity.class);
                intent5.putExtra("addType", addType);
                startActivityForResult(intent5, 5);
                break;
            case R.id.ll_notice_person:
                // Passes the current participants under userList; the reply uses request code 1
                // and result code 3, which tells it apart from photos.
                Intent intent2 = new Intent(context, ChooseChargePersonActivity.class);
                intent2.putExtra("title", "参与人");
                Bundle bundle2 = new Bundle();
                Logger.e("选择负责人userArrayList.size()=" + userArrayList.size());
                bundle2.putSerializable("userList", userArrayList);
                intent2.putExtra("Bundle", bundle2);//用Bundle携带数据
                startActivityForResult(intent2, RC_CHOOSE_PHOTO);
                break;
            case R.id.ll_upload:
                //防止重复点击
                long currentTime = SystemClock.uptimeMillis();
                if (currentTime - lastClickTime < 3000) {
                    return;
                }
                lastClickTime = currentTime;
                // Checks run in order, and only the first failing one shows its toast; nothing
                // uploads until all of them pass.
                if (photoList.size() == 0) {
                    Toast.makeText(context, "未添加图片!", Toast.LENGTH_SHORT).show();

                } else if (TextUtils.isEmpty(et_remark.getText().toString().trim())) {
                    Toast.makeText(context, "请填写问题描述", Toast.LENGTH_SHORT).show();
                } else if (et_remark.getText().toString().trim().length() < 10) {
                    Toast.makeText(context, "问题描述不能少于10个字", Toast.LENGTH_SHORT).show();
                } else if (et_remark.getText().toString().trim().length() > 100) {
                    Toast.makeText(context, "问题描述不能大于100个字!", Toast.LENGTH_SHORT).show();
                } else if ("1".equals(regionalType) && flowSection == null) {
                    Toast.makeText(context, "流水段未选择!", Toast.LENGTH_SHORT).show();
                } else if ("1".equals(regionalType) && floor == null) {
                    Toast.makeText(context, "楼层未选择!", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(teamName)) {
                    Toast.makeText(context, "班组信息未获取到", Toast.LENGTH_SHORT).show();
                } else if (reviewer == null) {
                    Toast.makeText(context, "复查人员未选择!", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(tv_close_date.getText().toString().trim())) {
                    Toast.makeText(context, "未选择整改期限!", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(tv_problem_type.getText().toString().trim())) {
                    Toast.makeText(context, "未选择问题类型", Toast.LENGTH_SHORT).show();
                } else {
                    // The debounce alone lets a click through once 3 s have passed; this flag
                    // blocks a second chain while uploads are still running.
                    if (isUploading) {
                        return;
                    }
                    isUploading = true;
                    // Restarts the upload chain from the first photo, dropping the paths of an
                    // earlier attempt.
                    index = 0;
                    imgUrlList.clear();
                    // photoList is non-empty here because of the first check.
                    upPhoto(photoList.get(index));
                }
                break;
            default:
                break;
        }

    }

    //添加照片
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Adding always goes through the permission request, which then opens the photo taker.
        requestFilePermissions();
    }

    //拍照及选取照片所需的权限
    private final static String[] requestPermission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
            .permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * On grant, opens TakePhotoPreviewActivity with the current photo count under "size"; its
     * photos return with RC_CHOOSE_PHOTO. A plain denial does nothing, while a permanent one opens
     * the app's permission settings.
     */
    public void requestFilePermissions() {
        EasyPermissions.request(AddSafetyProblemActivity.this, new OnRequestCallBack() {
            @Override
            public void hasPermission(List<PermissionInfo> acceptPermission) {
                Toast.makeText(context, "获取SD卡读取写入权限成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(context, TakePhotoPreviewActivity.class);
                intent.putExtra("size", photoList.size());
                startActivityForResult(intent, RC_CHOOSE_PHOTO);
            }

            @Override
            public void noPermission(List<PermissionInfo> refusePermission, boolean hasAskNever) {

                if (hasAskNever) {
                    Toast.makeText(context, "被永久拒绝授权，请手动授予权限", Toast.LENGTH_SHORT).show();
                    PermissionUtils.gotoPermissionSettings(context);
                }
            }
        }, requestPermission);
    }

    //权限申请结果交给EasyPermissions处理
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards results to EasyPermissions so that the callback in requestFilePermissions is
        // called.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //删除照片
    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the item from the grid and then rebuilds photoList from the models list the
        // layout passes in.
        mPhotosSnpl.removeItem(position);
        photoList.clear();
        photoList.addAll(models);
    }

    //放大照片
    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Previews the current photos with all of them selected, capped at the grid's maximum; the
        // result replaces both the grid and photoList.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(mPhotosSnpl.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build();
        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
    }

    //返回回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photos from the taker are appended to both photoList and the grid, so the two keep the
        // same order; the preview's selection replaces both.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            ArrayList<String> photos = data.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
            photoList.addAll(photos);
            mPhotosSnpl.addMoreData(photos);
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
            photoList.clear();
            photoList.addAll(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }

        //选择参与人返回
        if (resultCode == 3 && requestCode == 1) {
            Bundle bundle = data.getBundleExtra("BUNDLE");
            userArrayList = (ArrayList<User>) bundle.getSerializable("ARRAYLIST");
            Logger.e("userArrayList=" + userArrayList.get(0));
            Logger.e("userArrayList.size()=" + userArrayList.size());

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
        // Problem type result; the id is sent as problemTypeId.
        if (resultCode == 5 && requestCode == 5) {
            problemTypeId = data.getExtras().getInt("problemTypeId");
            problemTypeName = data.getExtras().getString("problemTypeName");
            // The hint is cleared and the name set, so the non-empty text now passes the problem
            // type check.
            tv_problem_type.setHint("");
            tv_problem_type.setText(problemTypeName);
            Logger.e("problemTypeId=" + problemTypeId);
        }

        // The drawing result fills tv_choose_drawing, whose text is later sent as
        // coordinatePosition.
        if (resultCode == 3 && requestCode == 5) {

            String result = data.getExtras().getString("result");
            tv_choose_drawing.setText(result);

        }

    }

    //拖拽排序的
    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        // After a drag, photoList follows the new order, so photos upload in the order shown.
        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
        photoList.clear();
        photoList.addAll(models);
    }

    //参与人
    @BindView(R.id.tv_person)
    ScrollingTextView tv_person;

    /**
     * Built in initDatePicker and shown by the rl_select_time click.
     */
    TimePickerDialog mDialogAll;
    @BindView(R.id.tv_close_date)
    TextView tv_close_date;

    @Override
    protected int setLayout() {
        // Layout whose views the @BindView fields refer to.
        return R.layout.activity_add_safety_problem;
    }

    /**
     * Created in onActivityStart before any date can be formatted.
     */
    private SimpleDateFormat sf;

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The picked time is shown as text, and that text is sent as timeLimitRectification.
        String text = getDateToString(millseconds);
        Logger.e("时间=" + text);
        tv_close_date.setText(text);
    }

    /**
     * Formats with sf in the device's default time zone, so a given millisecond value can show
     * different clock times on devices set to different zones.
     */
    public String getDateToString(long time) {
        Date d = new Date(time);
        return sf.format(d);
    }


    /**
     * 描述：初始化时间选择器.
     */
    private void initDatePicker() {
        // 10L makes the whole product a long: 10 × 365 × 86,400,000 = 315,360,000,000 ms, which
        // would overflow an int; leap days are not counted.
        long tenYears = 10L * 365 * 1000 * 60 * 60 * 24L;
        // The range runs from now to ten years ahead, so a past deadline cannot be picked;
        // Type.ALL shows year through minute wheels, and the callback is onDateSet.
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
                .setMaxMillseconds(System.currentTimeMillis() + tenYears)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.background_blue))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_gray))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.text_red))
                .setWheelItemTextSize(12)
                .build();
    }

    /**
     * Empties the monomer labels and settings with no placeholder, matching how the monomer
     * spinner is filled, and drops the drawing coordinate.
     */
    private void clearMonomer() {
        monomerList.clear();
        problemTrackingSettingList.clear();
        monomerAdapter.notifyDataSetChanged();
        tv_choose_drawing.setText("");
    }

    /**
     * Leaves both team lists empty, without a placeholder, until a setting is applied again.
     */
    private void clearRectificationTeam() {
        teamId = 0;
        teamName=null;
        rectificationTeamList.clear();
        teamList.clear();
        rectificationTeamAdapter.notifyDataSetChanged();
    }

    /**
     * Resets the chosen person and empties both person lists, again without a placeholder.
     */
    private void clearRectificationPerson() {
        problemTrackingSettingUserId = 0;
        rectificationPersonnelId = 0;
        rectificationPersonnel = null;
        rectificationPersonList.clear();
        rectificationPersonArrayList.clear();
        rectificationPersonAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the placeholder row so the spinner always has an item 0; the selection itself is reset
     * when getFlowSectionInfo succeeds.
     */
    private void clearFlowSection() {
        flowSection = null;
        flowSectionBeanList.clear();
        flowSectionList.clear();
        flowSectionList.add("请选择");
        flowSectionAdapter.notifyDataSetChanged();
        tv_choose_drawing.setText("");
    }

    /**
     * Also moves the spinner to the placeholder; the floor listener then reruns clearDrawing,
     * which is harmless.
     */
    private void clearFloor() {
        floor = null;
        floorBeanList.clear();
        floorList.clear();
        floorList.add("请选择");
        floorAdapter.notifyDataSetChanged();
        sp_floorName.setSelection(0);
        tv_choose_drawing.setText("");
    }

    /**
     * Used by the floor listener, which only has to drop the coordinate and keep the floor lists.
     */
    private void clearDrawing(){
        tv_choose_drawing.setText("");
    }


}
