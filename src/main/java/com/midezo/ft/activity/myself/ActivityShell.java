/*
 * Shows a list of records fetched from the server in a vertical RecyclerView, and switches to a
 * blank page when there is nothing to show. initData inflates the layout and binds the views, so
 * it has to run before initView and initListener touch them. initListener creates the adapter
 * before calling loadRecords. The response callback then hands the data to that adapter and
 * decides whether the list or the blank page is visible. initHighlightGuide builds a highlight
 * overlay that draws itself once its layout callback fires.
 */
package com.midezo.ft.activity.myself;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.adapter.ShellListAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.sendfdRecordModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.text.ParseException;

import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.HighLight;

public class ActivityShell extends BaseActivity {

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;

    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;

    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;

    @BindView(R.id.rl_room_tickets_list)
    RecyclerView rlRoomTicketsList;

    @BindView(R.id.nest_blank_page)
    LinearLayout nestBlankPage;

    private EditText searchEditText;
    private TextView tvEmptyHint;
    private TextView tvSubmit;
    private TextView tvLeftAction;
    private TextView tvRightAction;
    private TextView tvTitleHint;

    private String shellTitle;
    private ShellListAdapter adapter;
    private HighLight highlightHelper;

    private AppPreferences netManager;

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shell_details);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, (getResources().getColor(R.color.titleBar)));
        tvBaseTitle.setText("沸点记录");
    }

    @Override
    public void initView() {
        // Keeps the preferences singleton in netManager and writes 1 through setFirstShell each
        // time initView runs.
        netManager = AppPreferences.getInstance();
        // The activity itself is the click listener, and onClickEvent finishes the screen for this
        // id.
        ivBaseBack.setOnClickListener(this);
        netManager.setFirstShell(1);
    }

    @Override
    public void initListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlRoomTicketsList.setLayoutManager(layoutManager);
        // Starts with no items. loadRecords() fills the adapter once the response arrives.
        adapter = new ShellListAdapter(this, null);
        rlRoomTicketsList.setAdapter(adapter);
        // Must come after setAdapter, because the response handler calls adapter.replaceItems and
        // would fail on a null adapter.
        loadRecords();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Each outcome sets the list and the blank page as a pair, so exactly one of them shows. For
     * example, rescode 0 with three items shows the list, while rescode 0 with an empty or null
     * list shows the blank page.
     */
    private void loadRecords() {
        ApiRequests.getFdRecord("", new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendfdRecordModel json = (sendfdRecordModel) response.body();
                // Retrofit gives a null body for an unsuccessful HTTP status, so that case shows
                // the blank page with no message.
                if (json == null) {
                    nestBlankPage.setVisibility(View.VISIBLE);
                    rlRoomTicketsList.setVisibility(View.GONE);
                    return;
                }
                if (json.getRescode() == 0) {
                    if (json.getResdata() != null && json.getResdata().size() > 0) {
                        nestBlankPage.setVisibility(View.GONE);
                        rlRoomTicketsList.setVisibility(View.VISIBLE);
                    } else {
                        nestBlankPage.setVisibility(View.VISIBLE);
                        rlRoomTicketsList.setVisibility(View.GONE);
                    }
                    // Runs after both branches above, so the adapter receives the list even when
                    // it is empty or null.
                    adapter.replaceItems(json.getResdata());
                } else {
                    // A non-zero rescode shows the blank page and toasts the server's resmsg.
                    nestBlankPage.setVisibility(View.VISIBLE);
                    rlRoomTicketsList.setVisibility(View.GONE);
                    CommonUtils.showToast(json.getResmsg());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Network or conversion failures show the blank page without a toast, unlike the
                // non-zero rescode path.
                nestBlankPage.setVisibility(View.VISIBLE);
                rlRoomTicketsList.setVisibility(View.GONE);
            }
        });
    }

    // Builds the highlight guide that points at the confirm button.
    private void initHighlightGuide() {
        // autoRemove and intercept are both on, and the click callback below also removes the
        // overlay itself.
        highlightHelper = new HighLight(this)
                .autoRemove(true)
                .intercept(true)
                .setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        highlightHelper.remove();
                    }
                })
                .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                    @Override
                    public void onLayouted() {
                        // addHighLight and show run only from the layout callback, after the views
                        // have been laid out, so the anchor rl_room_tickets_confirm already has
                        // its position.
                        highlightHelper.addHighLight(R.id.rl_room_tickets_confirm, R.layout.info_known, new zhy.com.highlight.position.OnTopPosCallback()
                                , new zhy.com.highlight.shape.RectLightShape(0.0F, 0.0F, 15.0F, 0.0F, 0.0F));
                        highlightHelper.show();
                    }
                });

    }
}
