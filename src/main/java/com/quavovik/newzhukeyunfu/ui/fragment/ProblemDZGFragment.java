/*
 * Reads a SafetyProblemDetailsBean from the arguments and keeps its last detail entry of type "2".
 * While isUpdate is "1" and status is "1", it hides ll_zt and rewires the host's ll_complete to
 * finish the host and open QualityModificationActivity with type "1" and problemType "2".
 * Otherwise it shows that entry's photos horizontally with its remark, responsible person and
 * date, and the remark cannot be edited.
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
 * 安全问题整改措施详情
 * While the user may still rectify (isUpdate "1", status "1") it turns the host's bottom button
 * into a link to the rectification screen; otherwise it shows the last rectification record.
 */
public class ProblemDZGFragment extends BaseFragment {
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
    @BindView(R.id.tv_fzr)
    TextView tv_fzr;
    @BindView(R.id.tv_date)
    TextView tv_date;
    private Context context;
    /**
     * Must be present whenever arguments exist, because it is used without a null check.
     */
    private SafetyProblemDetailsBean safetyProblemDetailsBean;
    /**
     * The last detail entry of type "2"; null when there is none.
     */
    private SafetyProblemProcess safetyProblemProcess;//类型为2的处理记录
    private PhotoShowAdapter problemPhotoAdapter;//照片
    /**
     * The same instance is given to PhotoShowAdapter. It is filled before the adapter is built.
     */
    private ArrayList<String> problemUrlList = new ArrayList<>();//照片展示列表

    @Override
    protected int setLayout() {
        return R.layout.fragment_problem_dzg;
    }

    @Override
    protected void onCreateViewStart() {
        context = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            safetyProblemDetailsBean = (SafetyProblemDetailsBean) bundle.getSerializable("safetyProblemDetailsBean");
            if (safetyProblemDetailsBean.getSafetyProblemDetailList() != null) {
                // No early exit, so when several entries have type "2" the last one is kept. For
                // example, types 2, 3, 2 keep index 2.
                for (int i = 0; i < safetyProblemDetailsBean.getSafetyProblemDetailList().size(); i++) {
                    if ("2".equals(safetyProblemDetailsBean.getSafetyProblemDetailList().get(i).getType())) {
                        safetyProblemProcess = safetyProblemDetailsBean.getSafetyProblemDetailList().get(i);
                    }
                }
            }
            // Only this exact string pair enables rectification. A null or different value shows
            // the read-only record.
            if ("1".equals(safetyProblemDetailsBean.getIsUpdate()) && "1".equals(safetyProblemDetailsBean.getStatus())) {
                ll_zt.setVisibility(View.GONE);
                // tv_complete and ll_complete belong to the host activity's layout.
                TextView tv_complete = getActivity().findViewById(R.id.tv_complete);
                tv_complete.setText("去整改");
                getActivity().findViewById(R.id.ll_complete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finishing before starting takes this details screen off the back stack.
                        getActivity().finish();
                        Intent intent = new Intent(getActivity(), QualityModificationActivity.class);
                        intent.putExtra("id", safetyProblemDetailsBean.getId());
                        intent.putExtra("title", "安全问题整改");
                        // "1" goes with the rectification title. ProblemDFCFragment sends "2" with
                        // its review title, and both fragments send problemType "2".
                        intent.putExtra("type", "1");
                        intent.putExtra("problemType", "2");
                        getActivity().startActivity(intent);
                    }
                });
            } else {
                ll_photo.setVisibility(View.VISIBLE);
                // Without a type "2" entry, or without images, the list stays empty.
                if (safetyProblemProcess != null && safetyProblemProcess.getImgs() != null) {
                    problemUrlList.clear();
                    problemUrlList.addAll(safetyProblemProcess.getImgs());
                }
                setProblemPhotoRecyclerView();
                et_remark.setEnabled(false);
                if (safetyProblemProcess != null) {
                    // The remark is set only when it is non-empty. Otherwise the layout's text
                    // stays.
                    if (!TextUtils.isEmpty(safetyProblemProcess.getRemark()))
                        et_remark.setText(safetyProblemProcess.getRemark());
                    // These two are set even when empty. A null value shows as empty text, because
                    // TextView treats null as "".
                    tv_fzr.setText(safetyProblemProcess.getRectificationPersonnel());
                    tv_date.setText(safetyProblemProcess.getCreateTime());
                }
            }
        }
    }

    //设置照片展示列表
    private void setProblemPhotoRecyclerView() {
        // Called once per view creation in the read-only mode, over the list filled just before.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_photo.setLayoutManager(layoutManager);
        problemPhotoAdapter = new PhotoShowAdapter(problemUrlList, context);
        rv_photo.setAdapter(problemPhotoAdapter);
    }
}
