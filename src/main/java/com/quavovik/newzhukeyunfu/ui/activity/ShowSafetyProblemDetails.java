/*
 * Shows one safety-problem record, requested by the integer id passed in the launching intent,
 * with the intent's title in the header. A reply with code "0" and a non-null result is parsed by
 * Gson into a bean whose status string decides which stage fragments appear: info, rectification
 * measures and review. Each fragment is kept in a field and created and added on first use; a
 * later reply only shows it again. Each fragment gets the bean as a serializable argument, and the
 * isUpdate flag decides whether the next stage and the complete bar appear.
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
import com.quavovik.newzhukeyunfu.bean.SafetyProblemDetailsBean;
import com.quavovik.newzhukeyunfu.net.netsubscribe.RfidSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.ui.fragment.ProblemDFCFragment;
import com.quavovik.newzhukeyunfu.ui.fragment.ProblemDZGFragment;
import com.quavovik.newzhukeyunfu.ui.fragment.ProblemInfoFragment;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowSafetyProblemDetails extends BaseFragmentActivity {

    @BindView(R.id.ll_fragment_problem_info)
    LinearLayout ll_fragment_problem_info;
    @BindView(R.id.ll_fragment_problem_dzg)
    LinearLayout ll_fragment_problem_dzg;
    @BindView(R.id.ll_fragment_problem_dfc)
    LinearLayout ll_fragment_problem_dfc;
    @BindView(R.id.ll_complete)
    LinearLayout ll_complete;
    @BindView(R.id.tv_title)
    TextView tv_title;


    /**
     * These three fragments are null until a reply first needs them, so a second successful reply
     * shows the existing instance instead of adding another one to the same container.
     */
    private ProblemInfoFragment problemInfoFragment;    //整改通知单详情
    private ProblemDZGFragment problemDZGFragment;        //整改措施详情
    private ProblemDFCFragment problemDFCFragment;        //复查详情
    private SafetyProblemDetailsBean safetyProblemDetailsBean;        //整改通知单详情
    /**
     * Set in onActivityStart and handed to the network subscriber as its context.
     */
    private Context context;
    private int id;

    /**
     * The launching intent must carry extras, because both the title and the id are read from
     * them; a missing "id" reads as 0 and is still sent.
     */
    @Override
    protected void onActivityStart() {
        context=this;
        String title=getIntent().getExtras().getString("title");
        tv_title.setText(title);
        id=getIntent().getExtras().getInt("id");
        getData(id);
    }



    /**
     * Builds the request body {"id": id}, shows the loading dialog and sends the request; all
     * screen changes happen later, in the listener's onSuccess or onFault.
     */
    private void getData(int id) {
        JSONObject jsonObject=new JSONObject();

        try {
            jsonObject.put("id",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        promptDialog.showLoading("");
        //请求成功返回数据
        OnSuccessAndFaultListener onSuccessAndFaultListener=new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功："+result);
                // The success prompt replaces the loading dialog as soon as any reply arrives,
                // before the code field is checked.
                promptDialog.showSuccess("数据获取成功!");
                try {
                    JSONObject j=new JSONObject(result);

                    // getString throws JSONException when "code" or "result" is absent, which
                    // lands in the catch below.
                    if("0".equals(j.getString("code"))) {
                        // A JSON null result reads back from getString as the text "null". In that
                        // case no fragment is drawn and the success prompt is left as shown.
                        if (!j.getString("result").equals("null")) {

                            Gson gson=new Gson();
                                 // The status string then selects the stages. With "1", info is
                                 // shown, plus measures when isUpdate is "1". With "2", info and
                                 // measures are shown, plus review when isUpdate is "1". With "3",
                                 // all three are shown. Any other status adds nothing.
                                 safetyProblemDetailsBean=
                                         gson.fromJson(j.getString("result"), SafetyProblemDetailsBean.class);
                                 safetyProblemDetailsBean.getSafetyProblemDetailList();


                            //当前的状态
                            switch (safetyProblemDetailsBean.getStatus()){
                                //发起隐患
                                case "1":
                                //隐患详情
                                FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
                                // add puts a new fragment into its container, and show only
                                // unhides a fragment that was already added.
                                if (problemInfoFragment==null){
                                    problemInfoFragment=new ProblemInfoFragment();
                                    fragmentTransaction.add(R.id.ll_fragment_problem_info,problemInfoFragment);
                                }else {
                                    fragmentTransaction.show(problemInfoFragment);
                                }
                                // One Bundle instance is shared by every fragment in this case,
                                // holding the bean under the key "safetyProblemDetailsBean".
                                Bundle bundle0=new Bundle();
                                bundle0.putSerializable("safetyProblemDetailsBean",safetyProblemDetailsBean);
                                problemInfoFragment.setArguments(bundle0);

                                //整改措施详情：仅可更新时显示
                                if ("1".equals(safetyProblemDetailsBean.getIsUpdate())){
                                    if (problemDZGFragment==null){
                                        problemDZGFragment=new ProblemDZGFragment();
                                        fragmentTransaction.add(R.id.ll_fragment_problem_dzg,problemDZGFragment);
                                    }else {
                                        fragmentTransaction.show(problemDZGFragment);
                                    }
                                    // This puts the same bean under the same key again, so the
                                    // shared bundle's content does not change.
                                    bundle0.putSerializable("safetyProblemDetailsBean",safetyProblemDetailsBean);
                                    problemDZGFragment.setArguments(bundle0);
                                    // The complete bar is visible only when this stage can be
                                    // updated, and is hidden otherwise.
                                    ll_complete.setVisibility(View.VISIBLE);
                                }else {
                                    ll_complete.setVisibility(View.GONE);
                                }

                                // commitAllowingStateLoss() schedules the transaction rather than
                                // running it at once. The arguments set above are already attached
                                // by then.
                                fragmentTransaction.commitAllowingStateLoss();
                                break;
                                //整改
                                case "2":

                                    //隐患详情
                                    getSupportFragmentManager().beginTransaction();
                                    // In this case info and measures are always shown, and review
                                    // depends on isUpdate.
                                    FragmentTransaction t=getSupportFragmentManager().beginTransaction();
                                    if (problemInfoFragment==null){
                                        problemInfoFragment=new ProblemInfoFragment();
                                        t.add(R.id.ll_fragment_problem_info,problemInfoFragment);
                                    }else {
                                        t.show(problemInfoFragment);
                                    }

                                    Bundle bundle1=new Bundle();
                                    bundle1.putSerializable("safetyProblemDetailsBean",safetyProblemDetailsBean);
                                    problemInfoFragment.setArguments(bundle1);

                                    //整改措施详情
                                    if (problemDZGFragment==null){
                                        problemDZGFragment=new ProblemDZGFragment();
                                        t.add(R.id.ll_fragment_problem_dzg,problemDZGFragment);
                                    }else {
                                        t.show(problemDZGFragment);
                                    }
                                    bundle1.putSerializable("safetyProblemDetailsBean",safetyProblemDetailsBean);
                                    problemDZGFragment.setArguments(bundle1);

                                    // The bar is hidden first and made visible again below only
                                    // when isUpdate is "1", so it ends up following that flag.
                                    ll_complete.setVisibility(View.GONE);

                                    //复查详情：仅可更新时显示
                                    if ("1".equals(safetyProblemDetailsBean.getIsUpdate())){
                                        if (problemDFCFragment==null){
                                            problemDFCFragment=new ProblemDFCFragment();
                                            t.add(R.id.ll_fragment_problem_dfc,problemDFCFragment);
                                        }else {
                                            t.show(problemDFCFragment);
                                        }
                                        bundle1.putSerializable("safetyProblemDetailsBean",safetyProblemDetailsBean);
                                        problemDFCFragment.setArguments(bundle1);
                                        ll_complete.setVisibility(View.VISIBLE);
                                    }

                                    t.commitAllowingStateLoss();

                                    break;
                                //复查
                                case "3":
                                //隐患详情
                                getSupportFragmentManager().beginTransaction();
                                 Bundle  bundle=new Bundle();
                                    // In this case all three stages are shown whatever isUpdate
                                    // holds, and the complete bar is always hidden.
                                    FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
                                    if (problemInfoFragment==null){
                                        problemInfoFragment=new ProblemInfoFragment();
                                        transaction.add(R.id.ll_fragment_problem_info,problemInfoFragment);
                                    }else {
                                        transaction.show(problemInfoFragment);
                                    }
                                bundle.putSerializable("safetyProblemDetailsBean",safetyProblemDetailsBean);
                                problemInfoFragment.setArguments(bundle);




                                    //整改措施详情
                                    if (problemDZGFragment==null){
                                        problemDZGFragment=new ProblemDZGFragment();
                                        transaction.add(R.id.ll_fragment_problem_dzg,problemDZGFragment);
                                    }else {
                                        transaction.show(problemDZGFragment);
                                    }
                                    bundle.putSerializable("safetyProblemDetailsBean",safetyProblemDetailsBean);
                                problemDZGFragment.setArguments(bundle);

                                    ll_complete.setVisibility(View.GONE);
                                    //复查详情
                                    if (problemDFCFragment==null){
                                        problemDFCFragment=new ProblemDFCFragment();
                                        transaction.add(R.id.ll_fragment_problem_dfc,problemDFCFragment);
                                    }else {
                                        transaction.show(problemDFCFragment);
                                    }
                                    bundle.putSerializable("safetyProblemDetailsBean",safetyProblemDetailsBean);
                                problemDFCFragment.setArguments(bundle);

                                transaction.commitAllowingStateLoss();
                            }
                        }
                    }else {
                        // Any code other than "0" ends here, and the server's message is not
                        // shown.
                        promptDialog.showSuccess("获取信息失败!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached when the reply is not valid JSON or lacks "code" or "result".
                    promptDialog.showError("获取信息失败!");
                }

            }

            @Override
            public void onFault(String errorMsg) {
                // The error text supplied by the network layer replaces the loading dialog.
                promptDialog.showError(errorMsg);
            }
        };
        // The listener is wrapped together with the activity context, and onSuccess or onFault
        // fires once the request completes.
        RfidSubscribe.findSafetyProblemById(new OnSuccessAndFaultSub(onSuccessAndFaultListener,context),jsonObject);


    }

    @Override
    protected int setLayout() {
        // The base class inflates this layout before onActivityStart runs, so the bound views
        // exist by then.
        return R.layout.activity_show_problem_details;
    }

    /**
     * The back bar only closes the screen; the fragments are not touched.
     */
    @OnClick({R.id.ll_goback})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ll_goback:
                finish();
                break;
        }

    }

}
