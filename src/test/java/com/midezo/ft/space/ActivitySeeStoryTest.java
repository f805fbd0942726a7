/*
 * Opens ActivitySeeStory for space s1 with one story stubbed and checks that the request names the
 * space and that the list binds one row. That row's name and text views must show the story's
 * storyNickname and storyDesc; its picture and comment arrays are empty.
 */
package com.midezo.ft.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.index.ActivitySeeStory;

import org.junit.Test;

/** The stay stories of a space are listed with their writer and text. */
public class ActivitySeeStoryTest extends JobTestCase {

    @Test
    public void listsTheStoriesOfTheSpace() {
        logIn("t1", "guest1");
        replies.put("v1.2.0homeDetailsStory", "{\"rescode\":0,\"resmsg\":\"ok\",\"resdata\":["
                + "{\"storyId\":\"st1\",\"storyUserId\":\"u2\",\"storyDate\":\"2026-05-01\",\"storyNickname\":\"小李\","
                + "\"storyDesc\":\"湖景很美\",\"isLike\":\"0\",\"storyPictureSet\":[],\"storyCommentArr\":[]}]}");
        ActivitySeeStory activity = start(ActivitySeeStory.class, new Intent().putExtra("spaceId", "s1"));

        assertTrue(requests("v1.2.0homeDetailsStory").get(0).contains("spaceId=s1"));
        // getChildAt(0) needs the row to be laid out, because the adapter count alone would not
        // show what the row binds.
        RecyclerView list = activity.findViewById(R.id.rl_see_story_list);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("小李", ((TextView) row.findViewById(R.id.tv_home_space_name)).getText().toString());
        assertEquals("湖景很美", ((TextView) row.findViewById(R.id.tv_home_space_story_info)).getText().toString());
    }
}
