/*
 * Gives every screen one fixed start-up sequence, a network-restore hook, EventBus wiring and a
 * single click entry point. onCreate calls all hooks, of which subclasses override only what they
 * need. It then registers the connectivity receiver and, if the subclass declares @Subscribe
 * methods, registers with EventBus. onDestroy undoes both before the platform teardown. Clicks
 * from any view whose listener is this activity go to the subclass's onClickEvent.
 */
package com.midezo.ft.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.statusbar.StatusBarActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.text.ParseException;

/**
 * Base of every screen. onCreate runs the subclass hooks in this order: the layout hook that takes
 * the saved state (initData(Bundle), or one of its other names), then the setup hooks, then the
 * first load. Clicks on views given this activity as listener go to onClickEvent.
 */
public abstract class BaseActivity extends StatusBarActivity implements View.OnClickListener {

    /** This activity, for code inside anonymous callbacks. */
    protected Activity activity;

    /**
     * Calls onNetworkRestored when a connection comes up after it was lost. The sticky broadcast
     * delivered on registering only records the current state.
     */
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        // Starts false, so the first delivery can never call the hook. If registered while
        // offline, lost becomes true; the next connected broadcast calls onNetworkRestored and
        // sets lost back to false.
        private boolean lost;

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing manager or no active network counts as disconnected.
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            boolean connected = info != null && info.isConnected();
            if (connected && lost) {
                onNetworkRestored();
            }
            lost = !connected;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the hooks so they can already use it.
        activity = this;
        // Each subclass overrides one of these layout hooks; the others stay empty.
        initData(savedInstanceState);
        initContentView(savedInstanceState);
        initView(savedInstanceState);
        setLayout(savedInstanceState);
        setRootView(savedInstanceState);
        // The no-argument hooks run after the layout hooks so the views exist. initData and
        // initView each exist in both forms, and both forms are called.
        initData();
        initValue();
        initParams();
        initView();
        initListener();
        initLayout();
        initAdapter();
        initEvent();
        setData();
        loadData();
        doBusiness();
        requestData();
        refreshData();
        initRequest();
        afterInit();
        onLoadArrives();
        // Registered after all hooks, so onNetworkRestored cannot run before the screen is built;
        // the receiver runs on the main thread.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Registered after the hooks, so sticky events find the views already set up.
        if (hasSubscriberMethods() && !EventBus.getDefault().isRegistered(this)) {
            // EventBus throws when asked to register a class with no @Subscribe methods, hence the
            // check above. The isRegistered test avoids a second registration, which also throws.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate; both receiver and EventBus are released before
        // super.onDestroy.
        unregisterReceiver(networkReceiver);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // A ParseException from a handler is printed and that click is ignored; any other
        // exception still propagates.
        try {
            onClickEvent(v);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    protected abstract void onClickEvent(View v) throws ParseException;

    /** Sets the layout and binds the views. Other names of this hook: see onCreate. */
    protected void initData(Bundle savedInstanceState) {
    }

    protected void initContentView(Bundle savedInstanceState) {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void setLayout(Bundle savedInstanceState) {
    }

    protected void setRootView(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void initValue() {
    }

    protected void initParams() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initLayout() {
    }

    protected void initAdapter() {
    }

    protected void initEvent() {
    }

    protected void setData() {
    }

    protected void loadData() {
    }

    protected void doBusiness() {
    }

    protected void requestData() {
    }

    protected void refreshData() {
    }

    protected void initRequest() {
    }

    protected void afterInit() {
    }

    protected void onLoadArrives() {
    }

    /**
     * Called on the main thread by the network receiver, only when a lost connection comes back.
     */
    protected void onNetworkRestored() {
    }

    /** Shows or hides the view that stands in for the status bar above the layout. */
    protected void setStatusBarVisible(boolean visible) {
        setStatusBarPlaceVisible(visible);
    }

    /** Status bar colour, with dark icons when darkIcons is true. */
    protected void setStatusBarStyle(boolean darkIcons, int color) {
        setStatusBarMode(darkIcons, color);
    }

    protected void showToast(String message) {
        CommonUtils.showToast(message);
    }

    private boolean hasSubscriberMethods() {
        // Walks from the runtime class up to, but not including, BaseActivity; getDeclaredMethods
        // also sees private methods. With Detail extends ListBase extends BaseActivity, a
        // @Subscribe method in ListBase is found on the second step.
        for (Class<?> type = getClass(); type != BaseActivity.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
