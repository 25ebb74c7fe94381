/*
 * Shows a paged list of safety problems filtered by status "1", loading the first page when its
 * view is created and further pages on pull-up. getData posts a page request and, on success,
 * appends the parsed items to a list that the adapter reads directly, so the list is changed in
 * place and never replaced. pageNo tracks the last page asked for, and failed replies move it back
 * through rollBackPage. onRefresh bumps requestGen so that replies to earlier requests cannot
 * touch the reset list or page.
 */
package com.quavovik.newzhukeyunfu.ui.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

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

public class ZGSafetyProblemFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private Context context;
    private SafetyProblemAdapter adapter;

    /**
     * Items per page; a reply with fewer items than this is reported as the last page.
     */
    private int pageSize = 15;
    private int pageNo =1;
    /**
     * Raised by onRefresh so that replies to requests sent before it are ignored.
     */
    private int requestGen = 0;

    /**
     * Shared with the adapter built in setRecyclerView, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private ArrayList<SafetyProblem> safetyProblemArrayList = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.fragment_zg_safety_problem;
    }


    @Override
    protected void onCreateViewStart() {
        this.context = getActivity();
        // The adapter must exist before getData, because the success callback calls
        // adapter.notifyDataSetChanged.
        setRecyclerView();
        getData(pageNo, pageSize);
    }


    private void setRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipe_target.setLayoutManager(layoutManager);
        swipe_target.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        adapter = new SafetyProblemAdapter(safetyProblemArrayList, context);
        swipe_target.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    private void getData(int pageNo, int pageSize) {
        // Request body: {"pageNo":n,"pageSize":15,"param":{"status":"1"}}; a JSONException is only
        // printed, and the request is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
            JSONObject param = new JSONObject();
            param.put("status","1");
            jsonObject.put("param",param);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Captures the generation at send time; any onRefresh after this point makes gen stale.
        final int gen = requestGen;
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                if (gen != requestGen) {
                    return;
                }


                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        // A missing result or list key throws JSONException, which the catch below
                        // treats like a failed page.
                        String result1 = jsonObject.getString("result");
                        if (result1 != null) {
                            JSONObject json = new JSONObject(result1);
                            ArrayList<SafetyProblem> temp = new Gson().fromJson(json.getString("list"),
                                    new TypeToken<List<SafetyProblem>>() {
                                    }.getType());
                            // Example: asking for 15 and getting 9 back shows the no-more-data
                            // message; the 9 items are still appended and pageNo stays as it is.
                            if (temp.size() < pageSize) {
                                promptDialog.showSuccess("没有更多数据了!");
                            } else {
                                promptDialog.showSuccess("数据获取成功!");
                            }
                            safetyProblemArrayList.addAll(temp);
                            adapter.notifyDataSetChanged();
                        } else {
                            String msg = jsonObject.getString("msg");
                            promptDialog.showSuccess(msg);
                            // pageNo here is the getData parameter, the page this request asked
                            // for, not the field.
                            rollBackPage(gen, pageNo);
                        }

                    } else {
                        promptDialog.showSuccess("数据获取获取信息失败!");
                        rollBackPage(gen, pageNo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    rollBackPage(gen, pageNo);
                }



            }

            @Override
            public void onFault(String errorMsg) {

                promptDialog.showError(errorMsg);
                rollBackPage(gen, pageNo);
            }
        };
        RfidSubscribe.getSafetyProblemList(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), jsonObject);
    }

    private void rollBackPage(int gen, int failedPage) {
        // Rolls back only when the reply is from the current generation, the page is above 1 and
        // no later load-more has moved pageNo. Example: pageNo goes from 1 to 2 and page 2 fails,
        // so pageNo returns to 1 and the next pull-up asks for page 2 again; if pageNo were
        // already 3, it stays at 3.
        if (gen == requestGen && failedPage > 1 && pageNo == failedPage) {
            pageNo--;
        }
    }


    @Override
    public void onLoadMore() {
        // Incremented before the request so that getData asks for the next page; rollBackPage
        // undoes this on failure.
        pageNo++;
        getData(pageNo,pageSize);
        // The loading indicator is hidden as soon as the request is sent, not when its reply
        // arrives.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        // Clearing before sending leaves the list empty until page 1 returns.
        safetyProblemArrayList.clear();
        adapter.notifyDataSetChanged();
        // Bumped so that replies to any earlier request, including pending load-more pages, are
        // ignored and can neither append to the fresh list nor roll back pageNo.
        requestGen++;
        pageNo = 1 ;

        getData(pageNo,pageSize);
        swipeToLoadLayout.setRefreshing(false);



    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clear the support library's child fragment manager so a stale one is not reused after detach
        try {
            // Reflection on a private field of the support Fragment; if the field is absent or
            // inaccessible, the catches rethrow as RuntimeException and detach fails instead of
            // going on.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
