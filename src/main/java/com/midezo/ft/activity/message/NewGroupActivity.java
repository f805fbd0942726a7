/*
 * Collects a name, a description and two checkboxes, maps the checkboxes onto one of the chat
 * SDK's four group styles, and creates the group on a background thread. initData inflates and
 * binds the views, initView sets the title and the click handlers, and onClickEvent sends the back
 * button and the create button to their actions.
 */
package com.midezo.ft.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.ThreadPools;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.exceptions.HyphenateException;

import java.text.ParseException;

/**
 * 创建群聊
 * A name, a description and two choices: public or private, and (public) joining needs the
 * owner's approval or (private) members may invite.
 */
public class NewGroupActivity extends BaseActivity {

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.et_newgroup_name)
    EditText et_newgroup_name;
    @BindView(R.id.et_newgroup_desc)
    EditText et_newgroup_desc;
    @BindView(R.id.cb_newgroup_public)
    CheckBox cb_newgroup_public;
    @BindView(R.id.cb_newgroup_invite)
    CheckBox cb_newgroup_invite;
    @BindView(R.id.bt_newgroup_create)
    Button bt_newgroup_create;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_group);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    protected void initView() {
        tvBaseTitle.setText("创建群聊");
        ivBaseBack.setOnClickListener(this);
        bt_newgroup_create.setOnClickListener(this);
    }

    @Override
    protected void onNetworkRestored() {

    }

    @Override
    protected void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                // The keyboard is hidden first because one of the two text fields may still have
                // focus.
                CommonUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.bt_newgroup_create:
                createGroup();
                break;
        }
    }

    /**
     * Creates the group with this user as its owner and no other members, then closes; the group
     * list shows it on resume.
     */
    private void createGroup() {
        // Only the name is trimmed and required; a blank name stops here, before any options are
        // built.
        final String groupName = et_newgroup_name.getText().toString().trim();
        if (CommonUtils.isEmpty(groupName)) {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            return;
        }
        // The description is passed on as typed, untrimmed, and may be empty.
        final String desc = et_newgroup_desc.getText().toString();
        final EMGroupOptions option = new EMGroupOptions();
        // The invite box means something different in each branch: with public checked it chooses
        // approval to join (checked) over open joining; unchecked, it chooses member invites
        // (checked) over owner-only invites. Example: public off and invite on gives
        // EMGroupStylePrivateMemberCanInvite.
        if (cb_newgroup_public.isChecked()) {
            option.style = cb_newgroup_invite.isChecked() ? EMGroupManager.EMGroupStyle.EMGroupStylePublicJoinNeedApproval
                    : EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;
        } else {
            option.style = cb_newgroup_invite.isChecked() ? EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite
                    : EMGroupManager.EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite;
        }
        ThreadPools.getPrimaryInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The empty member array means nobody else is added when the group is created.
                    EMClient.getInstance().groupManager().createGroup(groupName, desc, new String[0], "", option);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(NewGroupActivity.this, "", Toast.LENGTH_SHORT).show();
                            // finish runs only after the creation call returned without throwing;
                            // after an exception the form stays filled in for another try.
                            finish();
                        }
                    });
                } catch (final HyphenateException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(NewGroupActivity.this, "" + e.toString(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }
}
