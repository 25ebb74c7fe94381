/*
 * Collects a remark, an optional pass/fail result and one to six photos for a problem record, then
 * uploads each photo and submits the returned server paths with the remark. Intent extras supply
 * the record id, the labels shown and which of two endpoints gets the final record. photoList
 * follows the photo grid through the delegate callbacks and activity results. upPhoto calls itself
 * from its own success callback, stepping index through photoList and collecting paths in
 * imgUrlList; after the last photo it calls upDateQualityProblem or upDateSafetyProblem.
 * isUploading blocks a second submit until a failure clears it or success finishes the screen.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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
import com.quavovik.newzhukeyunfu.net.netsubscribe.RfidSubscribe;
import com.quavovik.newzhukeyunfu.net.netsubscribe.SysDictSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the photo grid's delegate, so add, delete, preview and drag events land here and keep
 * photoList in step with what the grid shows.
 */
public class QualityModificationActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {

    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;
    @BindView(R.id.ll_select_result)
    LinearLayout ll_select_result;
    @BindView(R.id.spinner_result)
    Spinner spinner_result;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_photo_title)
    TextView tv_photo_title;
    @BindView(R.id.tv_remark_title)
    TextView tv_remark_title;
    private Context context; //上下文
    private long lastClickTime; //记录上次点击的时间
    /**
     * Local paths in grid order; photos upload in this order, so dragging items in the grid
     * changes the order of paths sent to the server.
     */
    private ArrayList<String> photoList = new ArrayList<>();
    /**
     * Server filePath values, one per successful upload, in the same order as photoList; cleared
     * at the start of each submit.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();
    /**
     * Position in photoList of the photo now uploading; reset to 0 for each submit.
     */
    private int index = 0;
    private boolean isUploading = false; //上传进行中
    private int id; //问题id
    private String problemType;//问题类型 1质量问题 其他为安全问题

    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final String[] requestPermission = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    }; //请求权限合集

    /**
     * Sent even when the result selector is hidden (type "1"), in which case it keeps this
     * default.
     */
    private String examinationResults = "1"; //检查结果 第一项为1 其他为2

    @Override
    protected void onActivityStart() {
        context = this;
        // The launching intent must carry an extras bundle; a missing id reads as 0 and missing
        // strings read as null.
        id = getIntent().getExtras().getInt("id");
        String title = getIntent().getExtras().getString("title");
        String type = getIntent().getExtras().getString("type");
        problemType = getIntent().getExtras().getString("problemType");

        tv_title.setText(title);
        Logger.e("qualityProblemDetailsBean.getId()=" + id);
        // Type "1" hides the result selector and shows rectification labels; any other value, null
        // included, shows the selector and review labels.
        if ("1".equals(type)) {

            ll_select_result.setVisibility(View.GONE);
            tv_photo_title.setText("整改照片: (最少一张,最多上传6张)");
            tv_remark_title.setText("整改描述");

        } else {

            ll_select_result.setVisibility(View.VISIBLE);
            tv_photo_title.setText("复查照片: (最少一张,最多上传6张)");
            tv_remark_title.setText("复查描述");

        }
        // 设置拖拽排序控件的代理
        mPhotosSnpl.setMaxItemCount(6);
        // The cap of 6 matches the label text, and getMaxItemCount later passes it to the preview
        // screen as its choose limit.
        mPhotosSnpl.setEditable(true);
        mPhotosSnpl.setPlusEnable(true);
        mPhotosSnpl.setSortable(true);
        mPhotosSnpl.setDelegate(this);
        mPhotosSnpl.setItemSpanCount(4);

        spinner_result.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the first entry maps to "1"; e.g. position 2 maps to "2".
                if (position == 0) {
                    examinationResults = "1";
                } else {
                    examinationResults = "2";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick({R.id.ll_goback, R.id.ll_update})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_goback:

                finish();

                break;

            case R.id.ll_update:

                //做了按钮双击限制
                long currentTime = SystemClock.uptimeMillis();
                // Taps less than 3000 ms after the last accepted tap are dropped, e.g. a tap at
                // 5000 after one at 3000. The time is stored before validation, so a submit that
                // fails validation also starts the 3-second window.
                if (currentTime - lastClickTime < 3000) {
                    return;
                }
                lastClickTime = currentTime;

                if (TextUtils.isEmpty(et_remark.getText().toString().trim())) {
                    Toast.makeText(context, "请添写描述信息", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Lengths are counted on the trimmed text, so 10 to 100 characters inclusive pass.
                if (et_remark.getText().toString().trim().length() < 10) {
                    Toast.makeText(context, "描述信息不能少于10个字", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (et_remark.getText().toString().trim().length() > 100) {
                    Toast.makeText(context, "描述信息不能大于100个字", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (photoList.size() == 0) {
                    Toast.makeText(context, "未添加图片", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Guards against a second chain of uploads while one is running.
                if (isUploading) {
                    return;
                }
                isUploading = true;
                // Starting from the first photo with an empty path list means a retry after a
                // failed upload sends every photo again and keeps no stale paths.
                index = 0;
                imgUrlList.clear();
                upPhoto(photoList.get(index));

                break;
        }
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_quality_modification;
    }

    //   上传图片
    private void upPhoto(String path) {

        // Each file goes as a multipart upload with a plain-text "type" part of value "1".
        Map<String, RequestBody> map = new HashMap<>();
        //建立RequestBody，传递请求体（此处以普通字符串为例）
        RequestBody bodysstr = RequestBody.create(MediaType.parse("text/plain"), "1");
        map.put("type", bodysstr);

        File file = new File(path);

        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");

                    // Code "0" is success; the "result" field is read as a string and parsed again
                    // as JSON to get filePath.
                    if ("0".equals(code)) {
                        JSONObject dataObject = new JSONObject(jsonObject.getString("result"));
                        String filePath = dataObject.getString("filePath");
                        imgUrlList.add(filePath);

                        index = index + 1;
                        // With 3 photos, success on photo 0 makes index 1 and uploads photo 1,
                        // then photo 2; after that index is 3, the chain stops and the record is
                        // sent.
                        if (index < photoList.size()) {
                            upPhoto(photoList.get(index));
                        } else {
                            // problemType "1" goes to the quality endpoint; any other value, null
                            // included, goes to the safety endpoint.
                            if ("1".equals(problemType)) {
                                upDateQualityProblem();
                            } else {
                                upDateSafetyProblem();
                            }
                        }

                    } else {

                        // A failed photo leaves imgUrlList partly filled; the next submit clears
                        // it and starts over.
                        isUploading = false;
                        Toast.makeText(context, "图片上传失败!", Toast.LENGTH_SHORT).show();

                    }

                } catch (JSONException e) {
                    // A reply that cannot be parsed only clears isUploading, with no message
                    // shown.
                    e.printStackTrace();
                    isUploading = false;
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // A network or server fault clears the flag so the user can submit again.
                isUploading = false;
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };

        SysDictSubscribe.upFile(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), file, map);

    }

    //    上传质量问题信息
    private void upDateQualityProblem() {
        // Joins paths with commas and no trailing comma, e.g. ["a","b","c"] gives "a,b,c".
        StringBuffer stringBuffer = new StringBuffer();

        for (int i = 0; i < imgUrlList.size(); i++) {
            if (i == (imgUrlList.size() - 1)) {
                stringBuffer.append(imgUrlList.get(i));
            } else {
                stringBuffer.append(imgUrlList.get(i) + ",");
            }
        }

        // Request shape: {"id": id, "qualityProblemDetail": {"img", "remark",
        // "examinationResults"}}.
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("id", id);

            JSONObject qualityProblemDetail = new JSONObject();
            qualityProblemDetail.put("img", stringBuffer.toString());
            qualityProblemDetail.put("remark", et_remark.getText().toString().trim());
            qualityProblemDetail.put("examinationResults", examinationResults);
            requestData.put("qualityProblemDetail", qualityProblemDetail);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.e(" requestData.toString()=" + requestData.toString());


        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");

                    // Success closes the screen, so isUploading is never cleared on this path.
                    if ("0".equals(code)) {

                        Toast.makeText(context, "上传信息成功!", Toast.LENGTH_SHORT).show();
                        // finish() is called from the network callback after every photo path has
                        // already been accepted.
                        finish();

                    } else {

                        isUploading = false;
                        Toast.makeText(context, "上传信息失败!", Toast.LENGTH_SHORT).show();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    isUploading = false;
                }

            }

            @Override
            public void onFault(String errorMsg) {
                isUploading = false;
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };

        // The wrapper receives the listener and the context; this call is the last step of the
        // upload chain.
        RfidSubscribe.updateQualityProblem(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), requestData);

    }

    //    上传安全问题信息
    private void upDateSafetyProblem() {
        // Same steps as upDateQualityProblem, except the details go under "safetyProblemDetail"
        // and the request goes to the safety endpoint.
        StringBuffer stringBuffer = new StringBuffer();

        for (int i = 0; i < imgUrlList.size(); i++) {
            if (i == (imgUrlList.size() - 1)) {
                stringBuffer.append(imgUrlList.get(i));
            } else {
                stringBuffer.append(imgUrlList.get(i) + ",");
            }
        }

        JSONObject requestData = new JSONObject();
        try {
            requestData.put("id", id);

            JSONObject safetyProblemDetail = new JSONObject();
            safetyProblemDetail.put("img", stringBuffer.toString());
            safetyProblemDetail.put("remark", et_remark.getText().toString().trim());
            safetyProblemDetail.put("examinationResults", examinationResults);
            // Request shape: {"id": id, "safetyProblemDetail": {"img", "remark",
            // "examinationResults"}}.
            requestData.put("safetyProblemDetail", safetyProblemDetail);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.e(" requestData.toString()=" + requestData.toString());


        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");

                    // Code "0" closes the screen; any other code clears isUploading and reports
                    // failure.
                    if ("0".equals(code)) {

                        Toast.makeText(context, "上传信息成功!", Toast.LENGTH_SHORT).show();
                        finish();

                    } else {

                        isUploading = false;
                        Toast.makeText(context, "上传信息失败!", Toast.LENGTH_SHORT).show();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    isUploading = false;
                }

            }

            @Override
            public void onFault(String errorMsg) {
                isUploading = false;
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };

        // The id and the photo paths come from the same state as the quality request.
        RfidSubscribe.updateSafetyProblem(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), requestData);

    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Each tap on the add cell asks for storage and camera permission before the photo screen
        // opens.
        requestFilePermissions();
    }


    //   获取SD卡读取写入权限
    public void requestFilePermissions() {
        //使用 EasyPermissions 动态申请权限
        EasyPermissions.request(this, new OnRequestCallBack() {
            @Override
            public void hasPermission(List<PermissionInfo> granted) {
                Toast.makeText(context, "获取SD卡读取写入权限成功", Toast.LENGTH_SHORT).show();

                // The photo screen gets the current photo count as "size"; its chosen paths return
                // under RC_CHOOSE_PHOTO.
                Intent intent = new Intent(context, TakePhotoPreviewActivity.class);
                intent.putExtra("size", photoList.size());
                startActivityForResult(intent, RC_CHOOSE_PHOTO);
            }

            @Override
            public void noPermission(List<PermissionInfo> denied, boolean never) {
                // An ordinary denial does nothing; only a permanent denial shows a message and
                // opens the system settings.
                if (never) {
                    Toast.makeText(context, "被永久拒绝授权，请手动授予权限", Toast.LENGTH_SHORT).show();
                    //跳转到系统设置权限页面
                    PermissionUtils.gotoPermissionSettings(context);
                }

            }
        }, requestPermission);
    }

    //    权限申请结果处理
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can call hasPermission or noPermission above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The grid drops the item, then photoList is rebuilt from the models list the grid passes
        // in.
        mPhotosSnpl.removeItem(position);
        photoList.clear();
        photoList.addAll(models);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The same list is passed as both previewed and selected, so deselecting in the preview
        // removes photos; the result returns under RC_PHOTO_PREVIEW.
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
        // A drag changes the order of models, and so the upload order.
        photoList.clear();
        photoList.addAll(models);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // New picks are appended to both photoList and the grid, so the two stay in the same
        // order.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            ArrayList<String> photos = data.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
            photoList.addAll(photos);
            mPhotosSnpl.addMoreData(photos);
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
            photoList.clear();
            photoList.addAll(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }

}
