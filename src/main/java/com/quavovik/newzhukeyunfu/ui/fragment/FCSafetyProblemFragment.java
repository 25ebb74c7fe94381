/*
 * Shows a divided, vertical list of SafetyProblem rows fetched page by page from
 * RfidSubscribe.getSafetyProblemList with a param status of "2". After onCreateViewStart sets up
 * the views and requests page 1, onLoadMore raises pageNo and appends the next page. onRefresh
 * clears the list, raises requestGen and restarts at page 1. The listener built in getData ignores
 * replies from an older generation, appends parsed rows to the list shared with the adapter, and
 * on failure hands the requested page to rollBackPage.
 */
package com.quavovik.newzhukeyunfu.ui.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.SafetyProblemAdapter;
import com.quavovik.newzhukeyunfu.bean.SafetyProblem;
import com.quavovik.newzhukeyunfu.net.netsubscribe.RfidSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FCSafetyProblemFragment extends BaseFragment implements OnRefreshListener,OnLoadMoreListener {
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private Context context;

    private int pageSize = 15;
    /**
     * pageNo is the last page requested; a failed load-more steps it back. onLoadMore advances it
     * before fetching, and onRefresh resets it to 1.
     */
    private int pageNo = 1;
    /**
     * Raised by onRefresh so that replies to requests sent before it are ignored.
     */
    private int requestGen = 0;

    private SafetyProblemAdapter adapter;

    private ArrayList<SafetyProblem> safetyProblemArrayList = new ArrayList<>();
    @Override
    protected void onCreateViewStart() {
        context = getActivity();
        setRecyclerView();
        getData(pageNo,pageSize);
    }

    private void setRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipe_target.setLayoutManager(linearLayoutManager);//设置LinearLayoutManager
        swipe_target.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));//设置添加分割线

        // The adapter is given the very list that replies append to and onRefresh clears, so every
        // change is signalled with notifyDataSetChanged.
        adapter = new SafetyProblemAdapter(safetyProblemArrayList, context);
        swipe_target.setAdapter(adapter);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

    }

    /**
     * The parameters hide the fields of the same names. Inside the listener, pageNo and pageSize
     * mean this request's page and size, which is what rollBackPage and the short-page check need.
     */
    private void getData(int pageNo, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNo",pageNo);
            jsonObject.put("pageSize",pageSize);
            JSONObject param = new JSONObject();
            param.put("status", "2");
            jsonObject.put("param", param);

        } catch (JSONException e) {
            // On a failed put the exception is only printed, and the request still goes out with
            // the keys added so far.
            e.printStackTrace();
        }

        // Captured when the request is built. onSuccess returns early when requestGen has moved
        // on, so rows from before a refresh never land in the emptied list.
        final int gen = requestGen;
        OnSuccessAndFaultListener onSuccessAndFaultListener=new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功："+ result);
                if (gen != requestGen) {
                    return;
                }
                try {
                    JSONObject resultJson = new JSONObject(result);
                    // A missing code, result, list or msg key throws JSONException. That exception
                    // is logged and the page stepped back, so no prompt is shown and the list stays
                    // unchanged.
                    String code = resultJson.getString("code");
                    if("0".equals(code)){
                        String jsonString = resultJson.getString("result");
                        if(jsonString!=null) {//如果不为空才去解析
                            JSONObject jsonObject = new JSONObject(jsonString);
                            Gson gson = new Gson();
                            ArrayList<SafetyProblem> arrayList = gson.fromJson(jsonObject.getString("list"), new TypeToken<List<SafetyProblem>>() {
                            }.getType());
                            // Fewer rows than requested, for example 9 of 15, only picks the
                            // prompt text. The rows are still appended and load-more stays
                            // available.
                            if (arrayList.size() < pageSize) {
                                promptDialog.showSuccess("没有更多数据了!");
                            }else {
                                promptDialog.showSuccess("数据获取成功!");
                            }
                            safetyProblemArrayList.addAll(arrayList);
                            adapter.notifyDataSetChanged();
                        }else{
                            promptDialog.showSuccess(resultJson.getString("msg"));
                            rollBackPage(gen, pageNo);
                        }
                    }else {
                        promptDialog.showSuccess("数据获取获取信息失败!");
                        // Shown in addition to the prompt dialog, so a non-zero code produces both
                        // messages.
                        Toast.makeText(context, "数据获取获取信息失败!", Toast.LENGTH_SHORT).show();
                        rollBackPage(gen, pageNo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    rollBackPage(gen, pageNo);
                }
            }

            @Override
            public void onFault(String errorMsg) {

                // The error prompt appears even for a reply from an older generation; only the
                // rollback is skipped then.
                promptDialog.showError(errorMsg);
                rollBackPage(gen, pageNo);
            }
        };
        RfidSubscribe.getSafetyProblemList(new OnSuccessAndFaultSub(onSuccessAndFaultListener,context),jsonObject);
    }

    /**
     * Undoes a load-more step only if the request is from the current generation, asked for a page
     * above 1, and pageNo still equals that page. Example: pageNo 4 fails, so pageNo becomes 3 and
     * the next load-more asks for page 4 again.
     */
    private void rollBackPage(int gen, int failedPage) {
        if (gen == requestGen && failedPage > 1 && pageNo == failedPage) {
            pageNo--;
        }
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        getData(pageNo, pageSize);
        // The load-more indicator is dismissed as soon as the request is issued, not when its
        // reply arrives.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        safetyProblemArrayList.clear();
        adapter.notifyDataSetChanged();
        // Must be raised before getData: the new request then captures the new generation while
        // older replies mismatch. Raising it afterwards would discard the new reply as well.
        requestGen++;
        pageNo = 1;
        getData(pageNo,pageSize);
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        //通过反射清空子Fragment管理器
        try {
            // Nulls Fragment's private mChildFragmentManager on this instance. A missing or
            // unwritable field rethrows as RuntimeException, so onDetach fails.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_fc_safety_problem;
    }
}
