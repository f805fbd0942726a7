/*
 * Shows one chat group's details and lets the user rename it, edit its notice, or leave it.
 * initData inflates and binds the views, and initView reads the group id from the intent and wires
 * the clickable rows. loadData depends on that id: it looks the group up in the chat client's
 * group manager and fills in the name, notice, user name and member grid. The name and notice rows
 * start edit screens for a result, and onActivityResult copies the returned text back into those
 * rows. Leaving or dissolving runs on a pool thread and reports back through a local broadcast.
 */
package com.midezo.ft.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.adapter.GroupMemberAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.bean.UserInfo;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.ThreadPools;
import com.midezo.ft.view.MyGridView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 群聊详情
 * Members, name and notice of the group "group_id"; the name and notice rows open their edit
 * screens, and the button at the bottom leaves the group (the owner dissolves it).
 */
public class GroupDetailActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult uses to tell which edit screen returned; they only need
     * to differ from each other.
     */
    private static final int REQUEST_CODE_NAME = 1;
    private static final int REQUEST_CODE_SIGNATURE = 2;

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.gv_groupdetail)
    MyGridView gv_groupdetail;
    @BindView(R.id.bt_groupdetail_out)
    Button bt_groupdetail_out;
    @BindView(R.id.tv_group_detail_name)
    TextView tvGroupDetailName;
    @BindView(R.id.rl_group_detail_name)
    RelativeLayout rlGroupDetailName;
    @BindView(R.id.tv_group_detail_nickname)
    TextView tvGroupDetailNickname;
    @BindView(R.id.rl_group_detail_nickname)
    RelativeLayout rlGroupDetailNickname;
    @BindView(R.id.tv_group_detail_introduce)
    TextView tvGroupDetailIntroduce;
    @BindView(R.id.rl_group_detail_introduce)
    RelativeLayout rlGroupDetailIntroduce;
    @BindView(R.id.tv_group_detail_confirm)
    TextView tvGroupDetailConfirm;
    @BindView(R.id.rl_group_detail_confirm)
    RelativeLayout rlGroupDetailConfirm;
    @BindView(R.id.tv_group_detail_hint)
    TextView tvGroupDetailHint;

    /**
     * Set from the intent in initView, then used by the lookup in loadData, both edit screens and
     * exitGroup, so a missing extra leaves every one of them with null.
     */
    private String groupId;
    /**
     * isOwner dereferences this, so it is only usable after loadData has found the group.
     */
    private EMGroup group;
    private GroupMemberAdapter memberAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_detail);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    protected void initView() {
        groupId = getIntent().getStringExtra("group_id");
        tvBaseTitle.setText("群聊信息");
        ivBaseBack.setOnClickListener(this);
        rlGroupDetailName.setOnClickListener(this);
        rlGroupDetailIntroduce.setOnClickListener(this);
        bt_groupdetail_out.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // Looks the id up in the chat client's group manager; a null result ends the screen at
        // once, before any view is filled.
        group = EMClient.getInstance().groupManager().getGroup(groupId);
        // A group this client does not know cannot be shown.
        if (group == null) {
            finish();
            return;
        }
        tvGroupDetailName.setText(group.getGroupName());
        tvGroupDetailIntroduce.setText(group.getDescription());
        // The nickname row shows the name stored in app preferences for the current user, not
        // anything read from the group.
        tvGroupDetailNickname.setText(AppPreferences.getInstance().getUserName());
        // The label follows the same test as exitGroup: 解散群聊 for the owner, 退出群聊 for anyone else.
        bt_groupdetail_out.setText(isOwner() ? "解散群聊" : "退出群聊");

        memberAdapter = new GroupMemberAdapter(this, false, null);
        gv_groupdetail.setAdapter(memberAdapter);
        // Each member id becomes a UserInfo built from that id alone, in the order the group
        // returns the ids.
        List<UserInfo> members = new ArrayList<>();
        for (String member : group.getMembers()) {
            members.add(new UserInfo(member));
        }
        memberAdapter.setMembers(members);
    }

    private boolean isOwner() {
        // True only when the logged-in chat user id exactly equals the group's owner id.
        return group.getOwner().equals(EMClient.getInstance().getCurrentUser());
    }

    @Override
    protected void onNetworkRestored() {

    }

    @Override
    protected void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.rl_group_detail_name:
                Intent nameIntent = new Intent(this, ActivityNewGroupName.class);
                nameIntent.putExtra("group_id", groupId);
                // Starting the screen for a result lets onActivityResult put the new name in the
                // row without looking the group up again.
                startActivityForResult(nameIntent, REQUEST_CODE_NAME);
                break;
            case R.id.rl_group_detail_introduce:
                Intent signatureIntent = new Intent(this, ActivityNewGroupSignature.class);
                signatureIntent.putExtra("group_id", groupId);
                startActivityForResult(signatureIntent, REQUEST_CODE_SIGNATURE);
                break;
            case R.id.bt_groupdetail_out:
                exitGroup();
                break;
        }
    }

    /**
     * Leaves the group, or dissolves it when this user owns it, then tells the open chat
     * ("exit_group" broadcast with "group_id") and closes.
     */
    private void exitGroup() {
        // Read on the main thread before the task is queued, so the task acts on the role the
        // label showed when the button was pressed.
        final boolean owner = isOwner();
        // The group manager call runs on the ThreadPools pool, and anything that touches views
        // goes back through runOnUiThread.
        ThreadPools.getPrimaryInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (owner) {
                        EMClient.getInstance().groupManager().destroyGroup(groupId);
                    } else {
                        EMClient.getInstance().groupManager().leaveGroup(groupId);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Sent only after the server call returned without an exception, so a
                            // failed leave never tells the chat to close.
                            Intent intent = new Intent("exit_group");
                            intent.putExtra("group_id", groupId);
                            LocalBroadcastManager.getInstance(GroupDetailActivity.this).sendBroadcast(intent);
                            finish();
                        }
                    });
                } catch (final HyphenateException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the screen stays open and shows the exception text, so
                            // the user can press the button again.
                            Toast.makeText(GroupDetailActivity.this, "" + e.toString(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the edit screen's own result code must match; a cancel or any
        // other result leaves the row as it was, and data is read only inside these branches.
        if (requestCode == REQUEST_CODE_NAME && resultCode == ActivityNewGroupName.RESULT_NICK_NAME) {
            tvGroupDetailName.setText(data.getStringExtra("nickname"));
        } else if (requestCode == REQUEST_CODE_SIGNATURE && resultCode == ActivityNewGroupSignature.RESULT_SIGNATURE) {
            tvGroupDetailIntroduce.setText(data.getStringExtra("signature"));
        }
    }
}
