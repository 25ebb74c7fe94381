/*
 * Fills the home screen with project details, site environment readings, a milestone timeline and
 * a scrollable multi-day weather chart. When the view is created, onCreateViewStart starts three
 * independent requests: two go through HomeSubscribe with the JSON body {"id":"1"}, and one goes
 * through xUtils to the weather endpoint. Each success callback parses its own response and writes
 * straight into the ButterKnife-bound views, and no two requests touch the same view, so the order
 * in which responses arrive does not matter. Only the project request uses the shared loading
 * dialog, showing it before the call and dismissing it on both success and fault. A response whose
 * "code" is not "0" shows the server's "msg" as a toast, and JSON parse failures are only printed.
 */
package com.quavovik.newzhukeyunfu.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.CityWeather;
import com.quavovik.newzhukeyunfu.bean.HomeInfo;
import com.quavovik.newzhukeyunfu.bean.NoiseAndMilestone;
import com.quavovik.newzhukeyunfu.constant.Constant;
import com.quavovik.newzhukeyunfu.net.netsubscribe.HomeSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.utils.DateUtil;
import com.quavovik.newzhukeyunfu.utils.SpUtils;
import com.quavovik.newzhukeyunfu.utils.UnicodeUtils;
import com.quavovik.newzhukeyunfu.view.haikang.MyListView;
import com.quavovik.newzhukeyunfu.view.weather.FutureDaysChart;
import com.quavovik.newzhukeyunfu.view.weather.ScrollFutureDaysWeatherView;
import com.quavovik.newzhukeyunfu.view.weather.Weather;
import com.google.gson.Gson;
import com.lzj.gallery.library.views.BannerViewPager;
import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.qap.ctimelineview.TimelineRow;
import org.qap.ctimelineview.TimelineViewAdapter;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HomeFragment extends BaseFragment {
    /**
     * Every view field below is injected by ButterKnife from the layout ids, so it is null until
     * binding has run; renaming an id in the layout without changing its annotation breaks the
     * injection.
     */
    @BindView(R.id.banner)
    BannerViewPager banner;
    @BindView(R.id.tv_project_name)
    TextView tv_project_name;
    @BindView(R.id.tv_project_addr)
    TextView tv_project_addr;
    @BindView(R.id.tv_build_unit)
    TextView tv_build_unit;
    @BindView(R.id.tv_construction_control_unit)
    TextView tv_construction_control_unit;
    @BindView(R.id.tv_construction_unit)
    TextView tv_construction_unit;
    @BindView(R.id.tv_design_unit)
    TextView tv_design_unit;
    @BindView(R.id.tv_structural_style)
    TextView tv_structural_style;
    @BindView(R.id.tv_build_area)
    TextView tv_build_area;
    @BindView(R.id.tv_engineering_cost)
    TextView tv_engineering_cost;
    @BindView(R.id.tv_scale_nature)
    TextView tv_scale_nature;
    @BindView(R.id.tv_investment_type)
    TextView tv_investment_type;
    @BindView(R.id.tv_start_up_time)
    TextView tv_start_up_time;
    @BindView(R.id.tv_complete_time)
    TextView tv_complete_time;
    @BindView(R.id.tv_weather_update)
    TextView tv_weather_update;
    @BindView(R.id.tv_safety_in_production)
    TextView tv_safety_in_production;
    @BindView(R.id.tv_total_construction_period)
    TextView tv_total_construction_period;
    /**
     * Receives a fresh TimelineViewAdapter every time the milestone request succeeds, which
     * replaces the whole timeline rather than appending to it.
     */
    @BindView(R.id.timeline_listView)
    MyListView myListView;
    /**
     * A HorizontalScrollView accepts only one direct child, so the weather chart may be added to
     * it at most once for each view it belongs to.
     */
    @BindView(R.id.hscroll)
    HorizontalScrollView hscroll;
    @BindView(R.id.tv_pm)
    TextView tv_pm;
    @BindView(R.id.tv_pm10)
    TextView tv_pm10;
    @BindView(R.id.tv_noise)
    TextView tv_noise;
    @BindView(R.id.tv_humidity)
    TextView tv_humidity;
    @BindView(R.id.tv_east_wind)
    TextView tv_east_wind;
    @BindView(R.id.tv_temperature)
    TextView tv_temperature;
    @BindView(R.id.tv_weather_des)
    TextView tv_weather_des;
    @BindView(R.id.tv_city)
    TextView tv_city;
    /**
     * Captured from getActivity() in onCreateViewStart before any request starts, because every
     * toast, the timeline adapter and SpUtils read it from inside the callbacks.
     */
    private Context context;
    private FutureDaysChart futureDaysChart;//近7天的天气走势
    /**
     * Built anew on each successful weather response and then added to hscroll; futureDaysChart is
     * taken from it.
     */
    private ScrollFutureDaysWeatherView scrollFutureDaysWeatherView;

    @Override
    protected int setLayout() {
        return R.layout.fragment_home;
    }


    @Override
    protected void onCreateViewStart() {
        // Must be assigned before the requests below, since their callbacks rely on it being
        // non-null.
        context=getActivity();
        //加载首页banner
        getData();
        //获取噪音粉尘等数据
        getNoiseAndMilestone();
        //获取未来7天的天气属性走势图
        getWeather();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Removing the saved support-fragment state before super.onCreate restores it stops child
        // fragments from being recreated out of the saved bundle; calling super first would make
        // the removal too late to have any effect.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
    }

    private void getData(){
        // The request body is {"id":"1"}; with a literal name and a string value, put has no JSON
        // error to raise, so the catch only guards the declared exception.
        JSONObject object=new JSONObject();
        try {
            object.put("id","1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shown here and dismissed in both onSuccess and onFault, so every completed request
        // closes it.
        promptDialog.showLoading("");
        OnSuccessAndFaultListener onSuccessAndFaultListener=new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功："+result);
                // Dismissed before parsing, so a JSONException below still leaves no spinner on
                // screen.
                promptDialog.dismissImmediately();
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // The code is compared as a string, so a numeric 0 also matches because
                    // getString converts it; a missing "code" or "result" key throws
                    // JSONException, which only gets printed.
                    if ("0".equals(jsonObject.getString("code"))){
                        // "result" is read back as raw JSON text and handed to Gson, which maps it
                        // onto HomeInfo.
                        HomeInfo homeInfo=new Gson().fromJson(jsonObject.getString("result"),HomeInfo.class);
                        // Each text field is set only when it is non-empty, so a blank server
                        // value leaves the layout's default text in place.
                        if (!TextUtils.isEmpty(homeInfo.getProjectName())){
                            tv_project_name.setText(homeInfo.getProjectName());
                        }
                        if (!TextUtils.isEmpty(homeInfo.getAddress())){
                            tv_project_addr.setText(homeInfo.getAddress());
                        }
                        if (!TextUtils.isEmpty(homeInfo.getConstructionUnit())){
                            tv_build_unit.setText(homeInfo.getConstructionUnit());
                        }
                        if (!TextUtils.isEmpty(homeInfo.getSupervisorUnit())){
                            tv_construction_control_unit.setText(homeInfo.getSupervisorUnit());
                        }
                        if (!TextUtils.isEmpty(homeInfo.getConstructionCompanies())){
                            tv_construction_unit.setText(homeInfo.getConstructionCompanies());
                        }
                        if (!TextUtils.isEmpty(homeInfo.getDesignUnit())){
                            tv_design_unit.setText(homeInfo.getDesignUnit());
                        }
                        if (!TextUtils.isEmpty(homeInfo.getStructuralStyle())){
                            tv_structural_style.setText(homeInfo.getStructuralStyle());
                        }
                        // Area and cost are set without an emptiness check and always carry their
                        // unit suffixes, square metres and ten-thousand yuan.
                        tv_build_area.setText(homeInfo.getFloorage()+"㎡");
                        tv_engineering_cost.setText(homeInfo.getEngineeringCost()+"万元");
                        if (!TextUtils.isEmpty(homeInfo.getScaleNature())){
                            tv_scale_nature.setText(homeInfo.getScaleNature());
                        }
                        if (!TextUtils.isEmpty(homeInfo.getInvestmentType())){
                            tv_investment_type.setText(homeInfo.getInvestmentType());
                        }
                        if (!TextUtils.isEmpty(homeInfo.getStartTime())){
                            tv_start_up_time.setText(homeInfo.getStartTime());
                        }
                        if (!TextUtils.isEmpty(homeInfo.getEndTime())){
                            tv_complete_time.setText(homeInfo.getEndTime());
                        }

                        //加载banner
                        List<String> list=new ArrayList<>();
                        // One banner page per project file, in server order, using each file's
                        // URL; an empty file list gives the banner an empty list.
                        for (int i = 0; i < homeInfo.getProjectFileList().size(); i++) {
                            list.add(homeInfo.getProjectFileList().get(i).getUrl());
                        }
                        // The autoplay interval passed to addStartTimer is in milliseconds, so
                        // pages turn every 3 seconds; the click listener is empty, so tapping a
                        // page does nothing.
                        banner.initBanner(list, false)
                                .addPageMargin(8, 16)//设置偏移量
                                .addRoundCorners(5)//设置圆角
                                .addPoint(6, R.mipmap.indicator_select, R.mipmap.indicator_unselect)
                                .finishConfig()
                                .addStartTimer(3000)//开始轮播，时间
                                .addBannerListener(new BannerViewPager.OnClickBannerListener() {
                                    @Override
                                    public void onBannerClick(int index) {
                                    }
                                });


                    }else {
                        // A non-"0" code is treated as a server-side failure, and its "msg" text
                        // is shown as it stands.
                        Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFault(String errorMsg) {
                promptDialog.dismissImmediately();
                // errorMsg comes from OnSuccessAndFaultSub, and it is shown only after the dialog
                // has been closed.
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();

            }
        };
        // The subscriber wraps the listener together with the context, and findProject sends the
        // {"id":"1"} body built above.
        HomeSubscribe.findProject(new OnSuccessAndFaultSub(onSuccessAndFaultListener,context),object);

    }



    /**
     * 获取PM2.5相关信息
     *
     */
    private void getNoiseAndMilestone() {
        // Same {"id":"1"} body as getData; this request shows no loading dialog of its own.
        JSONObject object=new JSONObject();
        try {
            object.put("id","1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OnSuccessAndFaultListener onSuccessAndFaultListener=new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功："+result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    if ("0".equals(jsonObject.getString("code"))){
                        NoiseAndMilestone milestoneAndNoise=new Gson().fromJson(jsonObject.getString("result"),NoiseAndMilestone.class);
                        // The empty-string prefix makes the argument a String, so the
                        // setText(CharSequence) overload is used whatever type the getter returns.
                        tv_safety_in_production.setText(""+milestoneAndNoise.getStartDays());
                        tv_total_construction_period.setText(""+milestoneAndNoise.getTotalDays());
                        // PM2.5 and PM10 are labelled in micrograms per cubic metre and noise in
                        // decibels, with no check for empty values.
                        tv_pm.setText(milestoneAndNoise.getPm()+"ug/m³");
                        tv_pm10.setText(milestoneAndNoise.getPm10()+"ug/m³");
                        tv_noise.setText(milestoneAndNoise.getNoise()+"分贝");
                        // Humidity, temperature and wind speed are checked with TextUtils.isEmpty,
                        // so they are strings; an empty one keeps the previous or default text.
                        if (!TextUtils.isEmpty(milestoneAndNoise.getHumidity())){
                            tv_humidity.setText(milestoneAndNoise.getHumidity()+"%");
                        }
                        if (!TextUtils.isEmpty(milestoneAndNoise.getTemperature())){
                            tv_temperature.setText(milestoneAndNoise.getTemperature()+"°C");
                        }
                        if (!TextUtils.isEmpty(milestoneAndNoise.getWindSpeed())){
                            tv_east_wind.setText(milestoneAndNoise.getWindSpeed()+"级");
                        }

                        /**
                         *组装数据
                         */
                        ArrayList<TimelineRow> myRows = new ArrayList<>();
                        Date now=new Date();
                        for (int i = 0;i < milestoneAndNoise.getProjectMilestoneList().size(); i++) {
                            // Each row's id is its index in the milestone list, its title is the
                            // milestone date and its description is the milestone name, so rows
                            // follow server order.
                            TimelineRow myRow = new TimelineRow(i);
                            myRow.setTitle(milestoneAndNoise.getProjectMilestoneList().get(i).getMilestoneDate());
                            myRow.setDescription(milestoneAndNoise.getProjectMilestoneList().get(i).getMilestoneName());
                            // Every row gets the same styling: a grey 1-size connector line, an
                            // 8-size grey marker, a black title and a grey description.
                            myRow.setBellowLineColor(Color.parseColor("#DDDDDD"));
                            myRow.setBackgroundColor(Color.parseColor("#DDDDDD"));
                            myRow.setBellowLineSize(1);
                            myRow.setImageSize(8);
                            myRow.setBackgroundSize(8);
                            myRow.setTitleColor(Color.parseColor("#000000"));
                            myRow.setDescriptionColor(Color.parseColor("#999999"));
                            myRows.add(myRow);
                        }

                        // Built from the complete row list, so the timeline shows exactly the rows
                        // of this response.
                        TimelineViewAdapter myAdapter = new TimelineViewAdapter(context, 0, myRows, false);

                        myListView.setAdapter(myAdapter);
                    }else {
                        Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFault(String errorMsg) {
                // The shared promptDialog is left alone here. Only getData shows and dismisses it.
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();

            }
        };
        // Same subscriber wrapping as in getData, sent to the noise-and-milestone endpoint.
        HomeSubscribe.getNoiseAndMilestone(new OnSuccessAndFaultSub(onSuccessAndFaultListener,context),object);


    }



    /**
     * Network reads run on a new thread because Android does not allow network I/O on the main
     * thread; only the UI work is posted back through runOnUiThread.
     */
    public void GetNetIp() {
        new Thread() {
            @Override
            public void run() {

                try {
                    URL infoUrl = new URL(Constant.WEATHER_URL + "cityjson?ie=utf-8");
                    URLConnection connection = infoUrl.openConnection();
                    HttpURLConnection httpConnection = (HttpURLConnection) connection;
                    // The body is read only on HTTP 200; any other status ends the thread
                    // silently.
                    int responseCode = httpConnection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = httpConnection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                        StringBuilder strber = new StringBuilder();
                        String line = null;
                        // Lines are joined with "\n" until readLine returns null at the end of the
                        // stream.
                        while ((line = reader.readLine()) != null)
                            strber.append(line + "\n");
                        inputStream.close();
                        // 从反馈的结果中提取出IP地址
                        int start = strber.indexOf("{");
                        int end = strber.indexOf("}");
                        String json = strber.substring(start, end + 1);
                        if (json != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // optString returns an empty string instead of throwing when "cip"
                                // is absent.
                                final String ip = jsonObject.optString("cip");
                                // getActivity() is non-null only while the fragment is attached,
                                // and the thread may finish after the fragment has gone.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void getWeather() {
        // Only the base comes from Constant.WEATHER_URL; the version and city id in the query are
        // fixed.
        final String url = Constant.WEATHER_URL + "api/?appid=YOUR_APP_ID&appsecret=YOUR_APP_SECRET&version=v1&cityid=101190508";
        RequestParams params = new RequestParams(url);

        Map<String, String> paramsTest = new HashMap<>();


        // xUtils delivers these callbacks on the main thread, which is why onSuccess can write to
        // views directly.
        x.http().get(params, new Callback.CommonCallback<String>() {
            // Set in onError and read in onFinished, which xUtils calls after either outcome.
            private boolean hasError = false;
            private String result = null;

            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    // The result is passed through UnicodeUtils.convertUnicode before Gson sees
                    // it, and the log line records that converted text.
                    String strUTF8 = UnicodeUtils.convertUnicode(result);
                    Logger.e("天气strUTF8:" + strUTF8);
                    Gson gson = new Gson();
                    CityWeather weatherResp = gson.fromJson(strUTF8, CityWeather.class);
                    // Each weatherResp check guards against Gson returning null; an empty or blank
                    // city leaves tv_city unchanged.
                    if (weatherResp != null && !TextUtils.isEmpty(weatherResp.getCity())){
                        tv_city.setText(weatherResp.getCity()+"天气趋势图");
                    }
                    // Only day 0's condition is saved under the key "weather", and only when the
                    // data list has at least one entry.
                    if (weatherResp != null && weatherResp.getData().size() > 0){
                        SpUtils.putString(context,"weather",weatherResp.getData().get(0).getWea());
                    }

                    if (weatherResp != null) {
                        List<Weather> weatherList = new ArrayList<>();
                        for (int i = 0; i < weatherResp.getData().size(); i++) {
                            Weather weather = new Weather();
                            CityWeather.Prediction prediction = weatherResp.getData().get(i);


                            weather.setDate(DateUtil.getDay(prediction.getDate()));
                            // Splitting "28℃" on "℃" gives "28", which parses to 28, and a value
                            // with no "℃" passes through whole; anything that is not a plain
                            // integer, such as "28.5", makes Integer.parseInt throw
                            // NumberFormatException.
                            String strTemperatureHigh = prediction.getTem1().split("℃")[0];
                            String strTemperatureLow = prediction.getTem2().split("℃")[0];
                            weather.setHighTemperature(Integer.parseInt(strTemperatureHigh));
                            weather.setLowTemperature(Integer.parseInt(strTemperatureLow));
                            // The first hourly entry stands for daytime and the last for night, so
                            // a single entry fills both; the hours list must hold at least one
                            // entry for get(0) to work.
                            CityWeather.Prediction.Hours hoursDayTime = prediction.getHours().get(0);
                            CityWeather.Prediction.Hours hoursNightTime = prediction.getHours().get(prediction.getHours().size() - 1);
                            weather.setWeatherDay(hoursDayTime.getWea());
                            weather.setWeatherNight(hoursNightTime.getWea());
                            weather.setWeek(prediction.getWeek());
                            // The chart's wind and wind level come from the daytime hourly entry,
                            // while today's sentence below takes its wind speed from the day-level
                            // prediction.
                            weather.setWind(hoursDayTime.getWin());
                            weather.setWindLevel(hoursDayTime.getWin_speed());

                            weatherList.add(weather);
                            //解析首日天气并设置
                            if (i == 0){
                                // Builds today's summary from day 0. For example, day "晴", wind
                                // "东风", speed "3级", highs "28℃", night "多云" and lows "18℃" give
                                // "今天:晴东风3级。最高温度28℃。今晚多云最低温度18℃。".
                                String weatherDay = hoursDayTime.getWea();
                                String windd = hoursDayTime.getWin();
                                String winSpeed = prediction.getWin_speed();
                                String maxTem = "最高温度"+prediction.getTem1();
                                String weatherNight = hoursNightTime.getWea();
                                String minTem = "最低温度"+prediction.getTem2();
                                tv_weather_des.setText("今天:"+weatherDay+windd+winSpeed+"。"+maxTem+"。今晚"+weatherNight+minTem+"。");


                            }
                            // Set on every pass with the same value, which gives the same result
                            // as setting it once; with an empty data list it is never set.
                            tv_weather_update.setText(DateUtil.ConvertToHourMin(weatherResp.getUpdate_time())+"发布");
                        }

                        // Created with the activity context and added to hscroll, which may hold
                        // this one child only.
                        scrollFutureDaysWeatherView = new ScrollFutureDaysWeatherView(context);
//         左右滑动的部分
                        hscroll.addView(scrollFutureDaysWeatherView);
                        // The loop below reads weatherList by the position of each child view, so
                        // getAllViews must not return more views than weatherList holds; setDays
                        // gets that same count.
                        scrollFutureDaysWeatherView.setDays(weatherList.size());

                        futureDaysChart = scrollFutureDaysWeatherView.getSevenDaysChart();
                        // The chart takes the whole list, one point per day, with its high and low
                        // temperatures.
                        futureDaysChart.setDatas(weatherList);


                        List<View> viewList = scrollFutureDaysWeatherView.getAllViews();
                        for (int i = 0; i < viewList.size(); i++) {
                            View view = viewList.get(i);
                            // Every day view has to contain all of these ids; a missing id returns
                            // null, and the setText on it then fails.
                            TextView tv_week = (TextView) view.findViewById(R.id.tv_week);
                            TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
                            TextView tv_weather_day = (TextView) view.findViewById(R.id.tv_weather_day);
                            TextView tv_weather_night = (TextView) view.findViewById(R.id.tv_weather_night);
                            TextView tv_wind = (TextView) view.findViewById(R.id.tv_wind);
                            TextView tv_wind_level = (TextView) view.findViewById(R.id.tv_wind_level);
                            ImageView iv_weather_img_day = (ImageView) view.findViewById(R.id.iv_weather_img_day);
                            ImageView iv_weather_img_night = (ImageView) view.findViewById(R.id.iv_weather_img_night);
                            tv_week.setText(weatherList.get(i).getWeek());
                            tv_date.setText(weatherList.get(i).getDate());
                            tv_weather_day.setText(weatherList.get(i).getWeatherDay());
                            tv_weather_night.setText(weatherList.get(i).getWeatherNight());
                            tv_wind.setText(weatherList.get(i).getWind());
                            tv_wind_level.setText(weatherList.get(i).getWindLevel());
                            // The day and night icons come from the same condition text shown in
                            // tv_weather_day and tv_weather_night.
                            setWeatherImage(iv_weather_img_day,weatherList.get(i).getWeatherDay());
                            setWeatherImage(iv_weather_img_night,weatherList.get(i).getWeatherNight());
                        }

                    }
                }
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hasError = true;
                // Uses the application context from x.app() rather than the fragment's context,
                // and LENGTH_LONG where the other requests use LENGTH_SHORT.
                Toast.makeText(x.app(), ex.getMessage(), Toast.LENGTH_LONG).show();

            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                if (!hasError && result != null) {
                }
            }
        });
    }

    //设置天气图片
    private void setWeatherImage(ImageView imageView,String weatherType) {
        switch (weatherType){
            case "晴":
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.weather_sun));
                break;
            case "多云":
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.weather_dy));
                break;
            case "阴":
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.weather_yin));
                break;
            case "阵雨":
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.weather_zy));
                break;
            case "雷阵雨":
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.weather_lzy));
                break;
            case "冰雹":
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.weather_bb));
                break;
            case "小雨":
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.weather_xy));
                break;
            case "中雨":
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.weather_zy));
                break;
            case "大雨":
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.weather_dy));
                break;
            case "暴雨":
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.weather_by));
                break;
            case "大暴雨":
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.weather_dby));
                break;
            case "小雪":
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.weather_xy));
                break;
            case "中雪":
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.weather_zx));
                break;
            case "大雪":
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.weather_dx));
                break;
            case "暴雪":
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.weather_bx));
                break;
            case "雾":
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.weather_wu));
                break;
            case "冻雨":
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.weather_dongyu));
                break;
            case "沙尘暴":
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.weather_scb));
                break;
            case "浮尘":
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.weather_fc));
                break;
            case "扬沙":
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.weather_ys));
                break;
            case "霾":
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.weather_mai));
                break;
        }
    }

}
