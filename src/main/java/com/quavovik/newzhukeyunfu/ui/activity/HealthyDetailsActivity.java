/*
 * Shows the details of one UserHealth record passed in the intent extra "userHealth": steps,
 * sleep, heart rate, blood pressure, fatigue and blood oxygen as text, plus its position on a
 * Baidu map. onActivityStart fills the text views, centres the map on the record's latitude and
 * longitude at zoom 18, and shows a blue location image there as an info window. The MapView is
 * told of each lifecycle step, because it keeps its own rendering state. Without the extra, the
 * text views and the map keep their layout defaults.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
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
import com.quavovik.newzhukeyunfu.bean.UserHealth;
import com.quavovik.newzhukeyunfu.utils.DateUtil;

public class HealthyDetailsActivity extends BaseActivity {
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.tv_steps)
    TextView tv_steps;
    @BindView(R.id.tv_sleep)
    TextView tv_sleep;
    @BindView(R.id.tv_heartRate)
    TextView tv_heartRate;
    @BindView(R.id.tv_bloodPressure)
    TextView tv_bloodPressure;
    @BindView(R.id.tv_fatigue)
    TextView tv_fatigue;
    @BindView(R.id.tv_bloodOxygen)
    TextView tv_bloodOxygen;
    private BaiduMap mBaiduMap;
    private Context context;
    private UserHealth userHealth;

    @Override
    protected void onActivityStart() {
        context = this;
        // getSerializableExtra returns null when the extra is absent, which the checks below
        // handle.
        userHealth = (UserHealth) getIntent().getSerializableExtra("userHealth");
        // Built before the null check; it is used only as the marker image in the info window.
        ImageView imageView = new ImageView(context, null, 0);
        imageView.setImageResource(R.drawable.map_location_blue);
        if (userHealth != null) {
            tv_steps.setText(userHealth.getSteps()+"步");
            // The sleep value is cast to long and formatted by DateUtil.getTimeMinSeconds instead
            // of being shown raw.
            tv_sleep.setText(DateUtil.getTimeMinSeconds((long) userHealth.getSleep()));
            tv_heartRate.setText(userHealth.getHeartRate()+"bpm");
            tv_bloodPressure.setText(userHealth.getBloodPressure()+"mmhg");
            tv_fatigue.setText(userHealth.getFatigue()+"");
            tv_bloodOxygen.setText(userHealth.getBloodOxygen()+"SpO2");
        }
        mBaiduMap = mMapView.getMap();
        // No location to show without health data
        if (userHealth == null) {
            return;
        }
        LatLng latLng = new LatLng(userHealth.getLatitude(), userHealth.getLongitude());
        //定义地图状态
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // The info window is anchored at the record's coordinates with a vertical offset of 0.
        InfoWindow infoWindow = new InfoWindow(imageView, latLng, 0);
        mBaiduMap.showInfoWindow(infoWindow);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_healthy_details;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map resumes after the activity, and in onPause and onDestroy below it is paused or
        // destroyed before the activity, so its state follows the activity's.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.ll_goback)
    public void onClick(View view) {
        // ll_goback is the only view routed here, so the id check always passes for clicks bound
        // by the binding class.
        if (view.getId() == R.id.ll_goback) {
            finish();
        }
    }
}
