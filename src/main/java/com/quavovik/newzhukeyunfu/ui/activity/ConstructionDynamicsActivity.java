/*
 * Shows a construction-dynamics screen with two vertical lists, an album list and a
 * progress-kanban list, each backed by an ArrayList field that is handed to its adapter.
 * onActivityStart sets context, builds both RecyclerViews with their adapters, then sends the two
 * list requests through ConstructionSubscribe. Each request shows promptDialog, and its callback
 * dismisses it. On code "0" with a non-null result, the JSON array is parsed with Gson, appended
 * to the matching list, and that adapter is notified. Other codes and faults show a toast, and the
 * back view closes the activity.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.AlbumAdapter;
import com.quavovik.newzhukeyunfu.adapter.ProgressKanbanAdapter;
import com.quavovik.newzhukeyunfu.bean.ConstructionAlbum;
import com.quavovik.newzhukeyunfu.bean.ProgressKanban;
import com.quavovik.newzhukeyunfu.net.netsubscribe.ConstructionSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.utils.DpTools;
import com.quavovik.newzhukeyunfu.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *施工动态
 */
public class ConstructionDynamicsActivity extends BaseActivity {

    /**
     * Set to this activity in onActivityStart before setRecyclerView, which needs it for the dp
     * conversion; the callbacks also use it for toasts.
     */
    private Context context;
    /**
     * Passed to albumAdapter when it is built; the album callback only ever appends to this same
     * list and then notifies that adapter.
     */
    private ArrayList<ConstructionAlbum> constructionAlbumArrayList = new ArrayList<ConstructionAlbum>();
    private AlbumAdapter albumAdapter;//施工相册Adapter

    /**
     * Same pattern for the kanban list: the kanban callback fills it in place and then notifies
     * progressKanbanAdapter.
     */
    private ArrayList<ProgressKanban> progressKanbanArrayList = new ArrayList<ProgressKanban>();
    private ProgressKanbanAdapter progressKanbanAdapter;//进度看板Adapter

    /**
     * Both RecyclerViews are assigned by ConstructionDynamicsActivity_ViewBinding, which throws if
     * either id is missing from the layout, so they are not null here.
     */
    @BindView(R.id.rv_album)
    RecyclerView rv_album;
    @BindView(R.id.rv_progress_kanban)
    RecyclerView rv_progress_kanban;

    @Override
    protected void onActivityStart() {
        // Order matters: context must be set before setRecyclerView uses it, and both adapters
        // must exist before the requests, because the callbacks call notifyDataSetChanged on them.
        context = this;
        setRecyclerView();
        getListConstructionAlbumData();
        getListProgressKanbanData();
    }

    private void setRecyclerView() {

        /**
         * 施工相册列表
         */
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);//Recycleview设置方式
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//垂直列表
        rv_album.setLayoutManager(layoutManager);
        albumAdapter = new AlbumAdapter(constructionAlbumArrayList, this);
        rv_album.setAdapter(albumAdapter);


        /**
         * 进度看板
         */
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);//Recycleview设置方式
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);//垂直列表
        rv_progress_kanban.setLayoutManager(layoutManager2);
        // Only the kanban list gets spacing; DpTools converts 10 dp to pixels for the current
        // display, so the gap scales with screen density.
        rv_progress_kanban.addItemDecoration(new SpacesItemDecoration(DpTools.dp2px(context, 10)));
        progressKanbanAdapter = new ProgressKanbanAdapter(progressKanbanArrayList, this);
        rv_progress_kanban.setAdapter(progressKanbanAdapter);
    }

    /**
     * RecyclerView分行设置的间距
     */
    class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Worked example with space = 10 px: every item gets 10 px left, right and bottom, and
            // item 0 alone also gets 10 px on top, so the first row's top edge and each gap
            // between rows are all 10 px.
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildPosition(view) == 0)
                outRect.top = space;
        }
    }



    /**
     * The view binding wires only ll_goback to this handler; a click on it ends the activity.
     */
    @OnClick({R.id.ll_goback})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_goback://返回
                finish();
                break;
        }
    }

    /**
     * 施工相册
     */
    private void getListConstructionAlbumData() {

        // The request carries an empty JSON object; no fields are set on it.
        JSONObject jsonObject = new JSONObject();
        // The callbacks dismiss the dialog before any parsing, so a parse error or a non-zero code
        // never leaves it on screen.
        promptDialog.showLoading("");

        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {

                Logger.e("请求施工相册成功：" + result);
                promptDialog.dismissImmediately();

                try {
                    JSONObject jsonObject1 = new JSONObject(result);
                    // Success requires code to be the string "0"; getString throws JSONException
                    // when code, result or msg is absent, and that lands in the catch below.
                    if ("0".equals(jsonObject1.getString("code"))) {
                        // getString turns a JSON null into the text "null", so this check skips
                        // parsing when no result comes back, and the list stays as it was.
                        if (!jsonObject1.getString("result").equals("null")) {
                            Gson gson = new Gson();
                            // The TypeToken keeps the ConstructionAlbum element type, so Gson
                            // builds album objects rather than untyped maps.
                            ArrayList<ConstructionAlbum> records = gson.fromJson(jsonObject1.getString("result"), new TypeToken<List<ConstructionAlbum>>() {
                            }.getType());
                            Logger.e("records.size()=" + records.size());
                            // addAll appends to any rows already held, and the notify that follows
                            // makes the adapter redraw with the full list.
                            constructionAlbumArrayList.addAll(records);
                            albumAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.toastShort(context, jsonObject1.getString("msg"));
                    }

                } catch (JSONException e) {
                    // A parse failure is logged and a short toast is shown. The dialog is already
                    // dismissed and the list keeps whatever rows it had.
                    e.printStackTrace();
                    ToastUtils.toastShort(context, "数据解析失败");
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // A fault also hides the dialog and then shows errorMsg as a short toast; the list
                // is left unchanged.
                promptDialog.dismissImmediately();
                ToastUtils.toastShort(context, errorMsg);
            }
        };

        // The listener is wrapped in OnSuccessAndFaultSub together with context and handed to
        // ConstructionSubscribe for the album request; the result comes back through the two
        // callbacks above.
        ConstructionSubscribe.getListConstructionAlbum(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), jsonObject);

    }

    /**
     * 进度看板
     */
    private void getListProgressKanbanData() {

        JSONObject jsonObject = new JSONObject();
        promptDialog.showLoading("");

        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {

                Logger.e("请求进度看板成功：" + result);
                promptDialog.dismissImmediately();

                try {
                    JSONObject jsonObject1 = new JSONObject(result);
                    // Uses the same code check and "null" check as the album request, but fills
                    // progressKanbanArrayList and its adapter.
                    if ("0".equals(jsonObject1.getString("code"))) {
                        if (!jsonObject1.getString("result").equals("null")) {
                            Gson gson = new Gson();
                            ArrayList<ProgressKanban> records = gson.fromJson(jsonObject1.getString("result"), new TypeToken<List<ProgressKanban>>() {
                            }.getType());
                            Logger.e("records.size()=" + records.size());
                            progressKanbanArrayList.addAll(records);
                            progressKanbanAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.toastShort(context, jsonObject1.getString("msg"));
                    }

                } catch (JSONException e) {
                    // Unlike the album request, a parse failure here is only logged: no toast is
                    // shown, and the kanban list keeps its rows.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                promptDialog.dismissImmediately();
                ToastUtils.toastShort(context, errorMsg);
            }
        };

        // Sends the kanban request with the same listener wrapping as the album request.
        ConstructionSubscribe.getListProgressKanban(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), jsonObject);

    }

    @Override
    protected int setLayout() {
        // This layout must contain rv_album, rv_progress_kanban and ll_goback, the ids the view
        // binding looks up.
        return R.layout.activity_construction_dynamics;
    }
}
