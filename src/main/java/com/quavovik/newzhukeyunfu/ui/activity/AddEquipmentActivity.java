/*
 * Registers an RFID tag with the server. The tag number comes from the Intent extra "rfId", and
 * the user enters a name of up to 20 characters and picks a category. For the equipment category
 * the user also picks an attribute, loaded from the server into a second spinner. onActivityStart
 * builds both spinners and starts the attribute request, and the spinner listeners keep labelType
 * and attribute current. The complete button checks these values before addEquipment posts them.
 * Category "2" hides the attribute row and leaves attribute out of the request; category "1" shows
 * the row and requires it.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.RfidAttribute;
import com.quavovik.newzhukeyunfu.net.netsubscribe.RfidSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加设备
 */
public class AddEquipmentActivity extends BaseActivity {

    private Context context;
    /**
     * rfid编号
     */
    private String rfId;
    /**
     * rfid标签类别
     * 1：设备
     * 2：安保
     */
    private String labelType;
    /**
     * 属性id,设备时使用
     */
    private String attribute;
    /**
     * 属性的数据
     */
    private ArrayList<RfidAttribute> list;
    /**
     * Display names for sp_attribute, kept in the same order as list, so a spinner position maps
     * back to the RfidAttribute whose id is sent.
     */
    private ArrayList<String> attributeList = new ArrayList<>();
    private ArrayAdapter<String> attributeAdapter;
    /**
     * 标签类型
     */
    private ArrayList<String> typeList = new ArrayList<>();
    private ArrayAdapter<String> typeAdapter;
    /**
     * Uptime in milliseconds of the last accepted press on the complete button; presses within
     * 3000 ms of it are dropped.
     */
    private long lastClickTime;

    @BindView(R.id.tv_rfId)
    TextView tv_rfId;
    @BindView(R.id.et_label_name)
    EditText et_label_name;
    @BindView(R.id.sp_type)
    Spinner sp_type;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.sp_attribute)
    Spinner sp_attribute;


    @Override
    protected int setLayout() {
        return R.layout.activity_add_equipment;
    }

    @Override
    protected void onActivityStart() {
        context = this;

        // The value sent later is read back from tv_rfId, not from this field, so whatever the
        // view shows is what gets submitted.
        rfId = getIntent().getStringExtra("rfId");
        if (!TextUtils.isEmpty(rfId)) {
            tv_rfId.setText(rfId);
        }

        //标签类别
        typeList.add("安保巡察");
        typeList.add("安全巡检");
        // Entry order matters: index 0 is the security-patrol category ("2") and index 1 is the
        // equipment category ("1").
        typeAdapter = new ArrayAdapter<String>(this, R.layout.item_spinner, typeList);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_type.setAdapter(typeAdapter);
        sp_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The category is chosen by display text. The first entry sets "2" and hides the
                // attribute row, and any other entry sets "1" and shows it.
                String typeName = typeList.get(position);
                if ("安保巡察".equals(typeName)) {
                    labelType = "2";
                    ll_type.setVisibility(View.GONE);
                } else {
                    labelType = "1";
                    ll_type.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //标签属性
        attributeAdapter = new ArrayAdapter<String>(this, R.layout.item_spinner, attributeList);
        attributeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_attribute.setAdapter(attributeAdapter);
        // The request is asynchronous. Until it succeeds, list is null and attributeList is empty,
        // so the attribute spinner offers nothing to select.
        getAttributeList();//获取标签属性的数据
        sp_attribute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes list directly. This works only because attributeList was filled
                // from list in the same order. The numeric id is turned into a string for the
                // request.
                attribute = list.get(position).getId()+"";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        setTextChangceLister();

    }

    /**
     * 设置标签名称输入框的输入监听
     */
    private void setTextChangceLister() {
        et_label_name.addTextChangedListener(new TextWatcher() {

            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;
            private boolean isEdit = true;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //最多添加上限
                selectionStart = et_label_name.getSelectionStart();
                selectionEnd = et_label_name.getSelectionEnd();
                // Past 20 characters, the character just before the cursor is deleted, the
                // shortened text is set back into the field, and the cursor is put back at its
                // earlier position.
                if (temp.length() > 20) {
                    Toast.makeText(context, "您输入的的已经超过20个字符", Toast.LENGTH_SHORT).show();
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    et_label_name.setText(s);
                    et_label_name.setSelection(tempSelection);
                }
            }
        });
    }

    /**
     * 获取标签属性
     */
    private void getAttributeList() {
        // The attribute request sends an empty JSON body.
        JSONObject requestData = new JSONObject();

        OnSuccessAndFaultListener onListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    // Code "0" means success. The "result" array is parsed into list, each
                    // attribute name is appended to attributeList, and the adapter is told to
                    // redraw. Any other code only shows a toast.
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        String resultListStr = jsonObject.getString("result");
                        list = gson.fromJson(resultListStr, new TypeToken<List<RfidAttribute>>() {
                        }.getType());
                        for (int i = 0; i < list.size(); i++) {
                            attributeList.add(list.get(i).getAttribute());
                        }
                        attributeAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, "获取信息失败!", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // A response without "code" or "result" ends here, with only a printed trace.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // After a failure the attribute spinner stays empty, so the equipment category
                // cannot pass the attribute check in onClick.
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };
        RfidSubscribe.getListSafetyPatrolForm(new OnSuccessAndFaultSub(onListener, context), requestData);
    }

    @OnClick({R.id.ll_goback, R.id.ll_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goback:
                finish();
                break;
            case R.id.ll_complete:
                // The 3-second guard uses uptime, which does not jump when the wall clock is
                // changed.
                long currentTimeMillis = SystemClock.uptimeMillis();
                if (currentTimeMillis - lastClickTime < 3 * 1000) {
                    return;
                }
                // The time is recorded before validation, so a press that fails a check also
                // blocks another try for 3 seconds.
                lastClickTime = currentTimeMillis;
                String rfid = tv_rfId.getText().toString().trim();
                String labelName = et_label_name.getText().toString().trim();
                if (TextUtils.isEmpty(rfid)) {
                    Toast.makeText(context, "RFID编号未获取到", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(labelName)) {
                    Toast.makeText(context, "标签名称未填写", Toast.LENGTH_SHORT).show();
                    return;
                }
                // labelType is set only by the category spinner's listener, so it is empty until a
                // selection has been reported.
                if (TextUtils.isEmpty(labelType)) {
                    Toast.makeText(context, "标签类别未选择", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the equipment category needs an attribute; category "2" passes with
                // attribute unset.
                if ("1".equals(labelType) && TextUtils.isEmpty(attribute)) {
                    Toast.makeText(context, "属性未选择", Toast.LENGTH_SHORT).show();
                    return;
                }
                addEquipment(rfid, labelName);
                break;
        }
    }

    /**
     * 添加设备
     *
     * @param rfid
     * @param labelName
     */
    private void addEquipment(final String rfid, String labelName) {

        JSONObject requestData = new JSONObject();
        try {
            requestData.put("labelName", labelName);
            requestData.put("labelType", labelType);
            // attribute is added only for category "1", matching the check in onClick.
            if ("1".equals(labelType)) {
                requestData.put("attribute", attribute);
            }
            requestData.put("rfId", rfid);
            Logger.e("requestData=" + requestData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The loading dialog is dismissed first thing in both onSuccess and onFault.
        promptDialog.showLoading("");
        OnSuccessAndFaultListener onListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                promptDialog.dismissImmediately();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    // On code "0" the screen closes. Otherwise the server's "msg" is shown and the
                    // form stays open for another try once the 3-second guard has passed.
                    if ("0".equals(code)) {

                        ToastUtils.toastShort(context, "设备添加成功");

                        finish();//结束当前页面

                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.toastShort(context, msg);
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
        RfidSubscribe.addRfid(new OnSuccessAndFaultSub(onListener, context), requestData);


    }
}
