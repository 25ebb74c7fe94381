package com.quavovik.newzhukeyunfu.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.quavovik.newzhukeyunfu.net.netsubscribe.UserSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.utils.SpUtils;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Started by both home screens. While it runs, every location fix is uploaded as a trajectory
 * point (api/bim/userTrajectory/save), which the staff position screens list and draw.
 */
public class RogueBackGroundService extends Service implements BDLocationListener {
    /**
     * One fix at start, then one a minute.
     */
    private static final int SCAN_SPAN = 60 * 1000;
    private LocationClient locationClient;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setScanSpan(SCAN_SPAN);
        option.setOpenGps(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Nothing is sent while signed out or before a project is chosen.
        String projectCode = SpUtils.getString(this, "projectCode", "");
        if (TextUtils.isEmpty(SpUtils.getString(this, "isLogin", "")) || TextUtils.isEmpty(projectCode)) {
            return;
        }
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("latitude", location.getLatitude());
            requestData.put("longitude", location.getLongitude());
            // A fix carries no address here, so the position text is the coordinates.
            requestData.put("position", location.getLatitude() + "," + location.getLongitude());
            requestData.put("projectCode", projectCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("轨迹上传：" + result);
            }

            @Override
            public void onFault(String errorMsg) {
                Logger.e("轨迹上传失败：" + errorMsg);
            }
        };
        UserSubscribe.userTrajectory(new OnSuccessAndFaultSub(onSuccessAndFaultListener, this), requestData);
    }

    @Override
    public void onDestroy() {
        locationClient.stop();
        super.onDestroy();
    }
}
