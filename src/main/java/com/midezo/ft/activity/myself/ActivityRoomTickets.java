/*
 * Shows the user's room tickets in a vertical list, loaded from the server, with an info dialog
 * and a cancel action per row. Setup runs in stages: initData inflates and binds the layout,
 * initView wires clicks, initListener builds the list and starts the first load, and loadData
 * attaches the row listener. Each load runs asynchronously through ApiRequests and fills the
 * adapter and the count label when the response arrives. Cancelling a row sends a request and,
 * when it succeeds, reloads the whole list instead of editing it in place.
 */
package com.midezo.ft.activity.myself;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.adapter.RoomTicketsListAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.Msg;
import com.midezo.ft.bean.sendmyFdModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.view.CustomToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ActivityRoomTickets extends BaseActivity {

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.roon_tichets_number)
    TextView roonTichetsNumber;
    @BindView(R.id.roon_tichets_title)
    TextView roonTichetsTitle;
    @BindView(R.id.roon_tichets_problem)
    TextView roonTichetsProblem;
    @BindView(R.id.rl_room_tickets_list)
    RecyclerView rlRoomTicketsList;
    @BindView(R.id.rl_room_tickets_confirm)
    RelativeLayout rlRoomTicketsConfirm;
    /**
     * Holds the info dialog created most recently; the close icon reads this field when it is
     * clicked, so it dismisses whichever dialog was created last.
     */
    private AlertDialog dialog;
    private ImageView closeIcon;
    private RoomTicketsListAdapter adapter;
    private AppPreferences session;
    /**
     * Replaced wholesale by each successful load rather than appended to, so it mirrors the latest
     * server response and can become null when the server sends no list.
     */
    private List<sendmyFdModel.ResdataBean.FdDetailBean> ticketDetails = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_room_tickets);
        // Binding has to follow setContentView, because ButterKnife looks the views up in the
        // layout just inflated; until then every @BindView field is null.
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("");
        tvBaseSave.setText("");
        // Made visible so the header action can be tapped; onClickEvent routes its click to
        // ActivityShell.
        tvBaseSave.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        session = AppPreferences.getInstance();
        ivBaseBack.setOnClickListener(this);
        roonTichetsProblem.setOnClickListener(this);
        rlRoomTicketsConfirm.setOnClickListener(this);
        tvBaseSave.setOnClickListener(this);
        roonTichetsTitle.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityRoomTickets.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlRoomTicketsList.setLayoutManager(layoutManager);
        // The adapter starts with no items; loadTicketDetails is asynchronous, so the list stays
        // empty until its callback calls replaceItems or clear.
        adapter = new RoomTicketsListAdapter(ActivityRoomTickets.this, null);
        rlRoomTicketsList.setAdapter(adapter);
        loadTicketDetails();
        // The info dialog opens straight away while the ticket request is still in flight; tapping
        // the title opens it again later.
        showTicketInfoDialog();
    }

    @Override
    public void loadData() {
        // Uses the adapter built in initListener, so this must run after that method or the
        // adapter is still null.
        adapter.setItemClickListener(new RoomTicketsListAdapter.OnTicketReceiveListener() {
            @Override
            public void onReceiveClick(int pos, String id) {
                cancelTicket(pos, id);
            }
        });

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
            case R.id.tv_base_save:
                startActivity(new Intent(ActivityRoomTickets.this, ActivityShell.class));
                break;
            case R.id.roon_tichets_title:
                showTicketInfoDialog();
                break;
        }
    }

    private void loadTicketDetails() {

        // Retrofit on Android delivers these callbacks on the main thread, which is why the
        // adapter and labels can be updated directly inside them.
        ApiRequests.requestFdDetail("", new Callback() {
            @Override
            public void onResponse(Call httpCall, Response httpResponse) {
                sendmyFdModel bean = (sendmyFdModel) httpResponse.body();
                if (bean != null) {
                    // Only rescode 0 touches the screen; a null body or any other code leaves the
                    // list and the count as they were.
                    if (bean.getRescode() == 0) {
                        ticketDetails = bean.getResdata().getFdDetail();
                        // A non-empty list replaces the rows, while a null or empty one clears
                        // them, so rows from an earlier load do not linger after the last ticket
                        // is cancelled.
                        if (bean.getResdata().getFdDetail() != null && bean.getResdata().getFdDetail().size() > 0)
                            adapter.replaceItems(bean.getResdata().getFdDetail());
                        else
                            adapter.clear();
                        roonTichetsNumber.setText(bean.getResdata().getTotalFd());

                    }
                }
            }

            @Override
            public void onFailure(Call httpCall, Throwable throwable) {

            }
        });

    }


    private void cancelTicket(int pos, String id) {
        ApiRequests.requestFdTicket(id, new Callback() {
            @Override
            public void onResponse(Call httpCall, Response httpResponse) {
                Msg msg = (Msg) httpResponse.body();
                if (msg != null) {
                    // On a matching code the full list is fetched again, so the cancelled row and
                    // the total both come from the server rather than from the local pos.
                    if (msg.getCode().equals("")) {
                        loadTicketDetails();
                        CustomToast.show(ActivityRoomTickets.this, "", 0, true);
                    } else {
                        // Any other code shows the server's own message and leaves the list
                        // untouched.
                        CommonUtils.showToast(msg.getMsg());
                    }
                }

            }

            @Override
            public void onFailure(Call httpCall, Throwable throwable) {

            }
        });
    }

    public void showTicketInfoDialog() {
        // Each call inflates a fresh dialog and overwrites the dialog field; an earlier dialog is
        // not dismissed here.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.lib_whta_fd_dialog, null);
        builder.setView(view);
        builder.setCancelable(true);
        closeIcon = view.findViewById(R.id.iv_close);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog = builder.create();
        // A transparent window background lets the inflated layout draw its own shape without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        dialog.show();

    }

}
