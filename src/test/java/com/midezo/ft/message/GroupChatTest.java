/*
 * Walks one group through its life with the chat client. NewGroupActivity creates it,
 * GroupListActivity lists it and opens it as a group chat, GroupDetailActivity shows its members
 * and ActivityNewGroupName renames it. The later screens find the group through the id that the
 * list put in the chat intent, so the steps must run in this order within one test.
 */
package com.midezo.ft.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.message.ActivityNewGroupName;
import com.midezo.ft.activity.message.ChatActivity;
import com.midezo.ft.activity.message.GroupDetailActivity;
import com.midezo.ft.activity.message.GroupListActivity;
import com.midezo.ft.activity.message.NewGroupActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A group is created, shown in the group list and opened as a group chat; its details list its members; its owner renames it. */
public class GroupChatTest extends JobTestCase {

    @After
    public void logOutChat() {
        EMClient.getInstance().logout(true);
    }

    @Test
    public void createsAGroupListsItAndRenamesIt() {
        ActivityMessageTest.logInChat("hx_g200");
        NewGroupActivity create = start(NewGroupActivity.class, null);
        ((EditText) create.findViewById(R.id.et_newgroup_name)).setText("周末徒步");
        ((EditText) create.findViewById(R.id.et_newgroup_desc)).setText("每周六");
        click(create, R.id.bt_newgroup_create);
        // A successful create closes the screen.
        assertTrue(create.isFinishing());

        GroupListActivity groups = start(GroupListActivity.class, null);
        ListView list = (ListView) groups.findViewById(R.id.lv_grouplist);
        // The list holds one more row than there are groups, and the new group sits at position 1.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        Intent chat = nextStarted(groups);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent must carry chatType 2, and its to_userId holds the group id, which is
        // read back from the chat client below.
        assertEquals(2, chat.getIntExtra("chatType", 0));
        String groupId = chat.getStringExtra("to_userId");
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        assertNotNull(group);
        assertEquals("每周六", group.getDescription());

        Intent withGroup = new Intent();
        withGroup.putExtra("group_id", groupId);
        GroupDetailActivity details = start(GroupDetailActivity.class, withGroup);
        GridView members = (GridView) details.findViewById(R.id.gv_groupdetail);
        // getChildAt(0) reads the first member cell as drawn; the creator is the only member and
        // is shown by chat id.
        TextView member = (TextView) members.getChildAt(0).findViewById(R.id.tv_group_detail_name);
        assertEquals("hx_g200", member.getText().toString());
        ActivityNewGroupName name = start(ActivityNewGroupName.class, withGroup);
        ((EditText) name.findViewById(R.id.et_new_nick_name)).setText("周日徒步");
        click(name, R.id.tv_base_save_one);
        // The rename is checked on the group fetched before the rename screen opened.
        assertEquals("周日徒步", group.getGroupName());
        assertTrue(name.isFinishing());
    }

    @Test
    public void aGroupNeedsAName() {
        ActivityMessageTest.logInChat("hx_g201");
        NewGroupActivity create = start(NewGroupActivity.class, null);

        // With no name typed, the create must be refused with exactly one toast, and no group may
        // exist on the client.
        click(create, R.id.bt_newgroup_create);

        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(0, EMClient.getInstance().groupManager().getAllGroups().size());
    }
}
