/*
 * Loads the defence-area rows for one piece of equipment, shows them in a list with the host code
 * and an editable host position, and posts everything back as one batch on save. onActivityStart
 * reads the equipment code from the intent, builds the list, then requests the data. The response
 * fills the shared list and sets master. saveFrontierProtection reads master and that list, so it
 * does nothing until a load has succeeded.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.DefenseInformationAdapter;
import com.quavovik.newzhukeyunfu.bean.FrontierProtection;
import com.quavovik.newzhukeyunfu.net.netsubscribe.EquipmentSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 边防站保存
 */

public class DefenseEditorActivity extends BaseActivity {
    private Context context;
    private String equipmentCode;
    /**
     * Rows shown by the adapter. getData adds to this same list object and then notifies the
     * adapter, and saveFrontierProtection reads it back to build the batch.
     */
    private ArrayList<FrontierProtection.DefenceArea> frontierProtectionArrayList = new ArrayList<>();
    private DefenseInformationAdapter adapter;
    /**
     * Host record from the last successful load. It stays null until then, and save returns early
     * while it is null.
     */
    private FrontierProtection.Master master;


    @BindView(R.id.tv_host_number)
    TextView tv_host_number;
    @BindView(R.id.et_host_area)
    EditText et_host_area;
    @BindView(R.id.rl_defense_info)
    RecyclerView rl_defense_info;

    @Override
    protected int setLayout() {
        return R.layout.activity_defense_editor;
    }

    @Override
    protected void onActivityStart() {
        context = this;
        // The adapter must exist before getData runs, because the response handler calls
        // adapter.notifyDataSetChanged.
        setRecyclerView();
        equipmentCode = getIntent().getExtras().getString("equipmentCode");
        // Shows the intent's code at once; a non-empty code from the server later replaces it.
        tv_host_number.setText(equipmentCode);
        getData();

    }

    private void setRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl_defense_info.setLayoutManager(layoutManager);
        adapter = new DefenseInformationAdapter(frontierProtectionArrayList, this);
        rl_defense_info.setAdapter(adapter);

    }

    private void getData() {
        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("equipmentCode", equipmentCode);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loading dialog stays up until a callback shows a result or dismisses it.
        promptDialog.showLoading("");
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                try {
                    JSONObject response = new JSONObject(result);

                    // Only code "0" counts as success; any other code shows the server's msg text
                    // in the dialog.
                    if ("0".equals(response.getString("code"))) {
                        String resultList = response.getString("result");
                        if (resultList != null) {
                            // throws if the result is not a JSON object
                            new JSONObject(resultList);
                            Gson gson = new Gson();
                            FrontierProtection frontierProtection = gson.fromJson(resultList, FrontierProtection.class);
                            promptDialog.showSuccess("数据获取成功!");
                            // Rows from temp go into the list the adapter shows, and master is
                            // kept for the later save.
                            frontierProtectionArrayList.addAll(frontierProtection.getTemp());
                            adapter.notifyDataSetChanged();
                            master = frontierProtection.getMaster();
                            // Each view is overwritten only when the server value is non-empty. An
                            // empty code keeps the intent's code, and an empty position keeps
                            // whatever the field already held.
                            if (!TextUtils.isEmpty(frontierProtection.getMaster().getEquipmentCode())) {
                                tv_host_number.setText(frontierProtection.getMaster().getEquipmentCode());
                            }
                            if (!TextUtils.isEmpty(frontierProtection.getMaster().getPosition())) {
                                et_host_area.setText(frontierProtection.getMaster().getPosition());
                            }
                        } else {
                            promptDialog.showSuccess(response.getString("msg"));

                        }

                    } else {
                        promptDialog.showSuccess(response.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed body, a missing key or a result that is not an object ends here
                    // before any row is added, so the list stays as it was and the dialog is
                    // closed.
                    e.printStackTrace();
                    promptDialog.dismissImmediately();
                }

            }

            @Override
            public void onFault(String errorMsg) {
                promptDialog.dismissImmediately();
                ToastUtils.toastShort(context, errorMsg);
            }
        };
        // The request body carries only equipmentCode.
        EquipmentSubscribe.getFrontierprotectionTempList(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), requestJsonObject);
    }


    @OnClick({R.id.ll_goback, R.id.ll_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goback:
                finish();
                break;
            case R.id.ll_save:
                saveFrontierProtection();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a JSON array whose first entry is the host, marked masterStatus "1" and carrying the
     * position typed into et_host_area. One entry per row follows, each marked masterStatus "0".
     * With two rows the array holds three objects, and only the row entries carry an id.
     */
    private void saveFrontierProtection() {
        // Without a loaded host there is nothing to save, so the click is ignored without any
        // message.
        if (master == null) {
            return;
        }
        JSONArray requestJSONArray = new JSONArray();

        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("equipmentCode", master.getEquipmentCode());
            requestJsonObject.put("masterStatus", "1");
            // trim drops leading and trailing spaces, so "  Gate 3 " is sent as "Gate 3".
            requestJsonObject.put("position", et_host_area.getText().toString().trim());
            requestJsonObject.put("positionCode", master.getPositionCode());
            requestJSONArray.put(requestJsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Row values are read from the list objects at save time, so any change made to those
        // objects after loading is what gets sent.
        for (int i = 0; i < frontierProtectionArrayList.size(); i++) {
            JSONObject requestJsonObject1 = new JSONObject();
            try {
                requestJsonObject1.put("equipmentCode", frontierProtectionArrayList.get(i).getEquipmentCode());
                requestJsonObject1.put("id", frontierProtectionArrayList.get(i).getId());
                requestJsonObject1.put("masterStatus", "0");
                requestJsonObject1.put("position", frontierProtectionArrayList.get(i).getPosition());
                requestJsonObject1.put("positionCode", frontierProtectionArrayList.get(i).getPositionCode());
                requestJSONArray.put(requestJsonObject1);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger.e(" requestJSONArray.toString()=" + requestJSONArray.toString());
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                // The dialog is closed before parsing, so it also closes when the body cannot be
                // parsed.
                promptDialog.dismissImmediately();
                try {
                    JSONObject response = new JSONObject(result);
                    if ("0".equals(response.getString("code"))) {
                        // Closing the screen is the only sign of success. A non-zero code leaves
                        // it open and shows the server's msg.
                        finish();
                    } else {
                        ToastUtils.toastShort(context, response.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                promptDialog.dismissImmediately();
                ToastUtils.toastShort(context, errorMsg);
            }
        };
        // The dialog is shown only after the array is built, just before the request goes out.
        promptDialog.showLoading("");
        EquipmentSubscribe.saveBach(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), requestJSONArray);
    }
}
