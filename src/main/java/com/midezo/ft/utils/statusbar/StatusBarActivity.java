/*
 * Makes the system status bar transparent and lets the window draw under it, then puts every
 * subclass layout below a top view whose height matches the status bar, so that view's background
 * acts as the status bar color. onCreate sets the window flags, sets the wrapper layout and sizes
 * the top view. The overridden setContentView then puts subclass layouts into the wrapper's
 * content frame. setStatusBarMode and setStatusBarModeCompat pick a path by API level and by
 * RomChecker's MIUI or Flyme checks. On those paths they color the top view, set the window's own
 * status bar color, or switch the icons to dark through MIUI or Flyme reflection or the API 23
 * light-status-bar flag.
 */
package com.midezo.ft.utils.statusbar;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.midezo.ft.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 全版本状态栏处理的Activity,当系统状态栏为透明时，用状态栏占位控件模仿实现状态栏颜色修改功能
 */
public class StatusBarActivity extends AppCompatActivity {
    /**
     * Top view of the wrapper layout. onCreate sets its height to the status bar height, and
     * setStatusBarPlaceColor and setStatusBarPlaceVisible change how it looks.
     */
    private View statusBarPlaceView;
    /**
     * Frame that receives subclass layouts. It is null until onCreate has run, so subclasses must
     * call setContentView only after super.onCreate.
     */
    private FrameLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags are set before the wrapper layout is attached, which is the order
        // setTransparentStatusBar's own comment asks for.
        setTransparentStatusBar();
        // Calls the superclass method directly, because the override below would try to add the
        // wrapper into contentLayout, which does not exist yet.
        super.setContentView(R.layout.activity_compat_status_bar);
        statusBarPlaceView = (View) findViewById(R.id.view_status_bar_place);
        contentLayout = (FrameLayout) findViewById(R.id.frame_layout_content_place);
        ViewGroup.LayoutParams lp = statusBarPlaceView.getLayoutParams();
        // If the status bar height resource is not found this is 0, and the top view takes no
        // space.
        lp.height = getStatusBarHeight();
        statusBarPlaceView.setLayoutParams(lp);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // With a null parent, the root's layout_ attributes from the XML are ignored, and the
        // frame's default layout params are used instead.
        View childView = LayoutInflater.from(this).inflate(layoutResID, null);
        // Each call adds one more child, so calling it twice stacks both layouts instead of
        // replacing the first.
        contentLayout.addView(childView);
    }

    /**
     * 设置状态栏颜色
     *
     * @param darkMode    状态栏图标模式
     * @param colorResTop 顶部状态栏颜色
     */
    protected void setStatusBarMode(boolean darkMode, @ColorInt int colorResTop) {
        //6.0以下且非miui和魅族时，用占位控件设置颜色
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                && !RomChecker.isMiui()
                && !RomChecker.isFlyme()) {
            // On this branch the icon color is never changed, so a white bar is drawn gray
            // instead.
            if (colorResTop == Color.WHITE) {
                colorResTop = Color.GRAY;
            }
            // Only from API 19 do the flags from setTransparentStatusBar let content draw under
            // the status bar. Below that the top view would just add an empty gap, so it is
            // hidden.
            if (Build.VERSION.SDK_INT >= 19) {  // 大于等于4.4可以设置状态栏颜色
                setStatusBarPlaceColor(colorResTop);
            } else {    // 4.4以下隐藏占位控件
                setStatusBarPlaceVisible(false);
            }
        } else {
            //设置状态栏黑色字体（6.0以上可以用系统api实现，5.0通过不同系统分别适配）
            setDarkStatusBarIcons(darkMode);
            // Here the icons can be darkened, so a white color is kept as given.
            setStatusBarPlaceColor(colorResTop);
        }
    }

    /**
     * 设置占位控件可见性
     *
     * @param visible 是否可见
     */
    protected void setStatusBarPlaceVisible(boolean visible) {
        // GONE removes the view's height from layout, so the content moves up to the top edge.
        if (visible) {
            statusBarPlaceView.setVisibility(View.VISIBLE);
        } else {
            statusBarPlaceView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置状态栏占位控件颜色
     */
    protected void setStatusBarPlaceColor(@ColorInt int colorResTop) {
        // Before onCreate the view is not set yet, and then the call does nothing.
        if (statusBarPlaceView != null) {
            statusBarPlaceView.setBackgroundColor(colorResTop);
        }
    }

    /**
     * 设置状态栏透明化并调整Activity布局去适配系统状态栏，使控件顶部无状态栏遮挡，个别版本显示图标为白色
     * <p>
     * 在setContentView ( ... ) 之前调用
     */
    private void setTransparentStatusBar() {
        Window window = getWindow();
        // From API 21: clear the translucent flag, ask for layout behind the status bar, take over
        // drawing the bar background (setStatusBarColor needs this), and make the bar transparent.
        // On API 19-20 the translucent flag is used instead. Below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setSystemUiVisibility replaces the whole flag value rather than adding to it.
            window.getDecorView().setSystemUiVisibility
                    (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    );
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 获取系统状态栏高度
     */
    private int getStatusBarHeight() {
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no resource has that name, so the method then returns 0.
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * 设置状态栏字体图标为深色，兼容部分系统
     */

    protected void setStatusBarModeCompat(boolean darkMode, @ColorInt int colorResTop) {
        //判断miui和魅族，进行适配
        if (RomChecker.isMiui() || RomChecker.isFlyme()
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏黑色字体（6.0以上可以用系统api实现，5.0通过不同系统分别适配）
            setDarkStatusBarIcons(darkMode);
        } else {
            // On other ROMs below API 23, this colors the window's own status bar instead of the
            // top view, and darkMode is not used. Below API 21 it only clears the translucent
            // flag, and colorResTop is not applied.
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= 21) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility
                        (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        );
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(colorResTop);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    /**
     * @desc 设置状态栏字体颜色
     */
    protected void setDarkStatusBarIcons(boolean dark) {
        // MIUI path: reads the dark-mode flag from MiuiWindowManager$LayoutParams and calls
        // Window.setExtraFlags(flags, mask) by reflection. Any exception, for example when the
        // class is absent, is printed and the icons stay as they were.
        if (RomChecker.isMiui()) {
            try {
                Window window = getWindow();
                Class clazz = getWindow().getClass();
                @SuppressLint("PrivateApi") Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                // For a static field, the object passed to getInt is ignored.
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    //状态栏亮色且黑色字体
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    //清除黑色字体
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (RomChecker.isFlyme()) {
            // Flyme path: reads the private static bit MEIZU_FLAG_DARK_STATUS_BAR_ICON and the
            // instance field meizuFlags of WindowManager.LayoutParams. It sets or clears that bit,
            // then writes the params back with setAttributes so the window picks up the change.
            try {
                Window window = getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Other ROMs below API 23 get no icon change here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (dark) {
                    // Each call replaces the whole system UI visibility value. Flags set earlier
                    // by setTransparentStatusBar are kept only where they are repeated here.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }
        }
    }
}
