/*
 * Shows all photos of one quality or safety problem in a swipeable pager with a page counter, next
 * to the problem's text details, and lets the user save the shown photo or close the screen.
 * onActivityStart reads an id and a title from the intent extras, creates the pager adapter over
 * problemUrlList, then getData sends the id to one of two RfidSubscribe requests chosen by the
 * title. The success callback parses the JSON reply, flattens the images of every process entry
 * into problemUrlList and only then attaches the adapter to the pager. currentPosition, kept up to
 * date by the page listener, is the index the download button reads.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.PhotoPagerAdapter;
import com.quavovik.newzhukeyunfu.bean.QualityProblemDetailsBean;
import com.quavovik.newzhukeyunfu.bean.QualityProblemProcess;
import com.quavovik.newzhukeyunfu.bean.SafetyProblemDetailsBean;
import com.quavovik.newzhukeyunfu.bean.SafetyProblemProcess;
import com.quavovik.newzhukeyunfu.net.netsubscribe.RfidSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.utils.DateUtil;
import com.quavovik.newzhukeyunfu.utils.DonwloadSaveImg;
import com.quavovik.newzhukeyunfu.utils.StatusBarUtil;
import com.quavovik.newzhukeyunfu.view.ViewPagerFix;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class QualityProblemAlbumDetailsActivity extends BaseFragmentActivity {
    @BindView(R.id.vp_album)
    ViewPagerFix vp_album;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_problemTypeName)
    TextView tv_problemTypeName;
    @BindView(R.id.tv_createUser)
    TextView tv_createUser;
    @BindView(R.id.tv_createTime)
    TextView tv_createTime;
    @BindView(R.id.tv_monomerName)
    TextView tv_monomerName;
    @BindView(R.id.tv_rectificationPersonnel)
    TextView tv_rectificationPersonnel;
    @BindView(R.id.tv_timeLimitRectification)
    TextView tv_timeLimitRectification;
    /**
     * The title extra; it picks both which request getData sends and which bean class the reply is
     * parsed into. A value matching neither checked string sends no request at all.
     */
    private String type;
    private Context context;
    private PhotoPagerAdapter viewPagerAdapter;
    /**
     * Handed to the PhotoPagerAdapter constructor and also read by the counter and the download
     * button; each successful reply clears and refills it before the adapter is set.
     */
    private ArrayList<String> problemUrlList = new ArrayList<>();
    /**
     * Index into problemUrlList of the page last reported by onPageScrolled; it is 0 until the
     * first scroll callback arrives.
     */
    private int currentPosition;
    @Override
    protected int setLayout() {
        return R.layout.activity_quality_problem_album_detalis;
    }

    @Override
    protected void onActivityStart() {
        context = this;
        StatusBarUtil.setStatusBarColor(QualityProblemAlbumDetailsActivity.this, QualityProblemAlbumDetailsActivity.this.getResources().getColor(R.color.black));
        // Both extras are read from the bundle, so the launching intent must carry one;
        // getExtras() returns null without it, and a missing "id" reads as 0.
        int id = getIntent().getExtras().getInt("id");
        type = getIntent().getExtras().getString("title");
        // The adapter has to exist before getData runs, because the reply callback attaches
        // viewPagerAdapter to the pager.
        setViewPager();
        getData(id);

    }

    private void setViewPager() {
        // Created with the still-empty list; it is not attached here, only after the data has
        // arrived.
        viewPagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), problemUrlList);
        vp_album.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The counter is 1-based and follows the page at the left edge while dragging:
                // position 2 of a 5-image album shows "3/5".
                tv_num.setText((position + 1  )+ "/" + problemUrlList.size());
                currentPosition = position;
            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Posts {"id": id} to the quality or safety lookup and fills the pager and the text views from
     * the reply.
     */
    private void getData( int id) {

        JSONObject map = new JSONObject();
        try {
            map.put("id",  id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loading prompt is replaced on every outcome: through showSuccess for data or a
        // server message, through showError for a network fault.
        promptDialog.showLoading("");

        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功："+result);
                // The success prompt is shown before the reply's code is checked; a non-zero code
                // replaces it with the server message further down.
                promptDialog.showSuccess("数据获取成功!");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Compared as a string; getString turns a numeric 0 into "0", so both a string
                    // code and a numeric code of zero pass.
                    if("0".equals(jsonObject.getString("code"))) {
                        Gson gson = new Gson();
                        if ("质量".equals(type)) {
                            QualityProblemDetailsBean bean =gson.fromJson(jsonObject.getString("result"), QualityProblemDetailsBean.class);
                            // Cleared first so that a repeated reply does not append the same
                            // images twice.
                            problemUrlList.clear();
                            ArrayList<QualityProblemProcess> qualityProblemDetailList = bean.getQualityProblemDetailList();
                            // The images of all process entries are concatenated in order: entries
                            // with 2 and 3 images give 5 pages, the first entry's images coming
                            // first.
                            for (int i = 0; i < qualityProblemDetailList.size(); i++) {
                                problemUrlList.addAll(qualityProblemDetailList.get(i).getImgs());
                            }
                            // Attached only after the list is filled, so the pager builds its
                            // pages from the full list.
                            vp_album.setAdapter(viewPagerAdapter);
                            if (!TextUtils.isEmpty(bean.getProblemTypeName())) {
                                tv_problemTypeName.setText(bean.getProblemTypeName());
                            }
                            if (!TextUtils.isEmpty(bean.getCreateUser())) {
                                tv_createUser.setText(bean.getCreateUser());
                            }
                            if (!TextUtils.isEmpty(bean.getCreateTime())) {
                                tv_createTime.setText(DateUtil.ConvertToYMDHM(bean.getCreateTime()));
                            }
                            // Builds the location line from monomer, flow section and floor: "A",
                            // "B", "C" give "A-B-C"; a missing flow section gives "A-C".
                            StringBuffer stringBuffer = new StringBuffer();
                            if (!TextUtils.isEmpty(bean.getMonomerName())) {
                                stringBuffer.append(bean.getMonomerName());
                            }
                            if (!TextUtils.isEmpty(bean.getFlowSectionName())) {
                                stringBuffer.append("-" + bean.getFlowSectionName());
                            }
                            if (!TextUtils.isEmpty(bean.getFloorName())) {
                                stringBuffer.append("-" + bean.getFloorName());
                            }
                            // The location line is written only when a monomer name exists, so a
                            // flow section or floor on its own is not shown.
                            if (!TextUtils.isEmpty(bean.getMonomerName())) {
                                tv_monomerName.setText(stringBuffer.toString());
                            }
                            if (!TextUtils.isEmpty(bean.getRectificationPersonnel())) {
                                tv_rectificationPersonnel.setText(bean.getRectificationPersonnel());
                            }
                            if (!TextUtils.isEmpty(bean.getTimeLimitRectification())) {
                                tv_timeLimitRectification.setText(DateUtil.ConvertToYMDHM(bean.getTimeLimitRectification()));
                            }
                        } else if ("安全".equals(type)) {
                            // Same steps as the quality branch, using the safety bean and its
                            // safety process list.
                            SafetyProblemDetailsBean bean = gson.fromJson(jsonObject.getString("result"), SafetyProblemDetailsBean.class);

                            problemUrlList.clear();
                            ArrayList<SafetyProblemProcess> safetyProblemDetailList = bean.getSafetyProblemDetailList();
                            for (int i = 0; i < safetyProblemDetailList.size(); i++) {
                                problemUrlList.addAll(safetyProblemDetailList.get(i).getImgs());
                            }
                            vp_album.setAdapter(viewPagerAdapter);
                            if (!TextUtils.isEmpty(bean.getProblemTypeName())) {
                                tv_problemTypeName.setText(bean.getProblemTypeName());
                            }
                            if (!TextUtils.isEmpty(bean.getCreateUser())) {
                                tv_createUser.setText(bean.getCreateUser());
                            }
                            if (!TextUtils.isEmpty(bean.getCreateTime())) {
                                tv_createTime.setText(DateUtil.ConvertToYMDHM(bean.getCreateTime()));
                            }
                            StringBuffer stringBuffer = new StringBuffer();
                            if (!TextUtils.isEmpty(bean.getMonomerName())) {
                                stringBuffer.append(bean.getMonomerName());
                            }
                            if (!TextUtils.isEmpty(bean.getFlowSectionName())) {
                                stringBuffer.append("-" + bean.getFlowSectionName());
                            }
                            if (!TextUtils.isEmpty(bean.getFloorName())) {
                                stringBuffer.append("-" + bean.getFloorName());
                            }
                            if (!TextUtils.isEmpty(bean.getMonomerName())) {
                                tv_monomerName.setText(stringBuffer.toString());
                            }
                            if (!TextUtils.isEmpty(bean.getRectificationPersonnel())) {
                                tv_rectificationPersonnel.setText(bean.getRectificationPersonnel());
                            }
                            if (!TextUtils.isEmpty(bean.getRectificationPersonnel())) {
                                tv_rectificationPersonnel.setText(bean.getRectificationPersonnel());
                            }

                            if (!TextUtils.isEmpty(bean.getTimeLimitRectification())) {
                                tv_timeLimitRectification.setText(DateUtil.ConvertToYMDHM(bean.getTimeLimitRectification()));
                            }
                        }
                    }else{
                        // A non-zero code shows the server's "msg" text in place of the success
                        // prompt.
                        promptDialog.showSuccess(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON, or lacks "code", "result" or "msg", is only
                    // printed; the views keep their current text.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // Network or request faults replace the loading prompt with the error text.
                promptDialog.showError(errorMsg);
            }
        };
        // The same listener serves both requests, because the callback branches on type again to
        // choose the bean.
        if ("质量".equals(type)) {
            RfidSubscribe.findQualityProblemById(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), map);
        } else if ("安全".equals(type)) {
            RfidSubscribe.findSafetyProblemById(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), map);

        }
    }

    @OnClick({R.id.iv_down_load,R.id.iv_fork})
    public void onClick(View view) {

        // Both buttons are bound to this one method, so it dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.iv_fork:
                finish();
                break;
            case R.id.iv_down_load:
                // nothing to save while the album has no images
                if (!problemUrlList.isEmpty()) {
                    // Saves the image of the page last reported by the scroll listener.
                    DonwloadSaveImg.donwloadImg(context,problemUrlList.get(currentPosition));
                }
                break;
        }
    }
}
