/*
 * Full-screen album viewer for one progress record: it fetches the record by the int id passed in
 * the intent, pages through its image URLs and shows the record's monomer, floor, flow-section,
 * labor total, submit time and submitter. setViewPager builds the pager adapter over
 * problemUrlList before the request is sent. getData's success callback refills that same list and
 * only then attaches the adapter to vp_album. Page scrolling keeps the "n/total" counter and
 * currentPosition in step, and the download button saves the URL at currentPosition.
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
import com.quavovik.newzhukeyunfu.bean.ImageProgress;
import com.quavovik.newzhukeyunfu.net.netsubscribe.ProjectProgressSubscribe;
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

public class ProjectProgressAlbumDetailsActivity extends BaseFragmentActivity {
    @BindView(R.id.vp_album)
    ViewPagerFix vp_album;//ViewPager单图片展示
    @BindView(R.id.tv_num)
    TextView tv_num;//序号
    @BindView(R.id.tv_monomer)
    TextView tv_monomer;//单体
    @BindView(R.id.tv_floorName)
    TextView tv_floorName;//楼层
    @BindView(R.id.tv_flowSectionName)
    TextView tv_flowSectionName;//段落
    @BindView(R.id.tv_labor_num)
    TextView tv_labor_num;//用工总量
    @BindView(R.id.tv_time)
    TextView tv_time;//提交时间
    @BindView(R.id.tv_user)
    TextView tv_user;//提交人
    private Context context;
    /**
     * Shared by reference with viewPagerAdapter; the success callback clears and refills this
     * instance, so replacing the list object would leave the adapter showing the old one.
     */
    private ArrayList<String> problemUrlList = new ArrayList<>();
    private PhotoPagerAdapter viewPagerAdapter;//多图片显示
    /**
     * Index into problemUrlList; it starts at 0, is updated on each scroll and is read by the
     * download button.
     */
    private int currentPosition;//当前viewpagere图片position

    @Override
    protected int setLayout() {
        return R.layout.activity_project_progress_album_detalis;
    }

    @Override
    protected void onActivityStart() {
        context = ProjectProgressAlbumDetailsActivity.this;
        StatusBarUtil.setStatusBarColor(ProjectProgressAlbumDetailsActivity.this, getResources().getColor(R.color.black));
        // Bundle.getInt returns 0 when "id" is absent, but getExtras() itself must be non-null or
        // this line throws.
        int id = getIntent().getExtras().getInt("id");
        // Must run before getData so viewPagerAdapter already exists when the success callback
        // attaches it to the pager.
        setViewPager();
        getData(id);
    }

    private void setViewPager() {
        // The adapter is created over the still-empty list and is not attached to vp_album here;
        // attachment waits for loaded data.
        viewPagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), problemUrlList);
        vp_album.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Shows a 1-based counter, for example position 2 of a 5-image album gives "3/5",
                // and records the position for the download button.
                tv_num.setText(String.valueOf(position + 1) + "/" + problemUrlList.size());
                currentPosition = position;
            }

            @Override
            public void onPageSelected(int position) {

            }
        });
    }

    /**
     * Sends {"id": id} through ProjectProgressSubscribe.findByPK with a loading prompt up; the
     * listener either fills the pager and text views or shows the server or fault message.
     */
    private void getData(int id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        promptDialog.showLoading("");
        OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                promptDialog.showSuccess("数据获取成功!");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a "code" of "0" is treated as data; the "result" member is parsed by
                    // Gson into ImageProgress.
                    if ("0".equals(jsonObject.getString("code"))) {
                        ImageProgress imageProgress = new Gson().fromJson(jsonObject.getString("result"), ImageProgress.class);
                        // Clearing first means a repeated response replaces the images instead of
                        // appending duplicates.
                        problemUrlList.clear();
                        problemUrlList.addAll(imageProgress.getImgs());
                        // The adapter is set only after the list holds the URLs, so the pager's
                        // first layout already has every page.
                        vp_album.setAdapter(viewPagerAdapter);
                        // Each field is written only when non-empty, so a missing value leaves the
                        // layout's own text in place.
                        if (!TextUtils.isEmpty(imageProgress.getMonomerName())) {
                            tv_monomer.setText(imageProgress.getMonomerName());
                        }
                        if (!TextUtils.isEmpty(imageProgress.getFloorName())) {
                            tv_floorName.setText(imageProgress.getFloorName());
                        }
                        if (!TextUtils.isEmpty(imageProgress.getFlowSectionName())) {
                            tv_flowSectionName.setText(imageProgress.getFlowSectionName());
                        }
                        if (!TextUtils.isEmpty(imageProgress.getTotalEmployment())) {
                            tv_labor_num.setText(imageProgress.getTotalEmployment());
                        }
                        if (!TextUtils.isEmpty(imageProgress.getCreateTime())) {
                            // The raw creation time is passed through DateUtil.ConvertToYMDHM
                            // before display.
                            tv_time.setText(DateUtil.ConvertToYMDHM(imageProgress.getCreateTime()));
                        }
                        if (!TextUtils.isEmpty(imageProgress.getCreateUser())) {
                            tv_user.setText(imageProgress.getCreateUser());
                        }
                    } else {
                        // Any other code shows the server's "msg" text and leaves the pager and
                        // fields unchanged.
                        promptDialog.showSuccess(jsonObject.getString("msg"));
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
        ProjectProgressSubscribe.findByPK(new OnSuccessAndFaultSub(listener, context), jsonObject);
    }

    @OnClick({R.id.iv_fork, R.id.iv_down_load})//事件监听
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_fork://关闭
                finish();
                break;
            case R.id.iv_down_load://下载
                // Does nothing until an image is loaded, then saves the URL at currentPosition.
                if (currentPosition < problemUrlList.size()) {
                    DonwloadSaveImg.donwloadImg(context, problemUrlList.get(currentPosition));
                }
                break;
        }
    }
}
