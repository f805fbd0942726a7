/*
 * Shows the signed-in user's own product listings as a paged list, and lets the user change their
 * status, delete them, or start publishing a new one. Each reload goes through loadSpaces, which
 * fills spaceList and the adapter together. It resets to page 1 on resume, when the fragment is
 * shown again, after init and on pull-to-refresh, and moves one page forward on load-more. Row
 * buttons either call changeStatus, which edits spaceList and the adapter at the same position, or
 * open another activity with the row id. The publish menu and a store-address dialog are the other
 * two ways out of the screen.
 */
package com.midezo.ft.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.midezo.ft.R;
import com.midezo.ft.activity.myself.range.ActivitySetRoomAvailability;
import com.midezo.ft.activity.myself.space.ActivityStepShareTime;
import com.midezo.ft.activity.richtext.ActivityRichEditor;
import com.midezo.ft.adapter.MySpaceListAdapter;
import com.midezo.ft.base.BaseApplication;
import com.midezo.ft.base.BaseFragment;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.sendMyProductIndexModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.permission.PermissionRequester;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.PublishDialog;
import com.midezo.ft.utils.listener.ClickEventListener;
import com.midezo.ft.view.CustomToast;
import com.midezo.ft.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ClickEventListener so the adapter's swipe-delete callback arrives in onItemClick.
 */
public class FragmentBossSpace extends BaseFragment implements View.OnClickListener, ClickEventListener {

    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.iv_base_more)
    ImageView ivBaseMore;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.tv_myself_space_confirm)
    TextView tvMyselfSpaceConfirm;
    @BindView(R.id.iv_base_plus)
    ImageView ivBasePlus;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.iv_base_edit)
    ImageView ivBaseEdit;
    @BindView(R.id.rl_space_myslef)
    RecyclerView rlSpaceMyslef;
    @BindView(R.id.tv_space_myslef_hinttwo)
    TextView tvSpaceMyslefHinttwo;

    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.rl_activity_main)
    RelativeLayout rlActivityMain;
    @BindView(R.id.sl_space_myslef)
    SmartRefreshLayout mSmartR;
    @BindView(R.id.view)
    TextView V;
    private View rootView;
    /**
     * One-based number of the page most recently requested. Refresh sets it to 1, load-more adds
     * one, and a failed load-more takes one back off.
     */
    private int pageIndex = 1;
    private MySpaceListAdapter adapter;
    private AppPreferences userManager;
    public com.midezo.ft.utils.dialog.CommonDialog dialog;

    /**
     * Kept in step with the adapter's rows: both are cleared, appended to and removed from at the
     * same index, because changeStatus picks the model to edit by adapter position.
     */
    private List<sendMyProductIndexModel.ResdataBean> spaceList = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground drops any pages loaded beyond the first and reloads page 1
        // behind the loading dialog.
        pageIndex = 1;
        loadSpaces(true, pageIndex, true);
        MobclickAgent.onPageStart("FragmentBossSpace");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentBossSpace");
    }

    @Override
    public void onStop() {
        // Image requests are paused before the fragment stops.
        Glide.with(this).pauseRequests();
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again does the same page-1 reload as onResume; becoming hidden does
        // nothing.
        if (!hidden) {
            pageIndex = 1;
            loadSpaces(true, pageIndex, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the destroyed fragment to the application's reference watcher, which reports it if
        // it stays reachable.
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    private String userRole;

    @Override
    public View createView(LayoutInflater inflater) {
        // The root view is inflated only once and reused each time createView runs again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_boss_space, null);

        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding runs on every createView call, so the annotated fields always point into the
        // cached rootView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        userManager = AppPreferences.getInstance();
        ivBaseBack.setOnClickListener(this);
        ivBasePlus.setOnClickListener(this);
        tvBaseTitle.setText("");
        tvMyselfSpaceConfirm.setOnClickListener(this);
        ivBaseBackto.setVisibility(View.GONE);
        ivBasePlus.setVisibility(View.GONE);
        userRole = userManager.getIsReal();

        if (userRole != null && userRole.equals("0")) {
        }

        // First load, shown behind the loading dialog.
        pageIndex = 1;
        loadSpaces(true, pageIndex, true);
    }

    @Override
    public void initView() {
        LinearLayoutManager managerActions = new LinearLayoutManager(getContext());
        managerActions.setOrientation(LinearLayoutManager.VERTICAL);
        rlSpaceMyslef.setLayoutManager(managerActions);
        // Starts with no items; rows arrive only through appendItems in loadSpaces.
        adapter = new MySpaceListAdapter(getContext(), null);
        rlSpaceMyslef.setAdapter(adapter);

        // Swipe-delete is routed to onItemClick, which deletes with status "-1".
        adapter.setSwipeDeleteListener(this);
        adapter.setCompileListener(new MySpaceListAdapter.OnCompileListener() {
            @Override
            public void onCompileClick(int clickPosition, String id, String name) {

                // Editing is not done in the app: position, id and name are ignored and the store
                // dialog is shown.
                showStoreDialog();

            }
        });
        adapter.setPutListener(new MySpaceListAdapter.OnPutListener() {
            @Override
            public void onPutClick(int clickPosition, String id, String name) {

                // Status "9" is the "put on shelf" case in changeStatus.
                changeStatus(clickPosition, id, "9");
            }
        });
        adapter.setTimeListener(new MySpaceListAdapter.OnTimeListener() {
            @Override
            public void onTimeClick(int clickPosition, String id, String name) {

                Intent intent = new Intent(getContext(), ActivityStepShareTime.class);
                intent.putExtra("spaceId", id);
                // Opens the time-sharing screen for this row's id, with a fixed status extra of
                // "1".
                intent.putExtra("status", "1");
                startActivity(intent);

            }
        });
        adapter.setOutListener(new MySpaceListAdapter.OnOutListener() {
            @Override
            public void onOutClick(int clickPosition, String id, String name) {
                changeStatus(clickPosition, id, "-9");
            }
        });
        adapter.setPriceListener(new MySpaceListAdapter.OnPriceListener() {
            @Override
            public void onPriceClick(int clickPosition, String id, String name) {

                Intent intent = new Intent(getContext(), ActivitySetRoomAvailability.class);
                intent.putExtra("productId", id);
                startActivity(intent);

            }
        });

        //下拉刷新
        mSmartR.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Waits 1000 ms, then reloads page 1 with no loading dialog because the pull
                // indicator is already showing. finishRefresh runs as soon as the request is sent,
                // not when it returns.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = 1;
                        loadSpaces(true, pageIndex, false);
                        refreshlayout.finishRefresh();
                    }
                }, 1000);
            }

        });

        //上拉加载
        mSmartR.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // When the adapter reports no more data, no request is made. Otherwise the page
                // moves forward first, for example 2 to 3, and a failed request sets it back to 2.
                if (adapter.isNoMoreData()) {
                    CommonUtils.showToast("");
                } else {
                    pageIndex++;
                    loadSpaces(false, pageIndex, false);
                }
                // The load-more indicator is closed straight away in both branches, without
                // waiting for the response.
                refreshlayout.finishLoadMore();
            }
        });

        // The menu is created only once and keeps its listeners across later initView calls.
        if (publishMenu == null) {
            publishMenu = new PublishDialog(getContext());
        }

        publishMenu.setPublishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three menu entries opens the editor with its own typeId ("1", "2",
                // "3"). Only the second one passes a title.
                openEditor("", "1");
            }
        });
        publishMenu.setRecycleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEditor("\u53d1\u5e03\u57f9\u8bad\u8bfe\u7a0b", "2");
            }
        });
        publishMenu.setEquipClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEditor("", "3");
            }
        });

        adapter.setDelListener(new MySpaceListAdapter.OnDelListener() {
            @Override
            public void onDelClick(int clickPosition, String id) {
                // The delete button works the same way as swipe-delete.
                changeStatus(clickPosition, id, "-1");
            }
        });

    }

    @Override
    public void loadNetworkData() {
    }

    @Override
    public void initListener() {
    }

    private PublishDialog publishMenu;

    @Override
    public void onClick(View v) {
        // The plus icon (hidden in initData) and the confirm text both open the same publish menu.
        switch (v.getId()) {
            case R.id.iv_base_plus:
                        /*跳转发布*/
                publishMenu.show();
                break;
            case R.id.tv_myself_space_confirm:
                publishMenu.show();

                break;
            default:
                break;
        }
    }

    /**
     * Below API 23 this returns true without asking. Otherwise it returns whatever the permission
     * requester reports.
     */
    private boolean hasPermission() {
        PermissionRequester requester = new PermissionRequester(getActivity());
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || requester.requestRequiredPermissions();
    }

    /**
     * Starts the editor first, then dismisses the menu with its animation.
     */
    private void openEditor(String title, String type) {
        Intent intent = new Intent(getContext(), ActivityRichEditor.class);
        intent.putExtra("title", title);
        intent.putExtra("typeId", type);
        startActivity(intent);
        publishMenu.dismissAnimated();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The pageIndex parameter hides the field of the same name. isRefresh chooses between
     * replacing and appending rows, and isNeedLoad only decides whether the loading dialog is
     * shown.
     */
    private void loadSpaces(boolean isRefresh, int pageIndex, boolean isNeedLoad) {
        // 加载中...
        if (isNeedLoad) {
            LoadingDialog.displayLoading(getContext());
        }
        ApiRequests.getMyProductList(pageIndex, new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                sendMyProductIndexModel rs = (sendMyProductIndexModel) response.body();
                // The dialog is hidden on every response, including calls that never showed it.
                LoadingDialog.hideLoading();
                // rescode is compared as the string "0". A null body or any other code leaves the
                // rows and the views as they were.
                if (rs != null && rs.getRescode().equals("0")) {
                    if (rs.getResdata() != null && rs.getResdata().size() > 0) {
                        // Old rows are dropped only once a non-empty first page has arrived, so a
                        // page that fails or comes back empty never blanks the list halfway
                        // through.
                        if (isRefresh) {
                            spaceList.clear();
                            adapter.clearItems();
                        }
                        tvSpaceMyslefHinttwo.setVisibility(View.GONE);
                        tvMyselfSpaceConfirm.setVisibility(View.GONE);
                        mSmartR.setVisibility(View.VISIBLE);

                        spaceList.addAll(rs.getResdata());
                        adapter.appendItems(rs.getResdata());
                    } else {
                        //数据为空
                        if (isRefresh) {
                            tvSpaceMyslefHinttwo.setVisibility(View.VISIBLE);
                            tvMyselfSpaceConfirm.setVisibility(View.GONE);
                            mSmartR.setVisibility(View.GONE);
                        }

                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable e) {
                LoadingDialog.hideLoading();
                // Only load-more rolls back, because refresh sets the field to 1 anyway. If page 3
                // fails, the field goes back to 2 and the next pull asks for page 3 again.
                if (!isRefresh) {
                    FragmentBossSpace.this.pageIndex--;
                }
            }
        });
    }

    // 发送上下架等状态
    private void changeStatus(final int clickPosition, String pid, final String status) {
        ApiRequests.updateProductStatus(pid, status, new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        CustomToast.show(getContext(), "",
                                Toast.LENGTH_SHORT, true);
                        if (status.equals("9")) {  //上架
                            // Updates the cached model in place and notifies the row with payload
                            // 0, so the adapter can do a partial rebind.
                            spaceList.get(clickPosition).setStatus("9");
                            spaceList.get(clickPosition).setStatusName("");
                            adapter.notifyItemChanged(clickPosition, 0);
                        } else if (status.equals("-9")) {   //申请下架
                            spaceList.get(clickPosition).setStatus("-9");
                            spaceList.get(clickPosition).setStatusName("");
                            adapter.notifyItemChanged(clickPosition, 0);
                        } else {  // 删除
                            // Removes at the same index from both lists so their positions stay
                            // aligned.
                            spaceList.remove(clickPosition);
                            adapter.removeItem(clickPosition);
                        }
                    } else {
                        // A non-zero code leaves the row unchanged and shows the server's message.
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable e) {
                // A network failure is only logged; the row keeps its old state.
                Log.i("", "onFailure: " + e);
            }
        });
    }

    @Override
    public void onItemClick(int clickP, String productId) {
        changeStatus(clickP, productId, "-1");
    }

    /**
     * Builds a dialog that cannot be cancelled and keeps it in a field, so both buttons can
     * dismiss it. The confirm button also copies the store address.
     */
    public void showStoreDialog() {

        dialog = new com.midezo.ft.utils.dialog.CommonDialog.Builder(getContext())
                .setLayout(R.layout.dialog_url_layout)
                .setCancelable(false)
                .setText(R.id.tv_content, "\u8bf7\u5230\u5546\u5bb6\u7ba1\u7406\u5e73\u53f0\u4fee\u6539\uff01\u7f51\u7ad9\u5730\u5740\uff1ahttp://store.example")
                .setOnClickListener(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                })
                .setOnClickListener(R.id.yes, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        copyStoreUrl();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Puts the fixed store address on the primary clip as plain text labelled "copy". The toast is
     * shown before the clip is set.
     */
    public void copyStoreUrl() {
        ClipboardManager mClipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        CommonUtils.showToast("\u7f51\u5740\u590d\u5236\u6210\u529f");
        ClipData mClipDatas = ClipData.newPlainText("copy", "http://store.example");
        mClipboardManager.setPrimaryClip(mClipDatas);
    }
}
