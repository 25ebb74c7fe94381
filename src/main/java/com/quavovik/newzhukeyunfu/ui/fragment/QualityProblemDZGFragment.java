/*
 * Displays one stage of a quality problem from the serialized details bean passed in the fragment
 * arguments. onCreateViewStart picks the problem's type "2" process record and then takes one of
 * two paths. When isUpdate and status are both "1", it hides ll_zt and turns the host activity's
 * complete button into a jump to QualityModificationActivity. Otherwise it fills a read-only view
 * of that record's photos, remark, person and time. upPhoto and upDateQualityProblem form a chain:
 * photoList entries are uploaded one at a time through the shared index, their returned server
 * paths collect in imgUrlList, and after the last upload the joined paths and the remark are
 * submitted.
 */
package com.quavovik.newzhukeyunfu.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.PhotoShowAdapter;
import com.quavovik.newzhukeyunfu.bean.QualityProblemDetailsBean;
import com.quavovik.newzhukeyunfu.bean.QualityProblemProcess;
import com.quavovik.newzhukeyunfu.net.netsubscribe.RfidSubscribe;
import com.quavovik.newzhukeyunfu.net.netsubscribe.SysDictSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.ui.activity.QualityModificationActivity;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class QualityProblemDZGFragment extends BaseFragment {
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final int RC_CHOOSE_PHOTO = 1;//选择相册
    private static final int RC_PHOTO_PREVIEW = 2;//照片预览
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
    private long lastClickTime;
    private QualityProblemDetailsBean qualityProblemDetailsBean;
    /**
     * Set in onCreateViewStart and left null when no record has type "2", so every later read
     * checks it first.
     */
    private QualityProblemProcess qualityProblemProcess;//类型为2的处理记录
    private PhotoShowAdapter problemPhotoAdapter;//照片
    private ArrayList<String> problemUrlList = new ArrayList<>();//照片展示列表
    /**
     * Local file paths to upload, walked in order by upPhoto through index.
     */
    private ArrayList<String> photoList = new ArrayList<>();
    /**
     * Server file paths returned by each successful upload, kept in upload order and joined by
     * upDateQualityProblem.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();
    /**
     * Position in photoList of the upload in flight. Neither this nor imgUrlList is reset here, so
     * a new round must start with index at 0 and imgUrlList empty.
     */
    private int index = 0;

    @Override
    protected int setLayout() {
        return R.layout.fragment_quality_problem_dzg;
    }

    @Override
    protected void onCreateViewStart() {
        context = getActivity();
        Bundle bundle = getArguments();
        // Without arguments nothing is read and the layout keeps its default content.
        if (bundle != null) {
            qualityProblemDetailsBean = (QualityProblemDetailsBean) bundle.getSerializable("qualityProblemDetailsBean");
            // The loop has no break, so the last matching record wins: for detail types "1", "2",
            // "2", the record at position 2 is kept.
            for (int i = 0; i < qualityProblemDetailsBean.getQualityProblemDetailList().size(); i++) {
                if ("2".equals(qualityProblemDetailsBean.getQualityProblemDetailList().get(i).getType())) {
                    qualityProblemProcess = qualityProblemDetailsBean.getQualityProblemDetailList().get(i);
                }
            }
            // Both flags must be "1" for the edit path; any other combination falls through to the
            // read-only display below.
            if ("1".equals(qualityProblemDetailsBean.getIsUpdate()) && qualityProblemDetailsBean.getStatus().equals("1")) {
                ll_zt.setVisibility(View.GONE);
                // tv_complete and ll_complete belong to the host activity's layout, not this
                // fragment's, so they are looked up through getActivity().
                TextView tv_complete = getActivity().findViewById(R.id.tv_complete);
                tv_complete.setText("去整改");
                getActivity().findViewById(R.id.ll_complete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // finish() only schedules the close, so getActivity() still returns the
                        // activity for the intent and startActivity calls that follow.
                        getActivity().finish();
                        Intent intent = new Intent(getActivity(), QualityModificationActivity.class);
                        // The problem id is the only value taken from the bean; title, type and
                        // problemType are fixed strings for this entry point.
                        intent.putExtra("id", qualityProblemDetailsBean.getId());
                        intent.putExtra("title", "质量问题整改");
                        intent.putExtra("type", "1");
                        intent.putExtra("problemType", "1");
                        getActivity().startActivity(intent);
                    }
                });
            } else {
                ll_photo.setVisibility(View.VISIBLE);
                if (qualityProblemProcess != null) {
                    // Clearing first keeps the photos from being listed twice if this runs again.
                    problemUrlList.clear();
                    problemUrlList.addAll(qualityProblemProcess.getImgs());
                }
                // Runs after problemUrlList is filled, so the adapter starts out with the record's
                // photos.
                setProblemPhotoRecyclerView();
                et_remark.setEnabled(false);
                if (qualityProblemProcess != null) {
                    // An empty remark leaves whatever text the layout gave the field.
                    if (!TextUtils.isEmpty(qualityProblemProcess.getRemark()))
                        et_remark.setText(qualityProblemProcess.getRemark());
                    tv_fzr.setText(qualityProblemProcess.getRectificationPersonnel());
                    tv_date.setText(qualityProblemProcess.getCreateTime());
                }
            }
        }
    }

    //设置照片展示列表
    private void setProblemPhotoRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Photos scroll sideways in a single row.
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        rv_photo.setLayoutManager(layoutManager);
        problemPhotoAdapter = new PhotoShowAdapter(problemUrlList, context);
        rv_photo.setAdapter(problemPhotoAdapter);
    }

    //上传图片
    private void upPhoto(String path) {
        Map<String, RequestBody> map = new HashMap<>();
        // Each upload carries a text form part "type" with the value "1" next to the file.
        map.put("type", RequestBody.create(MediaType.parse("text/plain"), "1"));
        File file = new File(path);
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Code "0" means success; "result" holds a JSON string that has to be parsed a
                    // second time to reach filePath.
                    if ("0".equals(jsonObject.getString("code"))) {//上传图片成功
                        JSONObject jsonObject1 = new JSONObject(jsonObject.getString("result"));
                        String filePath = jsonObject1.getString("filePath");
                        imgUrlList.add(filePath);
                        // With three photos: after the first success index is 1 and photo 1 is
                        // sent, then index 2 and photo 2, then index 3 equals the size and the
                        // update is submitted.
                        index = index + 1;
                        if (index < photoList.size()) {
                            upPhoto(photoList.get(index));
                        } else {//照片全部上传完成
                            upDateQualityProblem();//提交信息
                        }
                    } else {
                        // A non-zero code ends the chain here; paths already in imgUrlList stay
                        // there and nothing is submitted.
                        Toast.makeText(context, "图片上传失败!", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // A network fault also ends the chain, with the message shown in the shared prompt
                // dialog.
                promptDialog.showError(errorMsg);
            }
        };
        SysDictSubscribe.upFile(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), file, map);
    }

    //更新质量问题信息
    private void upDateQualityProblem() {
        // Joins the paths with commas and no trailing separator: "a", "b", "c" give "a,b,c", and
        // an empty list gives "".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < imgUrlList.size(); i++) {
            if (i == (imgUrlList.size() - 1)) {
                sb.append(imgUrlList.get(i));
            } else {
                sb.append(imgUrlList.get(i) + ",");
            }
        }
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("id", qualityProblemDetailsBean.getId());
            JSONObject qualityProblemDetail = new JSONObject();
            qualityProblemDetail.put("img", sb.toString());
            qualityProblemDetail.put("remark", et_remark.getText().toString().trim());
            // The examination result is always sent as "1" together with the uploaded images and
            // the trimmed remark.
            qualityProblemDetail.put("examinationResults", "1");
            requestData.put("qualityProblemDetail", qualityProblemDetail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.e(" requestData.toString()=" + requestData.toString());
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("0".equals(jsonObject.getString("code"))) {
                        Toast.makeText(context, "上传信息成功!", Toast.LENGTH_SHORT).show();
                        // On success the host activity closes; on failure it stays open so the
                        // user can try again.
                        getActivity().finish();
                    } else {
                        Toast.makeText(context, "上传信息失败!", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                promptDialog.showError(errorMsg);
            }
        };
        RfidSubscribe.updateQualityProblem(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), requestData);
    }
}
