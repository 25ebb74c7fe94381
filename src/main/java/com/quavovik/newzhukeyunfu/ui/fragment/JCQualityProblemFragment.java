/*
 * Shows a server-side list of quality problems in a RecyclerView, fifteen per page, with
 * pull-to-refresh and load-more. onCreateViewStart sets up the list and asks for page 1.
 * onLoadMore advances pageNo and asks for the next page, while onRefresh empties the list, raises
 * requestGen and starts again from page 1. Each accepted reply is parsed from JSON and its items
 * appended to safetyProblemArrayList, which the adapter displays. A failed or rejected request
 * steps pageNo back through rollBackPage, so the next load-more asks for the same page again.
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
import com.quavovik.newzhukeyunfu.adapter.QualityProblemAdapter;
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

/**
 * 质量问题
 */
public class JCQualityProblemFragment extends BaseFragment implements OnRefreshListener,OnLoadMoreListener{
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
     SwipeToLoadLayout swipeToLoadLayout;

    private Context context;
    private QualityProblemAdapter adapter;
    /**
     * Items asked for per page; a reply with fewer items marks the end of the data.
     */
    private int pageSize = 15;
    /**
     * Number of the page last requested; 1 at start and after a refresh, raised by one on each
     * load-more.
     */
    private int pageNo = 1;
    /**
     * Raised by onRefresh so that replies to requests sent before it are ignored.
     */
    private int requestGen = 0;
    /**
     * Every loaded row, in page order; given to the adapter, which is told to redraw after each
     * change.
     */
    private ArrayList<SafetyProblem> safetyProblemArrayList = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.fragment_jc_quality_problem;
    }

    @Override
    protected void onCreateViewStart() {
        // Taken before setRecyclerView, which needs it for the layout manager, the divider and the
        // adapter.
        context   = getActivity();
        setRecyclerView();
        getData(pageNo,pageSize);
    }

    private void setRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipe_target.setLayoutManager(manager);
        swipe_target.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        adapter = new QualityProblemAdapter(safetyProblemArrayList,context);
        swipe_target.setAdapter(adapter);
        // Both swipe gestures are routed to this fragment's onRefresh and onLoadMore.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * Sends one page request. The callbacks below read the pageNo and pageSize parameters, not the
     * fields, so they see the page this request was for even if the field has moved on since.
     */
    private void getData(int pageNo, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNo",pageNo);
            jsonObject.put("pageSize",pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Generation at send time, compared against the current one when the reply arrives.
        final int gen = requestGen;
        OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功："+result);
                // Example: page 3 is sent under generation 0, then a refresh raises it to 1. The
                // late page 3 reply is dropped here, so its rows are not appended after the fresh
                // page 1.
                if (gen != requestGen) {
                    return;
                }
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    String code=jsonObject.getString("code");
                    // getString turns a numeric code into text, so both 0 and "0" count as
                    // success.
                    if ("0".equals(code)){
                        String result1 = jsonObject.getString("result");
                        if (result1!=null){
                            // The result value is read back as JSON text and parsed again to reach
                            // its list.
                            JSONObject jsonObject1 = new JSONObject(result1);
                            String list = jsonObject1.getString("list");
                            List<SafetyProblem> problemArrayList = new Gson().fromJson(list, new TypeToken<List<SafetyProblem>>() {
                            }.getType());
                            // With pageSize 15, a reply of 7 items shows the no-more-data notice
                            // and a reply of 15 shows the success notice. The items are appended
                            // either way.
                            if (problemArrayList.size()<pageSize){
                                promptDialog.showSuccess("没有更多数据了!");
                            }else {
                                promptDialog.showSuccess("数据获取成功!");
                            }
                            safetyProblemArrayList.addAll(problemArrayList);
                            adapter.notifyDataSetChanged();
                        }else {
                            rollBackPage(gen, pageNo);
                            promptDialog.showSuccess(jsonObject.getString("msg"));
                        }
                    }else {
                        rollBackPage(gen, pageNo);
                        promptDialog.showSuccess(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed reply or a missing code, result, list or msg key lands here. It
                    // is printed and the page stepped back: the list stays unchanged and no
                    // message is shown.
                    e.printStackTrace();
                    rollBackPage(gen, pageNo);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // Transport failures step the page back the same way and show the error text they
                // carry.
                rollBackPage(gen, pageNo);
                promptDialog.showError(errorMsg);

            }
        };
        RfidSubscribe.getQualityProblemList(new OnSuccessAndFaultSub(listener,context),jsonObject);
    }

    /**
     * Steps pageNo back by one only if the reply belongs to the current generation, was for a page
     * above 1, and no newer load-more has moved pageNo since. Example: a load-more to page 3 fails
     * while pageNo is 3, so pageNo becomes 2 and the next load-more asks for 3 again. If pageNo
     * had already reached 4, it is left alone.
     */
    private void rollBackPage(int gen, int failedPage) {
        if (gen == requestGen && failedPage > 1 && pageNo == failedPage) {
            pageNo--;
        }
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; rollBackPage undoes it if the page does not arrive.
        pageNo++;
        getData(pageNo,pageSize);
        // The loading indicator is stopped at once, not when the reply comes.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        // Old rows are removed and the view redrawn before the new page 1 is asked for.
        safetyProblemArrayList.clear();
        adapter.notifyDataSetChanged();
        // Raised before getData so the new request carries the new generation and every older
        // reply is ignored.
        requestGen++;
        pageNo = 1;
        getData(pageNo,pageSize);
        swipeToLoadLayout.setRefreshing(false);
    }
    //通过反射清空mChildFragmentManager
    @Override
    public void onDetach() {
        super.onDetach();
        Field childFragmentManager;
        try {
            childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            // Runs after super.onDetach and sets the support Fragment's private child manager
            // field to null on this instance. If that field is absent or cannot be set, the error
            // is rethrown unchecked and detach fails.
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
