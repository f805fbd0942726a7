/*
 * Matches the phone's contacts against the app's users and lets the user follow or message them.
 * loadData first checks for READ_CONTACTS and asks for it if it is missing. Either that path or
 * onRequestPermissionsResult then calls loadMailList, which reads and normalizes the numbers,
 * posts them to the server and fills the adapter. The adapter reports button taps through its
 * listener, and the tapped button's label decides between following and opening a chat. showList
 * switches between the list and the blank page whenever there is nothing to show.
 */
package com.midezo.ft.activity.myself.friends;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.activity.message.ChatActivity;
import com.midezo.ft.adapter.MyAddressListAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.MailListModel;
import com.midezo.ft.bean.sendHomeFollowModel;
import com.midezo.ft.net.ApiRequests;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 通讯录好友: the numbers of the phone's contacts are sent to the server, which answers with who
 * of them uses the app. Each row invites a contact who does not, follows one not yet followed, or
 * opens the chat with one already followed.
 */
public class ActivityMobileFriendsList extends BaseActivity {
    /**
     * The request code that onRequestPermissionsResult matches; results for other codes are left
     * to the superclass.
     */
    private static final int REQUEST_CONTACTS = 1;

    private ImageView ivBaseBack;
    private TextView tvBaseTitle;
    private RecyclerView rlMobileFriendsList;
    private LinearLayout nestBlankPage;
    private MyAddressListAdapter adapter;
    /**
     * Supplies the current user's avatar, name and chat id, which openChat passes on as the
     * sending side.
     */
    private AppPreferences userManager;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mobile_friends_list);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        ivBaseBack = (ImageView) findViewById(R.id.iv_base_back);
        tvBaseTitle = (TextView) findViewById(R.id.tv_base_title);
        rlMobileFriendsList = (RecyclerView) findViewById(R.id.rl_mobile_friends_list);
        nestBlankPage = (LinearLayout) findViewById(R.id.nest_blank_page);
        tvBaseTitle.setText("通讯录好友");
    }

    @Override
    protected void initView() {
        userManager = AppPreferences.getInstance();
        ivBaseBack.setOnClickListener(this);
        rlMobileFriendsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MyAddressListAdapter(this, null);
        rlMobileFriendsList.setAdapter(adapter);
        adapter.setInviteListener(new MyAddressListAdapter.OnInviteListener() {
            @Override
            public void onInviteOrFollow(int position, String userId, String status, String nickname, String headImage, String buttonText) {
                // Only the exact label 关注 starts a follow; every other label opens the chat.
                if (buttonText.equals("关注")) {
                    followUser(position, userId);
                } else {
                    openChat(userId, nickname, headImage);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The contacts query needs this permission, so the list is loaded only after a grant,
        // either here or in the result callback.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS);
        } else {
            loadMailList();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CONTACTS) {
            // An empty grantResults array, which Android delivers when the request is interrupted,
            // is treated like a denial and shows the blank page.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadMailList();
            } else {
                showList(false);
                CommonUtils.showToast("You denied the permission");
            }
        }
    }

    @Override
    protected void onClickEvent(View v) throws ParseException {
        if (v.getId() == R.id.iv_base_back) {
            finish();
        }
    }

    /** The contacts' numbers, digits only, each once, joined by commas. */
    private String readContactNumbers() {
        // A LinkedHashSet drops repeated numbers and keeps the order in which the query returns
        // them.
        Set<String> numbers = new LinkedHashSet<>();
        // Only the NUMBER column is requested, with no selection, so every phone entry of every
        // contact is read.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String number = cursor.getString(0);
                    // Everything except digits is stripped before the check and the add, so "(010)
                    // 1234" becomes "0101234", and an entry with no digits at all is skipped.
                    if (number != null && number.replaceAll("[^0-9]", "").length() > 0) {
                        numbers.add(number.replaceAll("[^0-9]", ""));
                    }
                }
            } finally {
                // Closed in finally, so a read that throws does not leave the cursor open.
                cursor.close();
            }
        }
        // Commas go only between numbers: {"123", "456"} gives "123,456", and an empty set gives a
        // result of length 0, which loadMailList treats as no contacts.
        StringBuilder joined = new StringBuilder();
        for (String number : numbers) {
            if (joined.length() > 0) {
                joined.append(",");
            }
            joined.append(number);
        }
        return joined.toString();
    }

    private void loadMailList() {
        String mobiles = readContactNumbers();
        // With no usable numbers no request is made, and the blank page shows right away.
        if (mobiles.length() == 0) {
            showList(false);
            return;
        }
        ApiRequests.getMailList(mobiles, new Callback<MailListModel>() {
            @Override
            public void onResponse(Call<MailListModel> call, Response<MailListModel> response) {
                MailListModel model = response.body();
                // A null body returns early and, unlike the other outcomes, leaves the list and
                // blank-page visibility unchanged.
                if (model == null) {
                    return;
                }
                // Success needs rescode 0 and at least one match; the items are appended to
                // whatever the adapter already holds.
                if (model.getRescode() == 0 && model.getResdata() != null && model.getResdata().size() > 0) {
                    adapter.addItems(model.getResdata());
                    showList(true);
                } else {
                    showList(false);
                }
            }

            @Override
            public void onFailure(Call<MailListModel> call, Throwable t) {
                // A transport failure shows the blank page, just like an empty answer does.
                showList(false);
            }
        });
    }

    /**
     * The two views are always switched together, so exactly one of them is visible.
     */
    private void showList(boolean hasContacts) {
        rlMobileFriendsList.setVisibility(hasContacts ? View.VISIBLE : View.GONE);
        nestBlankPage.setVisibility(hasContacts ? View.GONE : View.VISIBLE);
    }

    /** On success the row's button turns into 发消息. */
    private void followUser(final int position, String userId) {
        ApiRequests.followUser("1", userId, new Callback<sendHomeFollowModel>() {
            @Override
            public void onResponse(Call<sendHomeFollowModel> call, Response<sendHomeFollowModel> response) {
                sendHomeFollowModel model = response.body();
                if (model == null) {
                    return;
                }
                if (model.getRescode() == 0) {
                    // The row is refreshed at the position captured when the button was tapped,
                    // and the payload lets the adapter update it partially instead of rebinding it
                    // completely.
                    adapter.notifyItemChanged(position, 0);
                } else {
                    // A refusal from the server shows its message, while a network failure below
                    // stays silent.
                    CommonUtils.showToast(model.getResmsg());
                }
            }

            @Override
            public void onFailure(Call<sendHomeFollowModel> call, Throwable t) {
            }
        });
    }

    /** The chat id of a user is the server user id with the "midezo_" prefix, as in ActivityMyFriend. */
    private void openChat(String userId, String nickname, String headImage) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("to_userId", "midezo_" + userId);
        intent.putExtra("to_userIcon", headImage);
        intent.putExtra("to_nickName", nickname);
        intent.putExtra("from_userIcon", userManager.getUserHead());
        intent.putExtra("from_nickName", userManager.getUserName());
        intent.putExtra("from_userId", userManager.getHxUserId());
        intent.putExtra("chatType", 1);
        startActivity(intent);
    }
}
