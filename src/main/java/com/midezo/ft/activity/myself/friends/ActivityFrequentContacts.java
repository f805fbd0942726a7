/*
 * Lists the user's frequent contacts so that one can be picked as the registrant and handed back
 * to the calling screen. loadFrequentContacts fetches the list from the server, and its callback
 * fills the adapter and switches between the list and an empty-state text. A tapped contact is
 * returned through setResult with code 1 and a serializable "model" extra. The add action opens
 * ActivityNewContact with type 1.
 */
package com.midezo.ft.activity.myself.friends;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.adapter.FrequentContactsListAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.GuestListModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

/**
 * 常用联系人
 */

public class ActivityFrequentContacts extends BaseActivity {
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_frequent_contacts)
    TextView ivFrequentContacts;
    @BindView(R.id.rl_frequent_contacts_list)
    RecyclerView rlFrequentContactsList;
    @BindView(R.id.iv_base_edit)
    ImageView ivBaseEdit;
    @BindView(R.id.iv_base_more)
    ImageView ivBaseMore;
    @BindView(R.id.iv_base_plus)
    ImageView ivBasePlus;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.tv_frequent_contacts_new)
    TextView tvFrequentContactsNew;
    @BindView(R.id.tv_frequent_contacts_line)
    TextView tvFrequentContactsLine;
    //用户登录信息对象
    private AppPreferences userManager;
    /**
     * Created in initListener with no items and filled only by loadFrequentContacts(). loadData sets its click
     * listener, so initListener must run before loadData.
     */
    private FrequentContactsListAdapter adapter;

    /**
     * setContentView comes before ButterKnife.bind so that the annotated fields can be found in
     * this layout.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_frequent_contacts);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {
        userManager = AppPreferences.getInstance();
        ivBaseBack.setOnClickListener(this);
        // Taps on this view open the new-contact screen, as handled in onClickEvent.
        ivFrequentContacts.setOnClickListener(this);
        tvBaseTitle.setText("选择报名人");

    }

    @Override
    public void initListener() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlFrequentContactsList.setLayoutManager(linearLayoutManager);
        // The adapter starts with a null item list; rows appear only after replaceItems runs in
        // the server callback.
        adapter = new FrequentContactsListAdapter(this, null);
        rlFrequentContactsList.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        adapter.setContactClickListener(new FrequentContactsListAdapter.OnContactClickListener() {
            @Override
            public void onContactClick(int position, GuestListModel.ResdataBean model) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The bean is passed as a Serializable under "model", so the receiving screen
                // reads it back with that key and a cast to GuestListModel.ResdataBean.
                bundle.putSerializable("model", model);
                intent.putExtras(bundle);
                // Result code 1 is the only result this screen sets; leaving through the back icon
                // finishes without setting one.
                setResult(1, intent);
                finish();
            }
        });
        // loadFrequentContacts() also runs from onResume, so the list is requested again each time this screen
        // comes back to the front.
        loadFrequentContacts();
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.iv_frequent_contacts:
                intent = new Intent(this, ActivityNewContact.class);
                intent.putExtra("type", 1);
                // The contact screen is started without finishing this one, and onResume reloads
                // the list when it closes.
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    //查询常联系人
    private void loadFrequentContacts() {
        // The raw Callback forces the cast below. A null body, such as from a non-2xx HTTP status,
        // skips all view updates.
        ApiRequests.getGuestList("1", new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                GuestListModel guestListModel = (GuestListModel) response.body();
                if (guestListModel != null) {
                    // Rescode "0" is the success code. Any other code shows resmsg as a toast and
                    // falls back to the empty-state text.
                    if (guestListModel.getRescode().equals("0")) {
                        // A null or empty resdata counts as no contacts: the adapter keeps its
                        // previous items but is hidden behind the empty-state text.
                        if (guestListModel.getResdata() != null && guestListModel.getResdata().size() > 0) {
                            adapter.replaceItems(guestListModel.getResdata());
                            tvFrequentContactsNew.setVisibility(View.GONE);
                            rlFrequentContactsList.setVisibility(View.VISIBLE);
                        } else {
                            tvFrequentContactsNew.setVisibility(View.VISIBLE);
                            rlFrequentContactsList.setVisibility(View.GONE);
                        }
                    } else {
                        CommonUtils.showToast(guestListModel.getResmsg());
                        tvFrequentContactsNew.setVisibility(View.VISIBLE);
                        rlFrequentContactsList.setVisibility(View.GONE);
                    }
                }
            }

            // A network failure changes nothing, so the views keep whatever the last successful
            // reply showed.
            @Override
            public void onFailure(Call call, Throwable tr) {

            }
        });
    }

    /**
     * Reloading here keeps the list current after returning from ActivityNewContact.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadFrequentContacts();
    }
}
