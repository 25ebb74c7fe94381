/*
 * Fills a read-only safety problem detail screen from a SafetyProblemDetailsBean passed in the
 * fragment arguments. onCreateViewStart picks the process entry of type "1" from the bean's detail
 * list and shows that entry's photos in a horizontal list through PhotoShowAdapter. It then copies
 * text from the bean and from that entry into the bound TextViews and a disabled EditText. It
 * writes to the bound view fields directly, so it relies on them being bound before it runs.
 * setLayout names the layout that must hold those views.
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
import com.quavovik.newzhukeyunfu.bean.SafetyProblemDetailsBean;
import com.quavovik.newzhukeyunfu.bean.SafetyProblemProcess;
import com.quavovik.newzhukeyunfu.bean.SafetyProblemUser;

import java.util.ArrayList;

/**
 * 安全问题 问题信息
 */

public class ProblemInfoFragment extends BaseFragment {
    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_problem_range)
    TextView tv_problem_range;
    @BindView(R.id.tv_reviewer)
    TextView tv_reviewer;
    @BindView(R.id.tv_problem_type)
    TextView tv_problem_type;
    @BindView(R.id.tv_notice_person)
    TextView tv_notice_person;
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

    /**
     * Host activity captured in onCreateViewStart and used as the Context for the layout manager
     * and the adapter.
     */
    private Context context;
    /**
     * Backing list handed to PhotoShowAdapter, refilled in place with clear then addAll so the
     * list instance never changes.
     */
    private ArrayList<String> problemUrlList = new ArrayList<>();
    private PhotoShowAdapter problemPhotoAdapter;
    private SafetyProblemDetailsBean safetyProblemDetail;
    /**
     * Detail list entry whose type is "1", which is the source of the photos, remark,
     * rectification and creation fields; it stays null until the scan finds one.
     */
    private SafetyProblemProcess originalSafetyProblem;

    /*获取实体类的值 填充*/
    @Override
    protected void onCreateViewStart() {
        context = getActivity();

        Bundle bundle = getArguments();
        // Without arguments nothing is filled and every view keeps its layout default.
        if (bundle != null) {
            /*当前fragment 的上一个bundle传过来的值*/
            safetyProblemDetail = (SafetyProblemDetailsBean) bundle.getSerializable("safetyProblemDetailsBean");
            // The scan never breaks, so if several entries have type "1" the last one wins; for
            // types [1, 2, 1] the entry at index 2 is used.
            for (int i = 0; i < safetyProblemDetail.getSafetyProblemDetailList().size(); i++) {
                if ("1".equals(safetyProblemDetail.getSafetyProblemDetailList().get(i).getType())) {
                    originalSafetyProblem = safetyProblemDetail.getSafetyProblemDetailList().get(i);
                }
            }

            // Photos are copied only when a type "1" entry was found; otherwise problemUrlList
            // stays empty.
            if (originalSafetyProblem != null) {
                problemUrlList.clear();
                problemUrlList.addAll(originalSafetyProblem.getImgs());
            }

            // The adapter is built after the list is filled, so it starts with the photos already
            // in place.
            setProblemPhotoRecyclerView();

            // The remark is shown for reading only.
            et_remark.setEnabled(false);

            if (!TextUtils.isEmpty(originalSafetyProblem.getRemark())) {
                et_remark.setText(originalSafetyProblem.getRemark());
            }
            // Builds the range from the monomer, flow section and floor names joined by "-",
            // skipping empty parts; for example "1#", "2" and "3F" give "1#-2-3F".
            StringBuffer sb = new StringBuffer();

            if (!TextUtils.isEmpty(safetyProblemDetail.getMonomerName())) {
                sb.append(safetyProblemDetail.getMonomerName());
            }
            if (!TextUtils.isEmpty(safetyProblemDetail.getFlowSectionName())) {
                sb.append("-" + safetyProblemDetail.getFlowSectionName());
            }
            if (!TextUtils.isEmpty(safetyProblemDetail.getFloorName())) {
                sb.append("-" + safetyProblemDetail.getFloorName());
            }

            // The range is shown only when the monomer name is present, so a string such as
            // "-2-3F", built without it, is never displayed.
            if (!TextUtils.isEmpty(safetyProblemDetail.getMonomerName())) {
                tv_problem_range.setText(sb.toString());
            }
            if (!TextUtils.isEmpty(safetyProblemDetail.getReviewPersonnel()))
                tv_reviewer.setText(safetyProblemDetail.getReviewPersonnel());

            if (!TextUtils.isEmpty(safetyProblemDetail.getProblemTypeName())) {
                tv_problem_type.setText(safetyProblemDetail.getProblemTypeName());
            }
            // Joins the user names with commas and leaves no trailing separator; for example names
            // A, B and C give "A,B,C".
            StringBuffer users = new StringBuffer();
            for (int i = 0; i < safetyProblemDetail.getSafetyProblemUserList().size(); i++) {
                if (i == safetyProblemDetail.getSafetyProblemUserList().size()-1){
                    users.append(safetyProblemDetail.getSafetyProblemUserList().get(i).getUserName());
                }else {
                    users.append(safetyProblemDetail.getSafetyProblemUserList().get(i).getUserName()+",");
                }
            }
            // An empty user list gives an empty buffer, which leaves the notice field at its
            // layout default.
            if (!TextUtils.isEmpty(users))
                tv_notice_person.setText(users);
            // From here on the fields come from the type "1" entry rather than the bean, and each
            // is set only when its value is non-empty.
            if (!TextUtils.isEmpty(originalSafetyProblem.getRectificationPersonnel()))
                tv_rectification_person.setText(originalSafetyProblem.getRectificationPersonnel());

            if (!TextUtils.isEmpty(originalSafetyProblem.getTeamName())) {
                tv_rectification_team.setText(originalSafetyProblem.getTeamName());
            }

            if (!TextUtils.isEmpty(originalSafetyProblem.getTeamName())) {
                tv_rectification_team.setText(originalSafetyProblem.getTeamName());
            }

            if (!TextUtils.isEmpty(originalSafetyProblem.getTimeLimitRectification()))
                tv_date.setText(originalSafetyProblem.getTimeLimitRectification());

            if (!TextUtils.isEmpty(originalSafetyProblem.getCreateUser()))
                tv_createUser.setText(originalSafetyProblem.getCreateUser());

            if (!TextUtils.isEmpty(originalSafetyProblem.getCreateTime()))
                tv_createTime.setText(originalSafetyProblem.getCreateTime());
        }
    }

    /**
     * 设置问题照片RecyclerVIew
     */
    private void setProblemPhotoRecyclerView() {
        // The horizontal orientation lays the photos out in a single scrolling row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_photo.setLayoutManager(linearLayoutManager);

        // A new adapter is created on each call, wrapping the shared problemUrlList.
        problemPhotoAdapter = new PhotoShowAdapter(problemUrlList, context);
        rv_photo.setAdapter(problemPhotoAdapter);
    }

    @Override
    protected int setLayout() {
        // The layout must contain every id bound in ProblemInfoFragment_ViewBinding, because each
        // of those lookups is required.
        return R.layout.fragment_problem_details;
    }
}
