/*
 * Reads a SafetyProblemDetailsBean from the arguments and keeps its last detail entry of type "3".
 * It then chooses between two modes by isUpdate and status. In review mode it hides ll_zt and
 * rewires the host's ll_complete: a tap finishes the host and opens QualityModificationActivity
 * for this problem id with type "2" and problemType "2". Otherwise it shows that entry's photos in
 * a horizontal list, with its remark, result, reviewer and date, and the remark cannot be edited.
 */
package com.quavovik.newzhukeyunfu.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.PhotoShowAdapter;
import com.quavovik.newzhukeyunfu.bean.SafetyProblemDetailsBean;
import com.quavovik.newzhukeyunfu.bean.SafetyProblemProcess;
import com.quavovik.newzhukeyunfu.ui.activity.QualityModificationActivity;

import java.util.ArrayList;

/**
 * 安全问题复查详情
 * While the user may still review (isUpdate "1", status "2") it turns the host's bottom button
 * into a link to the review screen; otherwise it shows the last review record.
 */
public class ProblemDFCFragment extends BaseFragment {
    @BindView(R.id.ll_zt)
    LinearLayout ll_zt;
    @BindView(R.id.ll_photo)
    LinearLayout ll_photo;
    @BindView(R.id.tv_remark_title)
    TextView tv_remark_title;
    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.tv_reviewer)
    TextView tv_reviewer;
    @BindView(R.id.tv_date)
    TextView tv_date;

    private Context context;
    private PhotoShowAdapter problemPhotoAdapter;
    /**
     * Must be present whenever arguments exist, because it is used without a null check.
     */
    private SafetyProblemDetailsBean safetyProblemDetailsBean;
    /**
     * The last detail entry of type "3"; null when there is none.
     */
    private SafetyProblemProcess safetyProblemProcess;
    /**
     * setProblemPhotoRecyclerView hands this same list instance to PhotoShowAdapter. It is filled
     * before that call, so the first layout already holds the photos.
     */
    private ArrayList<String> problemUrlList = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.fragment_problem_dfc;
    }

    @Override
    protected void onCreateViewStart() {
        context = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            safetyProblemDetailsBean = (SafetyProblemDetailsBean) bundle.getSerializable("safetyProblemDetailsBean");
            // The loop never stops early, so with several type "3" entries the last one wins. For
            // example, types 1, 3, 2, 3 keep the entry at index 3.
            if (safetyProblemDetailsBean.getSafetyProblemDetailList() != null) {
                for (int i = 0; i < safetyProblemDetailsBean.getSafetyProblemDetailList().size(); i++) {
                    if ("3".equals(safetyProblemDetailsBean.getSafetyProblemDetailList().get(i).getType())) {
                        safetyProblemProcess = safetyProblemDetailsBean.getSafetyProblemDetailList().get(i);
                    }
                }
            }
            // Both checks compare strings. Any other pair, including a null isUpdate or status,
            // falls through to the read-only view.
            if ("1".equals(safetyProblemDetailsBean.getIsUpdate()) && "2".equals(safetyProblemDetailsBean.getStatus())) {
                ll_zt.setVisibility(View.GONE);
                // tv_complete and ll_complete belong to the host activity's layout.
                TextView tv_complete = getActivity().findViewById(R.id.tv_complete);
                tv_complete.setText("去复查");
                getActivity().findViewById(R.id.ll_complete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finishing before starting takes the details screen off the back stack,
                        // so Back from the review screen does not return to it.
                        getActivity().finish();
                        Intent intent = new Intent(getActivity(), QualityModificationActivity.class);
                        intent.putExtra("id", safetyProblemDetailsBean.getId());
                        intent.putExtra("title", "安全问题复查");
                        // ProblemDZGFragment sends "1" here with its rectification title.
                        // problemType "2" is the same in both fragments.
                        intent.putExtra("type", "2");
                        intent.putExtra("problemType", "2");
                        getActivity().startActivity(intent);
                    }
                });
            } else {
                ll_photo.setVisibility(View.VISIBLE);
                // Without a type "3" entry, or when that entry has no images, the adapter gets an
                // empty list.
                if (safetyProblemProcess != null && safetyProblemProcess.getImgs() != null) {
                    problemUrlList.clear();
                    problemUrlList.addAll(safetyProblemProcess.getImgs());
                }
                setProblemPhotoRecyclerView();
                // The remark box is display-only in this mode.
                et_remark.setEnabled(false);
                if (safetyProblemProcess != null) {
                    if (!TextUtils.isEmpty(safetyProblemProcess.getRemark())) {
                        et_remark.setText(safetyProblemProcess.getRemark());
                    }
                    // "1" shows 合格 and "2" 不合格.
                    if ("1".equals(safetyProblemProcess.getExaminationResults())) {
                        tv_result.setText("合格");
                    } else if ("2".equals(safetyProblemProcess.getExaminationResults())) {
                        tv_result.setText("不合格");
                    }
                    // The reviewer is the creator of the type "3" entry.
                    if (!TextUtils.isEmpty(safetyProblemProcess.getCreateUser())) {
                        tv_reviewer.setText(safetyProblemProcess.getCreateUser());
                    }
                    if (!TextUtils.isEmpty(safetyProblemProcess.getCreateTime())) {
                        tv_date.setText(safetyProblemProcess.getCreateTime());
                    }
                }
            }
        }
    }

    /**
     * 设置问题照片RecyclerVIew
     */
    private void setProblemPhotoRecyclerView() {
        // Runs once per view creation in the read-only mode and builds a new adapter over
        // problemUrlList each time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_photo.setLayoutManager(linearLayoutManager);
        problemPhotoAdapter = new PhotoShowAdapter(problemUrlList, context);
        rv_photo.setAdapter(problemPhotoAdapter);
    }
}
