/*
 * Collects up to six photos and a remark from the user, then submits them in two stages. A tap on
 * ll_update checks the input, sets isUploading and uploads photoList one file at a time through
 * upPhoto. Each success callback records the returned server path and starts the next upload;
 * after the last photo it calls upDateSafetyPatrol. Any failure clears isUploading, so the next
 * tap restarts from the first photo. The nine-photo layout's callbacks and onActivityResult keep
 * photoList in the same order as the layout, and that order decides the upload order.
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
 * 安全巡检整改/复查
 * Type "1" rectifies, any other type reviews a safety-patrol record. Each chosen photo is
 * uploaded in turn, then the server paths, the remark and the result go to the safety-patrol
 * update as {id, safetyPatrolDetail:{img, remark, examinationResults}}.
 */
public class SafetyPatrolModificationActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {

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
    private Context context;
    private long lastClickTime; //记录上次点击的时间
    /**
     * Local paths in upload order; imgUrlList gets the server paths in the same order.
     */
    private ArrayList<String> photoList = new ArrayList<>();
    private ArrayList<String> imgUrlList = new ArrayList<>();
    /**
     * Position in photoList of the photo being uploaded. While a chain runs it always equals
     * imgUrlList.size(), because both advance together on each successful upload.
     */
    private int index = 0;
    private boolean isUploading = false; //上传进行中
    private int id; //巡检记录id

    /**
     * Request codes that let onActivityResult tell the camera screen's result apart from the photo
     * preview's result.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    /**
     * Must match the key TakePhotoPreviewActivity stores its returned path list under.
     */
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    /**
     * Handed to EasyPermissions before the camera screen is opened.
     */
    private static final String[] requestPermission = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    }; //请求权限合集

    /**
     * "1" for the spinner's first item (合格), "2" otherwise. Rectification hides the spinner and
     * sends "1".
     */
    private String examinationResults = "1";

    @Override
    protected void onActivityStart() {
        context = this;
        // The starting Intent must carry extras with id, title and type; if "id" is absent it
        // reads as 0.
        id = getIntent().getExtras().getInt("id");
        String title = getIntent().getExtras().getString("title");
        String type = getIntent().getExtras().getString("type");

        tv_title.setText(title);
        Logger.e("safetyPatrol id=" + id);
        // Any other type, null included, takes the review branch and shows the result spinner.
        if ("1".equals(type)) {
            ll_select_result.setVisibility(View.GONE);
            tv_photo_title.setText("整改照片: (最少一张,最多上传6张)");
            tv_remark_title.setText("整改描述");
        } else {
            ll_select_result.setVisibility(View.VISIBLE);
            tv_photo_title.setText("复查照片: (最少一张,最多上传6张)");
            tv_remark_title.setText("复查描述");
        }
        // The grid holds at most 6 photos, 4 per row. It is editable and sortable, so the delete
        // and exchange callbacks can change the order.
        mPhotosSnpl.setMaxItemCount(6);
        mPhotosSnpl.setEditable(true);
        mPhotosSnpl.setPlusEnable(true);
        mPhotosSnpl.setSortable(true);
        // This activity receives the add, delete, click and exchange callbacks that keep photoList
        // in step with the grid.
        mPhotosSnpl.setDelegate(this);
        mPhotosSnpl.setItemSpanCount(4);

        spinner_result.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the first item counts as "1"; for example, choosing the second or third
                // item both send "2".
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

    @Override
    protected int setLayout() {
        return R.layout.activity_safety_patrol_modification;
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
                // uptimeMillis cannot go backwards. A tap 2999 ms after the last accepted one is
                // ignored. lastClickTime is set before the checks below, so a tap that fails
                // validation still starts a new 3-second window.
                if (currentTime - lastClickTime < 3000) {
                    return;
                }
                lastClickTime = currentTime;

                // All three checks use the trimmed text. For example, "  abc  " counts as 3
                // characters and is rejected as too short.
                if (TextUtils.isEmpty(et_remark.getText().toString().trim())) {
                    Toast.makeText(context, "请添写描述信息", Toast.LENGTH_SHORT).show();
                    return;
                }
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
                // Guards against a second upload chain while one is in flight, even once the
                // 3-second window has passed.
                if (isUploading) {
                    return;
                }
                isUploading = true;
                // Every submission uploads all photos again from the first, dropping any server
                // paths left by a failed earlier attempt.
                index = 0;
                imgUrlList.clear();
                upPhoto(photoList.get(index));
                break;
        }
    }

    //   上传图片
    private void upPhoto(String path) {
        Map<String, RequestBody> map = new HashMap<>();
        // Each upload sends a text form part "type" with the value "1" alongside the file.
        map.put("type", RequestBody.create(MediaType.parse("text/plain"), "1"));
        File file = new File(path);
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A "code" of "0" means success; "result" holds JSON text, so it is parsed a
                    // second time to read filePath.
                    if ("0".equals(jsonObject.getString("code"))) {
                        JSONObject dataObject = new JSONObject(jsonObject.getString("result"));
                        imgUrlList.add(dataObject.getString("filePath"));
                        // The next upload starts only from this callback, so uploads never overlap
                        // and follow photoList order. With 3 photos, index goes 0→1→2→3, and 3 ==
                        // size triggers the update.
                        index = index + 1;
                        if (index < photoList.size()) {
                            upPhoto(photoList.get(index));
                        } else {
                            upDateSafetyPatrol();
                        }
                    } else {
                        // A failure mid-chain stops the chain. Paths already collected stay in
                        // imgUrlList until the next submit clears them.
                        isUploading = false;
                        Toast.makeText(context, "图片上传失败!", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed response ends the chain without a toast; clearing the flag still
                    // allows a retry.
                    isUploading = false;
                }
            }

            @Override
            public void onFault(String errorMsg) {
                isUploading = false;
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };
        SysDictSubscribe.upFile(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), file, map);
    }

    //    上传安全巡检整改/复查信息
    private void upDateSafetyPatrol() {
        // Joins paths with commas and no trailing comma: [a, b, c] gives "a,b,c", and a single
        // path gives "a".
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
            JSONObject safetyPatrolDetail = new JSONObject();
            safetyPatrolDetail.put("img", stringBuffer.toString());
            safetyPatrolDetail.put("remark", et_remark.getText().toString().trim());
            safetyPatrolDetail.put("examinationResults", examinationResults);
            requestData.put("safetyPatrolDetail", safetyPatrolDetail);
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
                        // isUploading stays true on success, so nothing can resubmit while the
                        // activity closes.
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
        RfidSubscribe.updateSafetyPatrol(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), requestData);
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Tapping the plus cell first asks for permissions; the camera screen opens only once all
        // are granted.
        requestFilePermissions();
    }

    //   获取SD卡读取写入权限
    public void requestFilePermissions() {
        EasyPermissions.request(this, new OnRequestCallBack() {
            @Override
            public void hasPermission(List<PermissionInfo> granted) {
                Intent intent = new Intent(context, TakePhotoPreviewActivity.class);
                // Tells the camera screen how many photos are already held, so it can refuse to
                // open when 6 are present.
                intent.putExtra("size", photoList.size());
                startActivityForResult(intent, RC_CHOOSE_PHOTO);
            }

            @Override
            public void noPermission(List<PermissionInfo> denied, boolean never) {
                // A permission denied once does nothing; a permanent denial sends the user to the
                // app's settings page.
                if (never) {
                    Toast.makeText(context, "被永久拒绝授权，请手动授予权限", Toast.LENGTH_SHORT).show();
                    PermissionUtils.gotoPermissionSettings(context);
                }
            }
        }, requestPermission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result so EasyPermissions can call the callback registered in
        // requestFilePermissions.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        mPhotosSnpl.removeItem(position);
        // photoList is rebuilt from the layout's model list instead of being edited by position,
        // so both keep the same contents and order.
        photoList.clear();
        photoList.addAll(models);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Previews all current photos with every one selected; the selection that comes back
        // replaces the list in onActivityResult.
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
        photoList.clear();
        photoList.addAll(models);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            ArrayList<String> photos = data.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
            // New photos are appended to photoList and to the grid in the same order, so list
            // positions keep matching the grid.
            photoList.addAll(photos);
            mPhotosSnpl.addMoreData(photos);
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            // The preview's selection replaces both the grid data and photoList, so photos
            // deselected there disappear from both.
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
            photoList.clear();
            photoList.addAll(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }
}
