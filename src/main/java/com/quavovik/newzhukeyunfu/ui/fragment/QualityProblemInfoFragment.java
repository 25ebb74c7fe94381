/*
 * Shows one quality problem in read-only form, filling its views from a QualityProblemDetailsBean
 * passed in the fragment arguments under the key "qualityProblemDetailsBean". onCreateViewStart
 * does all the work in one pass. It picks the process record whose type is "1" from the bean's
 * detail list. It copies that record's image URLs into problemUrlList, then builds the horizontal
 * photo list over that list. It then writes the record's and the bean's text fields into the bound
 * views, and any empty value leaves its view's layout text unchanged. The layout comes from
 * setLayout, and the bound views are filled in by the matching view binding class.
 */
package com.quavovik.newzhukeyunfu.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.PhotoShowAdapter;
import com.quavovik.newzhukeyunfu.bean.QualityProblemDetailsBean;
import com.quavovik.newzhukeyunfu.bean.QualityProblemProcess;
import com.quavovik.newzhukeyunfu.bean.QualityProblemUser;

import java.util.ArrayList;

public class QualityProblemInfoFragment extends BaseFragment {
    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_notice_person)
    TextView tv_notice_person;
    @BindView(R.id.tv_reviewer)
    TextView tv_reviewer;
    @BindView(R.id.tv_problem_range)
    TextView tv_problem_range;
    @BindView(R.id.tv_problem_type)
    TextView tv_problem_type;
    @BindView(R.id.tv_rectification_person)
    TextView tv_rectification_person;
    @BindView(R.id.tv_rectification_team)
    TextView tv_rectification_team;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_createUser)
    TextView tv_createUser;
    @BindView(R.id.tv_createTime)
    TextView tv_createTime;
    private QualityProblemDetailsBean qualityProblemDetailsBean;
    private PhotoShowAdapter problemPhotoAdapter;
    /**
     * Holds the image URLs of the chosen process record; it is filled before
     * setProblemPhotoRecyclerView hands it to the adapter.
     */
    private ArrayList<String> problemUrlList =new ArrayList<>();

    private Context context;
    /**
     * The process record of type "1" chosen from the detail list; it stays null if no entry has
     * that type.
     */
    private QualityProblemProcess qualityProblemProcess;

    @Override
    protected void onCreateViewStart() {
        // Kept so setProblemPhotoRecyclerView can build the layout manager and adapter with the
        // hosting activity.
        context=getActivity();
        Bundle bundle = getArguments();
        // With no arguments, nothing is read and every view keeps its layout content.
        if (bundle != null) {
            qualityProblemDetailsBean = (QualityProblemDetailsBean) bundle.getSerializable("qualityProblemDetailsBean");
            // The loop has no break, so if several entries have type "1", the last one wins.
            for (int i = 0; i < qualityProblemDetailsBean.getQualityProblemDetailList().size(); i++) {
                if ("1".equals(qualityProblemDetailsBean.getQualityProblemDetailList().get(i).getType())) {
                    qualityProblemProcess = qualityProblemDetailsBean.getQualityProblemDetailList().get(i);
                }
            }
            if (qualityProblemProcess != null) {
                // Cleared first so the list holds only this record's images, even if the method
                // runs again on the same instance.
                problemUrlList.clear();
                problemUrlList.addAll(qualityProblemProcess.getImgs());
            }
            // Runs after problemUrlList is filled, so the adapter is created over the final URL
            // list.
            setProblemPhotoRecyclerView();
            // The remark is shown for reading only; disabling stops the user from editing it.
            et_remark.setEnabled(false);
            if (!TextUtils.isEmpty(qualityProblemProcess.getRemark())) {
                et_remark.setText(qualityProblemProcess.getRemark());
            }
            // Builds the problem range by joining the names present with "-", for example monomer
            // "A", section "B", floor "C" gives "A-B-C", and a missing section gives "A-C".
            StringBuffer stringBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(qualityProblemDetailsBean.getMonomerName())) {
                stringBuffer.append(qualityProblemDetailsBean.getMonomerName());
            }
            if (!TextUtils.isEmpty(qualityProblemDetailsBean.getFlowSectionName())) {
                stringBuffer.append("-"+qualityProblemDetailsBean.getFlowSectionName());
            }
            if (!TextUtils.isEmpty(qualityProblemDetailsBean.getFloorName())) {
                stringBuffer.append("-"+qualityProblemDetailsBean.getFloorName());
            }

            // The range is shown only when the monomer name is present, so section "B" and floor
            // "C" without a monomer show nothing.
            if (!TextUtils.isEmpty(qualityProblemDetailsBean.getMonomerName())) {
                tv_problem_range.setText(stringBuffer.toString());
            }
            if (!TextUtils.isEmpty(qualityProblemDetailsBean.getReviewPersonnel())) {
                tv_reviewer.setText(qualityProblemDetailsBean.getReviewPersonnel());
            }
            if (!TextUtils.isEmpty(qualityProblemDetailsBean.getProblemTypeName())) {
                tv_problem_type.setText(qualityProblemDetailsBean.getProblemTypeName());
            }
            // Joins the notified users' names with commas, no comma after the last, for example
            // two users X and Y give "X,Y"; an empty user list gives an empty text that is not
            // shown.
            StringBuffer users = new StringBuffer();
            for (int i = 0; i < qualityProblemDetailsBean.getQualityProblemUserList().size(); i++) {
                if (i == qualityProblemDetailsBean.getQualityProblemUserList().size() - 1) {
                    users.append(qualityProblemDetailsBean.getQualityProblemUserList().get(i).getUserName());
                } else {
                    users.append(qualityProblemDetailsBean.getQualityProblemUserList().get(i).getUserName()+",");
                }
            }
            if (!TextUtils.isEmpty(users)) {
                tv_notice_person.setText(users);
            }
            if (!TextUtils.isEmpty(qualityProblemProcess.getRectificationPersonnel())) {
                tv_rectification_person.setText(qualityProblemProcess.getRectificationPersonnel());
            }
            if (!TextUtils.isEmpty(qualityProblemProcess.getTeamName())) {
                tv_rectification_team.setText(qualityProblemProcess.getTeamName());
            }
            if (!TextUtils.isEmpty(qualityProblemProcess.getTeamName())) {
                tv_rectification_team.setText(qualityProblemProcess.getTeamName());
            }
            if (!TextUtils.isEmpty(qualityProblemProcess.getTimeLimitRectification())) {
                tv_date.setText(qualityProblemProcess.getTimeLimitRectification());
            }
            if (!TextUtils.isEmpty(qualityProblemProcess.getCreateUser())) {
                tv_createUser.setText(qualityProblemProcess.getCreateUser());
            }
            if (!TextUtils.isEmpty(qualityProblemProcess.getCreateTime())) {
                tv_createTime.setText(qualityProblemProcess.getCreateTime());
            }

        }
    }

    /**
     * 问题 照片的多图RecyclerView
     */
    private void setProblemPhotoRecyclerView() {
        // A horizontal LinearLayoutManager lays the photos out in a single scrolling row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_photo.setLayoutManager(linearLayoutManager);
        problemPhotoAdapter = new PhotoShowAdapter(problemUrlList, context);
        rv_photo.setAdapter(problemPhotoAdapter);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_quality_problem_details;
    }
}
