/*
 * Shows one inspection result on a map. It reads the SecurityInspectionResult passed in the
 * launching Intent and fills three labels from its non-empty fields. It then centres the map on
 * the result's latitude and longitude at zoom 18 and pins a marker image there, tinted with the
 * result's colour, as an info window. The views are injected by the binding class before
 * onActivityStart runs, and the map view is shut down in onDestroy.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.SecurityInspectionResult;

public class LocationViewActivity extends BaseActivity {

    @BindView(R.id.bmapView)
    MapView mMapView;

    @BindView(R.id.tv_labelName)
    TextView tv_labelName;

    @BindView(R.id.tv_rfId)
    TextView tv_rfId;

    @BindView(R.id.tv_attribute)
    TextView tv_attribute;

    /**
     * Obtained from mMapView in onActivityStart and used both to move the camera and to show the
     * marker.
     */
    private BaiduMap mBaiduMap;
    private SecurityInspectionResult securityInspectionResult;

    private Context context;

    @Override
    protected int setLayout() {
        return R.layout.activity_location;
    }

    @Override
    protected void onActivityStart() {
        context = this;

        Intent intent = getIntent();
        // The caller must put the result under the key "securityInspectionResult"; a missing extra
        // gives null, which skips the label and tint block below.
        securityInspectionResult = (SecurityInspectionResult) intent.getSerializableExtra("securityInspectionResult");

        // Built in code because InfoWindow takes a View to draw at a map position, not a resource
        // id.
        ImageView imageView = new ImageView(context, null, 0);
        imageView.setImageResource(R.drawable.map_location_blue);// 设置前景图片

        if (securityInspectionResult != null) {
            if (!TextUtils.isEmpty(securityInspectionResult.getColour())) {
                // Color.parseColor throws IllegalArgumentException on text it cannot parse; a
                // valid value such as "#FF0000" tints the blue icon red.
                imageView.setColorFilter(Color.parseColor(securityInspectionResult.getColour()));
            }
            if (!TextUtils.isEmpty(securityInspectionResult.getLabelName())) {
                tv_labelName.setText(securityInspectionResult.getLabelName());
            }
            if (!TextUtils.isEmpty(securityInspectionResult.getRfId())) {
                tv_rfId.setText(securityInspectionResult.getRfId());
            }
            if (!TextUtils.isEmpty(securityInspectionResult.getAttributeName())) {
                tv_attribute.setText(securityInspectionResult.getAttributeName());
            }
        }

        mBaiduMap = mMapView.getMap();//获取百度地图对象

        // The point uses the result's coordinates, latitude first as LatLng expects, and serves
        // both as camera target and marker position.
        LatLng latLng = new LatLng(securityInspectionResult.getLatitude(), securityInspectionResult.getLongitude());
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(18.0f);
        // animateMapStatus moves the camera smoothly to the new centre and zoom instead of jumping
        // there.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));//设置地图默认中心位置为设定的经纬度

        // A y offset of 0 draws the image at the point itself with no vertical shift.
        InfoWindow infoWindow = new InfoWindow(imageView, latLng, 0);
        mBaiduMap.showInfoWindow(infoWindow);

    }

    @Override
    protected void onDestroy() {
        // The map view is told of the activity's end here so it can release what it holds.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @OnClick({R.id.ll_goback})
    public void onClick(View view) {
        switch (view.getId()) {
            // ll_goback is the only bound click target, so this simply returns to the previous
            // screen.
            case R.id.ll_goback:
                finish();
                break;
        }
    }
}
