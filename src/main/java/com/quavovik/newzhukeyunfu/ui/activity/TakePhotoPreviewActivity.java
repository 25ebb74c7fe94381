/*
 * Takes one camera photo into a file under the external Pictures directory and collects local
 * paths in photoList, which the grid adapter shows and back() returns. photoFile names the file of
 * the capture in progress. It and photoList are saved and restored, so a recreated activity can
 * still take the camera result without opening the camera again. The camera is started from
 * onActivityStart only on a fresh start. Each RC_TAKE_PHOTO result either adds the file or closes
 * the screen when the list is still empty.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.TakePhotoAdapter;
import com.quavovik.newzhukeyunfu.utils.ToastUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;

/**
 * 拍照预览
 * Opens the camera at once and shows the photo taken in rv_photo's grid, where its delete mark
 * removes it. Going back returns the remaining photos' local paths as RESULT_OK with
 * "EXTRA_SELECTED_PHOTOS"; with none left it returns nothing. The int extra "size" is the number
 * of photos the caller already holds (at most 6).
 */
public class TakePhotoPreviewActivity extends BaseFragmentActivity {

    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;

    /**
     * Must match the key SafetyPatrolModificationActivity reads the returned paths from.
     */
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final int RC_TAKE_PHOTO = 1;
    /**
     * Compared with the caller's "size" extra in onActivityStart.
     */
    private static final int MAX_COUNT = 6;
    private static final String STATE_PHOTOS = "photoList";
    private static final String STATE_PHOTO_FILE = "photoFile";
    /**
     * True when rebuilt from saved state; it stops onActivityStart from opening the camera a
     * second time.
     */
    private boolean restored;
    private Context context;
    private ArrayList<String> photoList = new ArrayList<>();
    private TakePhotoAdapter adapter;
    /**
     * File the camera writes the current photo to.
     */
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved state is read before super.onCreate, so the fields are ready for anything the
        // base class start-up triggers.
        if (savedInstanceState != null) {
            restored = true;
            ArrayList<String> saved = savedInstanceState.getStringArrayList(STATE_PHOTOS);
            if (saved != null) {
                photoList.addAll(saved);
            }
            String path = savedInstanceState.getString(STATE_PHOTO_FILE);
            if (path != null) {
                photoFile = new File(path);
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The path list is saved every time; the file path only once a capture has begun.
        outState.putStringArrayList(STATE_PHOTOS, photoList);
        if (photoFile != null) {
            outState.putString(STATE_PHOTO_FILE, photoFile.getPath());
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_take_photo_preview;
    }

    @Override
    protected void onActivityStart() {
        context = this;
        // The adapter is built over photoList, and onActivityResult notifies it after adding to
        // that list.
        adapter = new TakePhotoAdapter(photoList, context);
        rv_photo.setLayoutManager(new GridLayoutManager(context, 4));
        rv_photo.setAdapter(adapter);
        int size = getIntent().getIntExtra("size", 0);
        // A caller already holding 6 photos gets a toast and the screen closes; with 5 the camera
        // opens.
        if (size >= MAX_COUNT) {
            ToastUtils.toastShort(context, "最多上传" + MAX_COUNT + "张照片");
            finish();
            return;
        }
        if (!restored) {
            takePhoto();
        }
    }

    //拍照
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle the capture intent, a toast is shown and the screen closes.
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtils.toastShort(context, "没有可用的相机");
            finish();
            return;
        }
        // Pictures on external storage, under the FileProvider's external-path root; the callers
        // have asked for the storage permissions.
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Named by the current time in milliseconds. The file is kept in photoFile so the result
        // handler can check it and record its path.
        photoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri;
        try {
            // The authority must equal packageName + ".fileprovider" as declared for the
            // FileProvider, and the file must lie under one of its configured paths, or this
            // throws.
            uri = FileProvider.getUriForFile(context, getPackageName() + ".fileprovider", photoFile);
        } catch (IllegalArgumentException e) {
            Logger.e("getUriForFile: " + e.getMessage());
            ToastUtils.toastShort(context, "存储不可用");
            finish();
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The flags let the camera app write the photo through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, RC_TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RC_TAKE_PHOTO) {
            return;
        }
        // A RESULT_OK without a written file counts as no photo. With earlier photos in the list,
        // the screen stays open.
        if (resultCode == RESULT_OK && photoFile != null && photoFile.exists()) {
            photoList.add(photoFile.getPath());
            adapter.notifyDataSetChanged();
        } else if (photoList.size() == 0) {
            // The camera was left without a photo: nothing to preview.
            finish();
        }
    }

    @OnClick({R.id.ll_goback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goback:
                back();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key goes through back() as well, so the photos are returned instead of being
        // dropped.
        back();
    }

    /**
     * Returns the remaining photos, if any, and closes.
     */
    private void back() {
        // With no photos, no result is set, so the caller gets RESULT_CANCELED and adds nothing.
        if (photoList.size() > 0) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, photoList);
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
