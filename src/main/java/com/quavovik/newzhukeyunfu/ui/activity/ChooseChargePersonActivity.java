/*
 * Screen for picking one or more users from the full user list. It starts with the users passed in
 * by the caller already checked, lets each row toggle its check, and keeps a comma-joined summary
 * of the checked names up to date. The adapter and this activity share userList, so each check
 * flag set here is what the rows show. Confirming returns the checked users to the caller and
 * closes the screen.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.ChooseChargePersonAdapter;
import com.quavovik.newzhukeyunfu.bean.User;
import com.quavovik.newzhukeyunfu.net.netsubscribe.UserSubscribe;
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
 * 选择参与人
 * Lists all users with a check box each. Users already in the caller's "userList" start checked.
 * tv_config returns the checked users with result code 3 under "BUNDLE" / "ARRAYLIST".
 */
public class ChooseChargePersonActivity extends BaseActivity {

    @BindView(R.id.rv_jobs)
    RecyclerView rvJobs;
    @BindView(R.id.tv_charge_person)
    TextView tv_charge_person;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Kept so that the listener callbacks can show toasts and build requests with this activity.
     */
    private Context context;
    /**
     * Shown as the screen title and reused in the empty-choice toast; it is null when the caller
     * passes no "title" extra.
     */
    private String title;
    private ChooseChargePersonAdapter adapter;
    /**
     * The adapter holds this list, so results are added in place.
     */
    private ArrayList<User> userList = new ArrayList<>();
    /**
     * Users the caller had already chosen; their ids are checked when the list arrives.
     */
    private ArrayList<User> chosenList = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_choose_charge_person;
    }

    @Override
    protected void onActivityStart() {
        context = this;
        title = getIntent().getStringExtra("title");
        tv_title.setText(title);
        // The input bundle key is "Bundle", while the result goes back under "BUNDLE"; the two
        // keys differ in case.
        Bundle bundle = getIntent().getBundleExtra("Bundle");
        if (bundle != null && bundle.getSerializable("userList") != null) {
            // Unchecked cast: the caller must put an ArrayList of User under "userList".
            chosenList.addAll((ArrayList<User>) bundle.getSerializable("userList"));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvJobs.setLayoutManager(layoutManager);
        // The adapter is given userList itself, so later addAll calls and check changes reach the
        // rows after a notify.
        adapter = new ChooseChargePersonAdapter(userList, context);
        // The listener is set before the adapter is attached, so every row gets it.
        adapter.setOnMyItemClickListener(new ChooseChargePersonAdapter.OnMyItemClickListener() {
            @Override
            public void myClick(View view, CheckBox cb_choose, int position) {
                // Flips the model flag and the box together, so that getChosen and the row agree;
                // then the summary is rebuilt.
                boolean check = !userList.get(position).getCheck();
                userList.get(position).setCheck(check);
                cb_choose.setChecked(check);
                showChosen();
            }
        });
        rvJobs.setAdapter(adapter);
        // Fetched once per start; each success appends to userList.
        getData();
    }

    /**
     * 获取人员列表
     */
    private void getData() {
        promptDialog.showLoading("");
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                promptDialog.dismissImmediately();
                Logger.e("请求成功：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only code "0" counts as success; any other code shows the server's msg.
                    if ("0".equals(jsonObject.getString("code"))) {
                        ArrayList<User> list = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<User>>() {
                        }.getType());
                        if (list != null) {
                            for (User user : list) {
                                // A user is checked when any chosen entry has the same id, so a
                                // preselection carries over even though the objects differ.
                                for (User chosen : chosenList) {
                                    if (chosen.getUserId() == user.getUserId()) {
                                        user.setCheck(true);
                                    }
                                }
                            }
                            userList.addAll(list);
                        }
                        // Notified even when the list is null, and showChosen then shows the
                        // preselected users that were found.
                        adapter.notifyDataSetChanged();
                        showChosen();
                    } else {
                        ToastUtils.toastShort(context, jsonObject.getString("msg"));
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
        UserSubscribe.getListUser(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context));
    }

    /**
     * The checked users, in list order.
     */
    private ArrayList<User> getChosen() {
        // Builds a new list on each call; the users in it are the same objects that userList
        // holds.
        ArrayList<User> list = new ArrayList<>();
        for (User user : userList) {
            if (user.getCheck()) {
                list.add(user);
            }
        }
        return list;
    }

    /**
     * Shows the checked names comma-joined, e.g. "A,B".
     */
    private void showChosen() {
        // With Wang and Li checked in that order the text is "Wang,Li"; with none checked it is
        // empty.
        StringBuffer stringBuffer = new StringBuffer();
        ArrayList<User> list = getChosen();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                stringBuffer.append(",");
            }
            stringBuffer.append(list.get(i).getUserName());
        }
        tv_charge_person.setText(stringBuffer);
    }

    @OnClick({R.id.ll_goback, R.id.tv_config})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goback:
                finish();
                break;
            case R.id.tv_config:
                ArrayList<User> list = getChosen();
                // The callers read the first entry of the returned list, so an empty choice is
                // not returned.
                if (list.size() == 0) {
                    ToastUtils.toastShort(context, "未选择" + (title == null ? "人员" : title));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("ARRAYLIST", list);
                Intent intent = new Intent();
                intent.putExtra("BUNDLE", bundle);
                // Result code 3 is the one the callers expect; going back with ll_goback sets no
                // result.
                setResult(3, intent);
                finish();
                break;
        }
    }
}
