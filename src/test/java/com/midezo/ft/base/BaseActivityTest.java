/*
 * Drives BaseActivity's lifecycle hooks and click routing through a real ActivityLogin screen,
 * checking the view state each hook leaves behind.
 */
package com.midezo.ft.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.activity.login.ActivityLogin;

import org.junit.Test;

/**
 * BaseActivity through a real screen, ActivityLogin: onCreate runs its hooks in order (initData sets the layout and
 * binds the views, initView reads the preferences and sets the click listeners, loadData uses both), and a click on a
 * view that has the activity as listener reaches its onClickEvent.
 */
public class BaseActivityTest extends JobTestCase {

    @Test
    public void hooksRunInOrderAndClicksReachOnClickEvent() {
        // A null intent starts the screen with no extras.
        ActivityLogin activity = start(ActivityLogin.class, null);
        // initData: layout set and bound
        assertEquals(View.GONE, activity.findViewById(R.id.tv_base_title).getVisibility());
        // initView: on the bound views
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_base_back).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_base_backto).getVisibility());
        // loadData: after initView (it reads the preferences initView fetched)
        assertEquals("登录 | 注册", text(activity, R.id.tv_login_title));
        // The WeChat login row is shown, which is the state left after loadData has run on top of
        // initView.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_login_wx).getVisibility());

        // The screen is checked as not finishing before the click, so the later check proves the
        // back click itself called finish.
        assertFalse(activity.isFinishing());
        click(activity, R.id.iv_base_back);
        assertTrue(activity.isFinishing());
    }
}
