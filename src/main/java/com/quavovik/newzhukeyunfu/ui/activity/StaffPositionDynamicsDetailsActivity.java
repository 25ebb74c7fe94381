/*
 * Shows one user's recorded positions on a Baidu map and lets the user inspect each point.
 * onActivityStart reads an optional userId from the intent, sends a trajectory request, and on
 * success draws a polyline and numbered markers, then fits the view to all points once the map has
 * loaded. Each marker's extra bundle stores its list index under "count". onMarkerClick uses that
 * index to restore the previous marker's icon, highlight the tapped one, and show its position
 * text in an info window, so the marker order must match userPositionDynamicsArrayList.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.UserHealth;
import com.quavovik.newzhukeyunfu.bean.UserPositionDynamics;
import com.quavovik.newzhukeyunfu.net.netsubscribe.UserSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.utils.SpUtils;
import com.quavovik.newzhukeyunfu.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StaffPositionDynamicsDetailsActivity extends BaseActivity implements BaiduMap.OnMarkerClickListener{
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private Context context;
    private Marker currentMarker;//当前选择的Marker
    private BaiduMap mBaiduMap;
    private UserHealth userHealth;
    private ArrayList<UserPositionDynamics> userPositionDynamicsArrayList;
    /**
     * -1 means no id came from the intent, and the request then carries no userId.
     */
    private int userId = -1;//用户Id
    /**
     * Set by the load callback registered in onActivityStart and read after the response arrives,
     * to decide whether fitting can happen at once.
     */
    private boolean mapLoaded;//地图是否已加载完成

    @Override
    protected int setLayout() {
        return R.layout.activity_healthy_details;
    }

    @Override
    protected void onActivityStart() {
        context = this;

        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMarkerClickListener(this);
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                mapLoaded = true;
            }
        });

        // When extras exist but lack "userId", Bundle.getInt returns 0, so 0 is sent as the id
        // rather than -1.
        if (getIntent().getExtras() != null) {
            userId = getIntent().getExtras().getInt("userId");//用户Id
        }
        else{
            // With no extras the screen shows the caller's own trajectory, so the title is
            // replaced with a fixed own-trajectory label.
            tv_title.setText("我的轨迹");
        }

        JSONObject peopleListRequest = new JSONObject();
        try {
            if (userId != -1) {
                peopleListRequest.put("userId", userId);
            }
            // The project code comes from stored preferences on every request.
            peopleListRequest.put("projectCode", SpUtils.getString(context,"projectCode",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The loading dialog is dismissed in both onSuccess and onFault, so every path closes it.
        promptDialog.showLoading("");
        OnSuccessAndFaultSub onSuccessAndFaultSub =  new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);

                promptDialog.dismissImmediately();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only the string code "0" counts as success; any other code shows the
                    // server's msg field as a toast.
                    if ("0".equals(jsonObject.getString("code"))) {
                        //请求成功
                        Gson gson = new Gson();

                        //解析定位数据
                        userPositionDynamicsArrayList = gson.fromJson(jsonObject.getString("result"),new TypeToken<List<UserPositionDynamics>>(){}.getType());
                        // An empty list shows a toast and returns before drawing, leaving the map
                        // blank.
                        if(userPositionDynamicsArrayList.size() == 0){
                            ToastUtils.toastShort(context,"暂无该用户定位数据!");
                            return;
                        }
                        List<LatLng> points = new ArrayList<LatLng>();

                        // Points are built in list order, so points.get(i) and
                        // userPositionDynamicsArrayList.get(i) describe the same record.
                        for(int i = 0;i < userPositionDynamicsArrayList.size();i++){
                            points.add(new LatLng(userPositionDynamicsArrayList.get(i).getLatitude(),userPositionDynamicsArrayList.get(i).getLongitude()));
                        }
                        //增加多段线
                        if(points.size() > 1) {
                            // A polyline needs at least two points, so a single position is drawn
                            // only as a marker.
                            PolylineOptions mPolyline = new PolylineOptions().width(6).color(0xFF0000FF).points(points);
                            mBaiduMap.addOverlay(mPolyline);
                        }

                        // Centers on the first point at zoom 18 first. The bounds fit below then
                        // replaces this view.
                        LatLng ll = new LatLng(points.get(0).latitude,points.get(0).longitude);
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(ll).zoom(18.0f);
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                        //构建Marker图标
                        for(int i = 0;i < points.size(); i++) {
                            View nhv_prompt;
                            nhv_prompt = LayoutInflater.from(context).inflate(R.layout.inspectionmap_paint,null);
                            TextView tv_number = (TextView)nhv_prompt.findViewById(R.id.tv_number);
                            // The label is 1-based while the bundle's "count" is 0-based. For
                            // example, the third point shows "3" and stores 2.
                            tv_number.setText(""+(i+1));
                            BitmapDescriptor bd = BitmapDescriptorFactory.fromView(nhv_prompt);
                            //构建MarkerOption，用于在地图上添加Marker
                            MarkerOptions option = new MarkerOptions()
                                    .position(points.get(i))
                                    .icon(bd);
                            Bundle bundle = new Bundle();
                            //新建一个count
                            bundle.putInt("count",i);
                            option.extraInfo(bundle);
                            //在地图上添加Marker，并显示
                            mBaiduMap.addOverlay(option);
                        }
                        //等地图加载完成后，按所有坐标点调整显示范围
                        BaiduMap.OnMapLoadedCallback fitCallback = new BaiduMap.OnMapLoadedCallback() {
                            @Override
                            public void onMapLoaded() {
                                //创建LatLngBounds.Builder对象
                                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                                for (int i = 0; i < points.size(); i++) {
                                    builder.include(points.get(i));
                                }
                                //根据对应的坐标点显示对应的覆盖物
                                MapStatusUpdate update = MapStatusUpdateFactory.newLatLngBounds(builder.build());
                                mBaiduMap.setMapStatus(update);
                                //使地图稍微缩小一点
                                MapStatusUpdate mapStatusUpdate =  MapStatusUpdateFactory.zoomBy(-0.8f);
                                mBaiduMap.setMapStatus(mapStatusUpdate);
                            }
                        };
                        // If the map already loaded, the fit runs immediately. Otherwise
                        // fitCallback is registered and replaces the earlier callback that set
                        // mapLoaded.
                        if (mapLoaded) {
                            fitCallback.onMapLoaded();
                        } else {
                            mBaiduMap.setOnMapLoadedCallback(fitCallback);
                        }
                    }
                    else {
                        ToastUtils.toastShort(context, jsonObject.getString("msg"));
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                promptDialog.dismissImmediately();
                ToastUtils.toastShort(context,errorMsg);
            }
        },context);

        UserSubscribe.findUserTrajectoryByUserId(onSuccessAndFaultSub, peopleListRequest);
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before the superclass teardown.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.ll_goback)
    public void onClick(View v) {
        if (v.getId() == R.id.ll_goback) {
            finish();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        //判断当前是否有选择着的Marker
        //如果当前已经选择着一个Marker了
        if(currentMarker != null){
            // The previous marker is redrawn with the plain numbered layout, with no white text
            // and no red tint, which undoes its highlight.
            int index = currentMarker.getExtraInfo().getInt("count");
            //创建一个inspectionmap_paint布局
            View nhv_prompt = LayoutInflater.from(StaffPositionDynamicsDetailsActivity.this).inflate(R.layout.inspectionmap_paint, null);
            TextView tv_number = nhv_prompt.findViewById(R.id.tv_number);
            ImageView iv_img = nhv_prompt.findViewById(R.id.iv_img);
            tv_number.setText("" + (index+1));
            BitmapDescriptor bd = BitmapDescriptorFactory.fromView(nhv_prompt);
            //使用上一个坐标index值，将之前的图标恢复原样
            currentMarker.setIcon(bd);
        }
        //然后记录这次的index值
        int index = marker.getExtraInfo().getInt("count");
        //创建一个inspectionmap_paint布局
        View nhv_prompt = LayoutInflater.from(StaffPositionDynamicsDetailsActivity.this).inflate(R.layout.inspectionmap_paint, null);
        TextView tv_number = nhv_prompt.findViewById(R.id.tv_number);
        ImageView iv_img = nhv_prompt.findViewById(R.id.iv_img);
        // The selected marker is highlighted with white text and a red-tinted image.
        tv_number.setTextColor(getResources().getColor(R.color.white));
        iv_img.setColorFilter(Color.RED);
        tv_number.setText(""+(index+1));
        BitmapDescriptor bd = BitmapDescriptorFactory.fromView(nhv_prompt);
        marker.setIcon(bd);
        //最后，将被选择的Marker标记为当前正在选择的Marker
        currentMarker = marker;

        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(marker.getPosition());
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        //点击marker弹窗
        Button textButton = new Button(context, null, 0);
        textButton.setBackgroundResource(R.mipmap.popup);
        // Uses the marker's stored index to look up the record, which relies on the marker order
        // set up when the markers were added.
        textButton.setText(userPositionDynamicsArrayList.get(index).getPosition());
        textButton.setPadding(20, 10, 20, 20);
        textButton.setTextColor(Color.BLACK);

        //创建InfoWindow，传入View，地理坐标，y轴偏移量  向上偏移一点，以免底部遮挡住
        InfoWindow mInfoWindow = new InfoWindow(textButton, marker.getPosition(), -77);
        //显示InfoWindow
        mBaiduMap.showInfoWindow(mInfoWindow);
        return false;
    }
}
