/*
 * Shows the user's circles in a paged, pull-to-refresh list. The same screen can also serve as a
 * picker that returns the chosen circle's id and name to the caller. loadList is the single path
 * to the server: every refresh, sort change and return to the screen reloads page 1 and replaces
 * the adapter's items, while load-more asks for the next page and appends. The pageIndex field is
 * shared between those paths and is stepped back when a load-more request fails. A long-press
 * style menu per row pins or unpins a circle, or leaves it, through separate requests.
 */
package com.midezo.ft.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.adapter.MyCircleListAdapter;
import com.midezo.ft.adapter.OptionSortAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.SortDataModel;
import com.midezo.ft.bean.sendCommMyCoterieModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.popup.OptionSortPopup2;
import com.midezo.ft.view.LoadingDialog;
import com.midezo.ft.view.ShareMenuDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is also the sort popup's listener, so choosing an entry calls back into
 * onSortSelected.
 */
public class ActivityMyCircleList extends BaseActivity implements OptionSortPopup2.SortSelectListener {

  /**
   * Sort code sent to the list request: "1" when the second (time) option is chosen, "0"
   * otherwise.
   */
  private String sortType = "0";

  @BindView(R.id.iv_base_backto)
  ImageView ivBaseBackto;
  @BindView(R.id.iv_base_back)
  ImageView ivBaseBack;
  @BindView(R.id.tv_base_title)
  TextView tvBaseTitle;
  @BindView(R.id.iv_base_edit)
  ImageView ivBaseEdit;
  @BindView(R.id.iv_base_more)
  ImageView ivBaseMore;
  @BindView(R.id.iv_base_plus)
  ImageView ivBasePlus;
  @BindView(R.id.tv_base_save)
  TextView tvBaseSave;
  @BindView(R.id.tv_base_save_one)
  TextView tvBaseSaveOne;
  @BindView(R.id.tv_base_picture)
  TextView tvBasePicture;
  @BindView(R.id.tv_base_time)
  TextView tvBaseTime;
  @BindView(R.id.tv_base_search)
  TextView tvBaseSearch;
  @BindView(R.id.tv_circle_list_screen)
  TextView tvCircleListScreen;
  @BindView(R.id.rl_circle_list_screen)
  RelativeLayout rlCircleListScreen;
  @BindView(R.id.rl_circle_list)
  RecyclerView rlCircleList;
  @BindView(R.id.sf_circle_list_refresh)
  SmartRefreshLayout mSmartR;

  // 缺省页
  @BindView(R.id.nest_blank_page)
  LinearLayout nestBlankPage;

  private MyCircleListAdapter circleAdapter;
  /**
   * Next page to request, 1-based. Refresh paths reset it to 1, load-more increments it, and a
   * failed load-more decrements it again.
   */
  private int pageIndex = 1;

  private OptionSortAdapter sortOptionAdapter;
  private OptionSortPopup2 sortPopup;

  private ArrayAdapter<String> screenAdapter;
  /**
   * Result code handed to setResult when the screen is opened in picker mode.
   */
  private int selectResultCode = 5;

  /**
   * Read from the "type" extra. The value "1" switches item clicks to picker mode.
   */
  private String pageType;

  /**
   * Entries for the sort popup, filled in initListener before the popup is created.
   */
  private List<SortDataModel> sortItems = new ArrayList<SortDataModel>();
  private List<SortDataModel> sortOptions = new ArrayList<>();
  private String coterieTitle;

  @Override
  public void onResume() {
    super.onResume();
    // Every return to the screen starts over at page 1 with the loading dialog shown. This relies
    // on circleAdapter already existing from initListener.
    pageIndex = 1;
    loadList(true, sortType, true, pageIndex);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Dismissing the popup on destroy keeps a shown popup window from outliving the activity.
    if (sortPopup != null) {
      if (sortPopup != null) {
        sortPopup.dismiss();
        sortPopup = null;
      }
    }
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // The layout must be set before ButterKnife.bind, which looks up the @BindView ids in the
    // content view.
    setContentView(R.layout.activity_my_club_list);
    ButterKnife.bind(this);

    setStatusBarVisible(false);
    setStatusBarStyle(true, getResources().getColor(R.color.titleBar));

    tvBaseTitle.setText("我的圈子");
    tvBaseSaveOne.setText("+ 创建俱乐部");

    pageType = getIntent().getStringExtra("type");

    tvBaseSaveOne.setTextColor(getResources().getColor(R.color.unified_black));
    tvBaseSaveOne.setVisibility(View.GONE);
  }

  @Override
  public void initView() {
    // The activity itself handles these clicks, switching on the view id in onClickEvent.
    ivBaseBack.setOnClickListener(this);
    tvBaseSaveOne.setOnClickListener(this);
    tvCircleListScreen.setOnClickListener(this);
  }

  @Override
  public void initListener() {
    // 排序选项
    for (int i = 0; i < 2; i++) {
      SortDataModel module = new SortDataModel();
      if (i == 0) {
        module.setName("默认排序");
        module.setShow(true);
      } else if (i == 1) {
        module.setName("时间排序");
        module.setShow(false);
      }
      sortItems.add(module);
    }
    sortPopup = new OptionSortPopup2(sortItems, this, this);

    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    rlCircleList.setLayoutManager(manager);
    // The adapter starts with no items. Rows arrive later through addItems in loadList.
    circleAdapter = new MyCircleListAdapter(this, null);
    rlCircleList.setAdapter(circleAdapter);
  }

  @Override
  public void loadData() {
    mSmartR.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // When the adapter reports no more data, the page counter is not advanced, so repeated
        // scrolling only shows the toast.
        if (circleAdapter.isNoMoreData()) {
          CommonUtils.showToast("数据全部加载完毕");
        } else {
          pageIndex++;
          loadList(false, sortType, false, pageIndex);
        }
        // Called right after the request is sent, not when it returns, so the load-more indicator
        // stops before the new rows arrive.
        refreshLayout.finishLoadMore();//结束加载更多
      }
    });

    mSmartR.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(final RefreshLayout refreshLayout) {
        // The reload is posted one second later on the layout's handler. finishRefresh runs right
        // after the request is sent, not after its response.
        refreshLayout.getLayout().postDelayed(new Runnable() {
          @Override
          public void run() {
            pageIndex = 1;
            loadList(true, sortType, false, pageIndex);
            refreshLayout.finishRefresh();//结束刷新
          }
        }, 1000);
      }
    });

    circleAdapter.setItemClickListener(new MyCircleListAdapter.OnCircleItemClickListener() {
      @Override
      public void onItemClick(int position, String coterieId, String coterieName) {
        // Picker mode hands back "coterieName" and "coterieId" with result code 5 and closes. Any
        // other pageType opens that circle's home page instead.
        if ("1".equals(pageType)) {
          Intent data = new Intent();
          data.putExtra("coterieName", coterieName);
          data.putExtra("coterieId", coterieId);
          setResult(selectResultCode, data);
          finish();
        } else {
          Intent intent = new Intent(ActivityMyCircleList.this, ActivityCircleHomePage.class);
          intent.putExtra("coterieId", coterieId);
          startActivity(intent);
        }
      }
    });

    circleAdapter.setTopListener(new MyCircleListAdapter.OnCircleTopListener() {
      @Override
      public void onTopToggle(int position, String coterieId, String state) {
        // The state string from the row ("1" = currently pinned) decides which way the pin toggle
        // in the menu goes.
        showCircleMenu(position, coterieId, state);
      }
    });
  }

  @Override
  public void onNetworkRestored() {
  }

  @Override
  public void onClickEvent(View v) throws ParseException {
    switch (v.getId()){
      case R.id.iv_base_back:
        finish();
        break;

      case R.id.tv_base_save_one:
        startActivity(new Intent(this, ActivityCreateCircle.class));
        break;

      case R.id.tv_circle_list_screen:
        showSortPopup();
        break;
    }
  }

  /**
   * 我的圈子列表 -接口
   */
  private void loadList(final boolean isRefresh, String sortType, boolean loading, int pageIndex) {
    // Callers pass loading as true only for onResume and after a successful pin change, so
    // pull-to-refresh, load-more and sort changes run without the modal dialog.
    if (loading) {
      LoadingDialog.displayLoading(ActivityMyCircleList.this);
    }

    // The page number is sent as a string. isRefresh is final so the anonymous callback can read
    // it.
    ApiRequests.getMyCoterieList(sortType, String.valueOf(pageIndex), new retrofit2.Callback(){
      @Override
      public void onResponse(retrofit2.Call call, Response response) {
        sendCommMyCoterieModel myCircle = (sendCommMyCoterieModel) response.body();
        LoadingDialog.hideLoading();
        if(myCircle != null){
          if(myCircle.getRescode() == 0){
            // A non-empty page shows the list. On refresh it first clears old rows, so page 1
            // replaces everything while later pages append.
            if(myCircle.getResdata() != null && myCircle.getResdata().size() > 0){
              nestBlankPage.setVisibility(View.GONE);
              mSmartR.setVisibility(View.VISIBLE);
              if(isRefresh){ circleAdapter.clearItems(); }
              circleAdapter.addItems(myCircle.getResdata());

            }else {
              // An empty page on refresh means no circles, so the blank page is shown. An empty
              // load-more page leaves the current rows untouched.
              if(isRefresh){
                nestBlankPage.setVisibility(View.VISIBLE);
                mSmartR.setVisibility(View.GONE);
              }
            }
          } else {
            // A non-zero rescode hides the list entirely, even during load-more, and shows the
            // server message.
            nestBlankPage.setVisibility(View.VISIBLE);
            mSmartR.setVisibility(View.GONE);
            mSmartR.finishLoadMore();
            CommonUtils.showToast(myCircle.getResmsg());
          }
        }else{
          // A null body (for example, a response the converter could not turn into a model) marks
          // the refresh as failed and stops load-more.
          mSmartR.finishRefresh(false);
          mSmartR.finishLoadMore();
        }
      }

      @Override
      public void onFailure(retrofit2.Call call, Throwable t) {
        LoadingDialog.hideLoading();

        if (isRefresh) {
          nestBlankPage.setVisibility(View.VISIBLE);
          mSmartR.setVisibility(View.GONE);
        } else {
          // The parameter shadows the field, hence the qualified name. Rolling back means the next
          // scroll retries the same page: a failed request for page 3 leaves the field at 2, and
          // the next load-more asks for 3 again.
          ActivityMyCircleList.this.pageIndex--;
        }
      }
    });
  }

  private void showSortPopup(){
    RotateAnimation animation = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    animation.setDuration(300);
    animation.setFillAfter(true);
    // Drops the popup below the sort label, shifted 20 px right and 10 px down.
    sortPopup.showAsDropDown(tvCircleListScreen,20, 10);
  }

  @Override
  public void onSortSelected(int position, String name) {
    tvCircleListScreen.setText(name);

    // Matching is by label text, so this string must stay identical to the second option's name
    // set in initListener. Any other name falls back to "0".
    if (name.equals("时间排序")) {
      sortType = "1";
    } else {
      sortType = "0";
    }

    // A new sort order restarts paging from page 1 and replaces the list.
    pageIndex = 1;
    loadList(true, sortType, false, pageIndex);
  }

  private void quitCircle(final int position, final String state, String coterieId) {
    // Sends the given state through the join endpoint. This screen only calls it with "0" to leave
    // a circle.
    ApiRequests.joinCoterie(coterieId, state, new retrofit2.Callback() {
      @Override
      public void onResponse(retrofit2.Call call, Response response) {
        Msg msg = (Msg) response.body();
        if(msg != null){
          if(msg.getCode().equals("0")){
            // On success with state "0" the row at the position captured when the menu opened is
            // removed locally, without a reload.
            if (state.equals("0")) {
              circleAdapter.removeItem(position);
            }
          }else{
            CommonUtils.showToast(msg.getMsg());
          }
        }
      }

      @Override
      public void onFailure(retrofit2.Call call, Throwable t) {

      }
    });
  }

  private void showCircleMenu(final int position, final String coterieId, final String state) {
    ShareMenuDialog dialog = new ShareMenuDialog(ActivityMyCircleList.this);

    // markStuck is static and is called before show(), so the dialog can render the pinned variant
    // for circles whose state is "1".
    if (state.equals("1")) {
      ShareMenuDialog.markStuck();
    }

    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    dialog.setMenuItemClickListener(new ShareMenuDialog.MenuItemClickListener() {
      @Override
      public void onMenuItemClick(int id) {
        switch (id) {
          case R.id.tv_share_stick:
            // Toggles the pin: an unpinned row ("0") sends "1", and anything else sends "0".
            if (state.equals("0")) {
              stickCircle(coterieId, "1");
            } else {
              stickCircle(coterieId, "0");
            }
            break;

          case R.id.tv_share_quit:
            quitCircle(position, "0", coterieId);
            break;
        }
      }
    });
    dialog.show();
  }


  private void stickCircle(String coterieId, String state) {
    ApiRequests.setCoterieTop(coterieId, state, new retrofit2.Callback() {
      @Override
      public void onResponse(retrofit2.Call call, Response response) {
        Msg msg = (Msg) response.body();
        if(msg != null){
          if(msg.getCode().equals("0")){
            // A successful pin change reloads page 1 with the loading dialog, because pinning may
            // reorder the whole list.
            loadList(true, sortType, true, 1);
          }else{
            CommonUtils.showToast(msg.getMsg());
          }
        }
      }

      @Override
      public void onFailure(retrofit2.Call call, Throwable t) {

      }
    });
  }
}
