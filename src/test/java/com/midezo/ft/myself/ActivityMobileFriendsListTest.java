/*
 * Checks ActivityMobileFriendsList end to end. The test grants the contacts permission and
 * registers a contacts provider that returns one phone number, and the server reply marks that
 * number as a registered user not yet followed. The row's single button then follows the user and,
 * once relabelled, opens a chat with them.
 */
package com.midezo.ft.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.message.ChatActivity;
import com.midezo.ft.activity.myself.friends.ActivityMobileFriendsList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/** The phone's contacts are matched on the server; a registered one is followed and then chatted with. */
public class ActivityMobileFriendsListTest extends JobTestCase {

    @Test
    public void matchesContactsFollowsAndChats() {
        logIn("tok", "200");
        // The permission is granted before start, so the screen can read contacts without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registered under the contacts authority so that the screen's contact query reaches this
        // provider. Its writing methods return null or 0.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
                // Every query gets the same one-row cursor with only the phone number column,
                // whatever projection or selection was asked for.
                MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                cursor.addRow(new Object[]{"138-0000-0000"});
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        replies.put("v1.2.0phoneBook", "{\"rescode\":0,\"resmsg\":\"\",\"resdata\":[{\"userId\":\"300\",\"nickname\":\"Ann\","
                + "\"headimg\":\"\",\"mobile\":\"13800000000\",\"isReg\":\"1\",\"isFollow\":\"0\"}]}");
        replies.put("v1.2.0homeFollow", "{\"rescode\":0,\"resmsg\":\"\"}");
        ActivityMobileFriendsList activity = start(ActivityMobileFriendsList.class, null);

        // The number is sent with its dashes removed, so 138-0000-0000 becomes 13800000000.
        assertTrue(requests("v1.2.0phoneBook").get(0).contains("mobile=13800000000"));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rl_mobile_friends_list);
        // isReg 1 with isFollow 0 gives the follow label.
        assertEquals("关注", button(list).getText().toString());
        button(list).performClick();
        settle();
        assertTrue(requests("v1.2.0homeFollow").get(0).contains("userId=300"));
        // After the follow succeeds, the same button shows the message label, and clicked again it
        // opens ChatActivity.
        assertEquals("发消息", button(list).getText().toString());

        button(list).performClick();
        assertEquals(ChatActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    /**
     * Finds the button in row 0 afresh on every call instead of keeping a reference across the
     * follow.
     */
    private static TextView button(RecyclerView list) {
        return (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_my_friend_send_message);
    }
}
