/*
 * Shows one quality problem: it reads a title and a numeric id from the launching intent, requests
 * that record, and places up to three fragments into their containers based on the returned
 * status. onActivityStart starts the flow through getData. getData's success callback parses the
 * response envelope, converts "result" into QualityProblemDetailsBean with Gson, and hands the
 * bean to each fragment through a shared arguments Bundle. It also sets the visibility of
 * ll_complete. The fragment fields survive across loads, so a repeated load shows the existing
 * fragments instead of adding new ones. promptDialog, inherited from the base activity, reports
 * loading, success and error states.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.QualityProblemDetailsBean;
import com.quavovik.newzhukeyunfu.net.netsubscribe.RfidSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.ui.fragment.QualityProblemDFCFragment;
import com.quavovik.newzhukeyunfu.ui.fragment.QualityProblemDZGFragment;
import com.quavovik.newzhukeyunfu.ui.fragment.QualityProblemInfoFragment;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowQualityProblemDetails extends BaseFragmentActivity {

    /**
     * Its visibility depends on status and isUpdate. Case "3" always hides it, and the other
     * handled cases show it only when isUpdate is "1".
     */
    @BindView(R.id.ll_complete)
    LinearLayout ll_complete;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ll_fragment_problem_info)
    LinearLayout ll_fragment_problem_info;

    @BindView(R.id.ll_fragment_problem_dzg)
    LinearLayout ll_fragment_problem_dzg;

    @BindView(R.id.ll_fragment_problem_dfc)
    LinearLayout ll_fragment_problem_dfc;

    /**
     * Null until onActivityStart runs. It is passed to OnSuccessAndFaultSub, so getData must not
     * be called earlier.
     */
    private Context context;

    /**
     * Each fragment is created on the first successful load that needs it and reused after that. A
     * null field means the fragment has not been added yet.
     */
    private QualityProblemInfoFragment qualityProblemInfoFragment;
    private QualityProblemDZGFragment qualityProblemDZGFragment;
    private QualityProblemDFCFragment qualityProblemDFCFragment;

    /**
     * Holds the most recently parsed record. The same instance is put into every fragment's
     * arguments under the key "qualityProblemDetailsBean".
     */
    private QualityProblemDetailsBean qualityProblemDetailsBean;


    private int id;

    @Override
    protected int setLayout() {
        return R.layout.activity_show_problem_details;
    }

    @Override
    protected void onActivityStart() {
        context = ShowQualityProblemDetails.this;
        // Requires the intent to carry extras. getExtras returns null otherwise, and the next line
        // then throws NullPointerException.
        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString("title");
        tv_title.setText(title);
        // getInt returns 0 when "id" is absent, so a missing id is sent to the server as 0.
        id = getIntent().getExtras().getInt("id");
        getData(id);
    }

    private void getData(int id) {
        // The request body is a single field, for example {"id":42} for id 42. The catch only
        // prints the stack trace and still sends the body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loading prompt stays up until onSuccess or onFault replaces it.
        promptDialog.showLoading("");
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                promptDialog.showSuccess("数据获取成功!");
                try {
                    JSONObject jsonObject1 = new JSONObject(result);
                    // Only code "0" counts as success, and other codes show the failure message. A
                    // missing "code" or "result" key throws JSONException, which shows the error
                    // prompt.
                    if ("0".equals(jsonObject1.getString("code"))) {
                        // When the server sends JSON null, getString returns the text "null". In
                        // that case nothing is parsed, no fragment is added, and the success
                        // prompt already shown remains.
                        if (!jsonObject1.getString("result").equals("null")) {
                            Gson gson = new Gson();
                            qualityProblemDetailsBean = gson.fromJson(jsonObject1.getString("result"), QualityProblemDetailsBean.class);

                            // A status other than "1", "2" or "3" adds no fragments and leaves
                            // ll_complete as it was.
                            switch (qualityProblemDetailsBean.getStatus()) {
                                // Status "1" always gets the info fragment and gets the DZG
                                // fragment only when isUpdate is "1". For example, status "1" with
                                // isUpdate "0" shows just the info fragment and hides ll_complete.
                                case "1":
                                    FragmentTransaction beginTransaction0 = getSupportFragmentManager().beginTransaction();
                                    // show() only unhides a fragment that was already added. The
                                    // arguments are still replaced below.
                                    if (qualityProblemInfoFragment == null) {
                                        qualityProblemInfoFragment = new QualityProblemInfoFragment();
                                        beginTransaction0.add(R.id.ll_fragment_problem_info, qualityProblemInfoFragment);
                                    } else {
                                        beginTransaction0.show(qualityProblemInfoFragment);
                                    }
                                    // One Bundle is shared by every fragment in this case, so a
                                    // fragment that changes its arguments changes them for the
                                    // others.
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("qualityProblemDetailsBean", qualityProblemDetailsBean);
                                    // Arguments are set before commitAllowingStateLoss(), which
                                    // runs the transaction later, so each fragment already has
                                    // them when it is attached.
                                    qualityProblemInfoFragment.setArguments(bundle);

                                    // isUpdate is compared as text, so any value other than "1",
                                    // including null, takes the else branch.
                                    if ("1".equals(qualityProblemDetailsBean.getIsUpdate())) {
                                        if (qualityProblemDZGFragment == null) {
                                            qualityProblemDZGFragment = new QualityProblemDZGFragment();
                                            beginTransaction0.add(R.id.ll_fragment_problem_dzg, qualityProblemDZGFragment);
                                        } else {
                                            beginTransaction0.show(qualityProblemDZGFragment);
                                        }
                                        // Putting the bean again under the same key replaces the
                                        // earlier entry in the shared Bundle. The contents do not
                                        // change.
                                        bundle.putSerializable("qualityProblemDetailsBean", qualityProblemDetailsBean);
                                        qualityProblemDZGFragment.setArguments(bundle);
                                        ll_complete.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_complete.setVisibility(View.GONE);
                                    }

                                    // All adds and shows in this case are applied together in one
                                    // transaction. commitAllowingStateLoss lets it run even after
                                    // the activity's state has been saved.
                                    beginTransaction0.commitAllowingStateLoss();
                                    break;
                                // Status "2" always gets the info and DZG fragments. The DFC
                                // fragment is added only when isUpdate is "1". For example, status
                                // "2" with isUpdate "1" ends with all three fragments and
                                // ll_complete visible.
                                case "2":
                                    getSupportFragmentManager().beginTransaction();
                                    FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                                    if (qualityProblemInfoFragment == null) {
                                        qualityProblemInfoFragment = new QualityProblemInfoFragment();
                                        beginTransaction.add(R.id.ll_fragment_problem_info, qualityProblemInfoFragment);
                                    } else {
                                        beginTransaction.show(qualityProblemInfoFragment);
                                    }

                                    Bundle bundle1 = new Bundle();
                                    bundle1.putSerializable("qualityProblemDetailsBean", qualityProblemDetailsBean);
                                    qualityProblemInfoFragment.setArguments(bundle1);


                                    if (qualityProblemDZGFragment == null) {
                                        qualityProblemDZGFragment = new QualityProblemDZGFragment();
                                        beginTransaction.add(R.id.ll_fragment_problem_dzg, qualityProblemDZGFragment);
                                    } else {
                                        beginTransaction.show(qualityProblemDZGFragment);
                                    }
                                    bundle1.putSerializable("qualityProblemDetailsBean", qualityProblemDetailsBean);
                                    qualityProblemDZGFragment.setArguments(bundle1);

                                    // ll_complete is hidden first and shown again below only when
                                    // isUpdate is "1". The final visibility is the value set last.
                                    ll_complete.setVisibility(View.GONE);
                                    if ("1".equals(qualityProblemDetailsBean.getIsUpdate())) {
                                        if (qualityProblemDFCFragment == null) {
                                            qualityProblemDFCFragment = new QualityProblemDFCFragment();
                                            beginTransaction.add(R.id.ll_fragment_problem_dfc, qualityProblemDFCFragment);
                                        } else {
                                            beginTransaction.show(qualityProblemDFCFragment);
                                        }
                                        bundle1.putSerializable("qualityProblemDetailsBean", qualityProblemDetailsBean);
                                        qualityProblemDFCFragment.setArguments(bundle1);
                                        ll_complete.setVisibility(View.VISIBLE);
                                    }
                                    beginTransaction.commitAllowingStateLoss();
                                    break;
                                // Status "3" adds all three fragments no matter what isUpdate is,
                                // and hides ll_complete.
                                case "3":
                                    getSupportFragmentManager().beginTransaction();
                                    FragmentTransaction beginTransaction1 = getSupportFragmentManager().beginTransaction();
                                    if (qualityProblemInfoFragment == null) {
                                        qualityProblemInfoFragment = new QualityProblemInfoFragment();
                                        beginTransaction1.add(R.id.ll_fragment_problem_info, qualityProblemInfoFragment);
                                    } else {
                                        beginTransaction1.show(qualityProblemInfoFragment);
                                    }

                                    Bundle bundle3 = new Bundle();
                                    bundle3.putSerializable("qualityProblemDetailsBean", qualityProblemDetailsBean);
                                    qualityProblemInfoFragment.setArguments(bundle3);

                                    if (qualityProblemDZGFragment == null) {
                                        qualityProblemDZGFragment = new QualityProblemDZGFragment();
                                        beginTransaction1.add(R.id.ll_fragment_problem_dzg, qualityProblemDZGFragment);
                                    } else {
                                        beginTransaction1.show(qualityProblemDZGFragment);
                                    }
                                    bundle3.putSerializable("qualityProblemDetailsBean", qualityProblemDetailsBean);
                                    qualityProblemDZGFragment.setArguments(bundle3);
                                    ll_complete.setVisibility(View.GONE);

                                    if (qualityProblemDFCFragment == null) {
                                        qualityProblemDFCFragment = new QualityProblemDFCFragment();
                                        beginTransaction1.add(R.id.ll_fragment_problem_dfc, qualityProblemDFCFragment);
                                    } else {
                                        beginTransaction1.show(qualityProblemDFCFragment);
                                    }
                                    bundle3.putSerializable("qualityProblemDetailsBean", qualityProblemDetailsBean);
                                    qualityProblemDFCFragment.setArguments(bundle3);
                                    // The DZG and DFC fragments share bundle3 with the info
                                    // fragment, the same way as in the other cases.
                                    beginTransaction1.commitAllowingStateLoss();
                                    break;
                            }


                        }
                    } else {
                        // Any code other than "0" ends here, and the fragments stay as they were
                        // from any earlier load.
                        promptDialog.showSuccess("获取信息失败!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    promptDialog.showError("获取信息失败!");
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // Transport or server failures skip all parsing and show the message supplied by
                // the subscriber.
                promptDialog.showError(errorMsg);
            }
        };
        // The request is sent by RfidSubscribe. OnSuccessAndFaultSub delivers the response to the
        // listener above along with context.
        RfidSubscribe.findQualityProblemById(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), jsonObject);
    }


    /**
     * The only click it handles is the back control, and that closes the activity. The binding
     * class wires the click to this method.
     */
    @OnClick({R.id.ll_goback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goback:
                finish();
                break;
        }
    }
}
