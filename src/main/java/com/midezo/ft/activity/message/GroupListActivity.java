/*
 * Shows the groups the user has joined in a list with a header row, and opens a chat or the
 * group-creation screen on tap. initData sets the layout and binds the views, initView adds the
 * header, and loadData attaches the adapter, starts a background fetch of joined groups and wires
 * the clicks. The fetch runs on a pool thread and posts its result back to the UI thread, where
 * refreshGroupList copies the SDK's group list into the adapter. onResume repeats that copy, so
 * the list is re-read each time the screen comes back to the front.
 */
package com.midezo.ft.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.adapter.GroupListAdapter;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.utils.ThreadPools;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.text.ParseException;

/**
 * 群聊列表
 */
public class GroupListActivity extends BaseActivity {

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.lv_grouplist)
    ListView lv_grouplist;


    /**
     * Clickable part of the header view. It is assigned in initView and given its listener in
     * loadData, so initView has to have run first.
     */
    private LinearLayout headerLayout;
    private GroupListAdapter adapter;


    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_list);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    protected void initView() {
        tvBaseTitle.setText("群聊列表");
        View view = View.inflate(this, R.layout.header_grouplist, null);
        // Adding the header shifts every list position by one, which the item click handler
        // undoes.
        lv_grouplist.addHeaderView(view);
        headerLayout = (LinearLayout) view.findViewById(R.id.ll_grouplist);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

        // The adapter must exist before loadGroupsFromServer() runs, because its success path calls
        // refreshGroupList, which fills this adapter.
        adapter = new GroupListAdapter(this);
        lv_grouplist.setAdapter(adapter);
        loadGroupsFromServer();
        // listView框的点击事件
        lv_grouplist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // position 0 is the header view
                if (position != 0) {
                    // Maps the tapped row to a group by indexing getAllGroups with position minus
                    // one, so position 3 opens the group at index 2. This matches the row only
                    // while the adapter holds that same list in the same order.
                    Intent intent = new Intent(GroupListActivity.this,
                            ChatActivity.class);
                    intent.putExtra("chatType", 2);
                    intent.putExtra("to_userId",
                            EMClient.getInstance().groupManager().getAllGroups().get(position - 1)
                                    .getGroupId());
                    startActivity(intent);
                }
            }

        });
        // 点击跳转到创建群聊界面
        headerLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(GroupListActivity.this,
                        NewGroupActivity.class);
                startActivity(intent);
            }
        });

        ivBaseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onClickEvent(View v) throws ParseException {

    }

    @Override
    protected void onNetworkRestored() {

    }

    private void loadGroupsFromServer() {
        ThreadPools.getPrimaryInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // This is a blocking network call, hence the pool thread. Its return value is
                    // ignored; the list shown is read afterwards from getAllGroups.
                    EMClient.getInstance().groupManager().getJoinedGroupsFromServer();

                    // Toasts and adapter updates have to happen on the main thread, so both
                    // outcomes are posted there with runOnUiThread.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Toast.makeText(GroupListActivity.this, "加载群信息成功", Toast.LENGTH_SHORT).show();
                            refreshGroupList();
                        }
                    });

                } catch (HyphenateException e) {
                    e.printStackTrace();

                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Toast.makeText(GroupListActivity.this, "加载群信息失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    private void refreshGroupList() {
        adapter.setGroups(EMClient.getInstance().groupManager().getAllGroups());
    }

    @Override
    public void onResume() {
        // Needs adapter to exist, so loadData must have run before the first resume.
        refreshGroupList();
        super.onResume();
    }
}
