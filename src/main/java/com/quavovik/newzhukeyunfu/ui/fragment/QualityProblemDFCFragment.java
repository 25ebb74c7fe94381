/*
 * Shows the review step of a quality problem from a QualityProblemDetailsBean passed in the
 * fragment arguments. onCreateViewStart takes the detail list entry of type "3", then branches on
 * the bean's isUpdate and status fields. When isUpdate is "1" and status is "2", it hides ll_zt
 * and turns the host activity's complete button into a "去复查" action that closes this screen and
 * opens QualityModificationActivity. In every other case it shows the entry's photos, remark,
 * result, reviewer and date read-only.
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
import com.quavovik.newzhukeyunfu.bean.QualityProblemDetailsBean;
import com.quavovik.newzhukeyunfu.bean.QualityProblemProcess;
import com.quavovik.newzhukeyunfu.ui.activity.QualityModificationActivity;

import java.util.ArrayList;

public class QualityProblemDFCFragment extends BaseFragment {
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
    private QualityProblemDetailsBean qualityProblemDetailsBean;
    /**
     * Detail list entry of type "3"; if several entries have that type, the last one is kept.
     */
    private QualityProblemProcess qualityProblemProcess;

    /**
     * Backing list for the photo adapter, refilled in place with clear then addAll.
     */
    private ArrayList<String> problemUrlList = new ArrayList<>();



    /*获取实体类的值 填充*/
    @Override
    protected void onCreateViewStart() {
        context = getActivity();


        Bundle bundle = getArguments();
        // Without arguments neither branch runs and the views keep their layout defaults.
        if (bundle != null) {
            /*当前fragment 的上一个bundle传过来的值*/
            qualityProblemDetailsBean = (QualityProblemDetailsBean) bundle.getSerializable("qualityProblemDetailsBean");

            for (int i = 0; i < qualityProblemDetailsBean.getQualityProblemDetailList().size(); i++) {
                if ("3".equals(qualityProblemDetailsBean.getQualityProblemDetailList().get(i).getType())) {
                    qualityProblemProcess = qualityProblemDetailsBean.getQualityProblemDetailList().get(i);
                }
            }
            // Both conditions must hold to switch into the re-check action; for example isUpdate
            // "1" with status "3" takes the else branch and shows the stored review.
            if (("1".equals(qualityProblemDetailsBean.getIsUpdate()))  && qualityProblemDetailsBean.getStatus().equals("2")) {
                ll_zt.setVisibility(View.GONE);
                // tv_complete and ll_complete are looked up in the host activity, not in this
                // fragment's layout, so the activity's layout has to provide those ids.
                TextView tv_complete = (TextView) getActivity().findViewById(R.id.tv_complete);
                tv_complete.setText("去复查");
                getActivity().findViewById(R.id.ll_complete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // finish only schedules the close, so the same activity can still launch
                        // the intent right after it.
                        getActivity().finish();
                        Intent intent = new Intent(getActivity(), QualityModificationActivity.class);
                        // The intent passes the problem id, the title "质量问题复查", type "2" and
                        // problemType "1".
                        intent.putExtra("id", qualityProblemDetailsBean.getId());
                        intent.putExtra("title", "质量问题复查");
                        intent.putExtra("type", "2");
                        intent.putExtra("problemType", "1");
                        getActivity().startActivity(intent);
                    }
                });
            } else {
                // ll_photo is made visible only in this branch.
                ll_photo.setVisibility(View.VISIBLE);
                if (qualityProblemProcess != null) {
                    problemUrlList.clear();
                    problemUrlList.addAll(qualityProblemProcess.getImgs());
                }
                setProblemPhotoRecyclerView();

                et_remark.setEnabled(false);
                if (!TextUtils.isEmpty(qualityProblemProcess.getRemark())) {
                    et_remark.setText(qualityProblemProcess.getRemark());
                }

                // An ExaminationResults value of "1" shows 合格 and "2" shows 不合格, while any other
                // non-empty value leaves tv_result unchanged.
                if (!TextUtils.isEmpty(qualityProblemProcess.getExaminationResults())) {
                    if ("1".equals(qualityProblemProcess.getExaminationResults())) {
                        tv_result.setText("合格");
                    }else if ("2".equals(qualityProblemProcess.getExaminationResults())){
                        tv_result.setText("不合格");
                    }
                }


                // The entry's creator is shown as the reviewer.
                if (!TextUtils.isEmpty(qualityProblemProcess.getCreateUser())) {
                    tv_reviewer.setText(qualityProblemProcess.getCreateUser());
                }


                if (!TextUtils.isEmpty(qualityProblemProcess.getCreateTime())) {
                    tv_date.setText(qualityProblemProcess.getCreateTime());
                }
            }
        }
    }


    /**
     * 设置问题照片RecyclerVIew
     */
    private void setProblemPhotoRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // The horizontal orientation places the photos in one scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_photo.setLayoutManager(linearLayoutManager);

        problemPhotoAdapter = new PhotoShowAdapter(problemUrlList, context);
        rv_photo.setAdapter(problemPhotoAdapter);
    }


    @Override
    protected int setLayout() {
        // The layout must contain every id that QualityProblemDFCFragment_ViewBinding requires.
        return R.layout.fragment_quality_problem_dfc;
    }


}
