/*
 * Opens a URL passed in the starting intent inside a WebView, with the title from the same intent.
 * Its lifecycle methods set up the layout and bound views, the WebView, the back listener and the
 * page load in turn.
 */
package com.midezo.ft.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;

import java.text.ParseException;

/**
 * Shows a web page (agreements, rules, notes) under the app's title bar. Links open in the same
 * view, and back goes back in the page history before it closes the screen.
 */
public class WebViewActivity extends BaseActivity {

    /**
     * start writes these keys and initView and loadData read them, so they must match.
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.iv_base_edit)
    ImageView ivBaseEdit;
    @BindView(R.id.iv_base_more)
    ImageView ivBaseMore;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.wv)
    WebView web;

    /**
     * A null url reaches loadUrl unchanged, so callers should pass a real one.
     */
    public static void start(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout has to be set before ButterKnife.bind, which looks the views up in it.
        // initView relies on this method having bound them first.
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    protected void initView() {
        tvBaseTitle.setText(getIntent().getStringExtra(EXTRA_TITLE));
        // JavaScript is on for every page this screen loads.
        web.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        web.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initListener() {
        // Only the back arrow is wired, so clicks reach onClickEvent only from it.
        ivBaseBack.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        web.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void onClickEvent(View v) throws ParseException {
        if (v.getId() == R.id.iv_base_back) {
            // The title bar's back goes through onBackPressed as well, so it walks the page
            // history the same way.
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (web.canGoBack()) {
            web.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        web.destroy();
        super.onDestroy();
    }
}
