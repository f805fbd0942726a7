/*
 * Builds a load-more footer for SmartRefreshLayout from a layout holding a hint text, a create
 * button and an icon whose image is a ProgressDrawable spinner. The refresh layout drives it:
 * onStateChanged decides which of the three children are visible, onStartAnimator starts the
 * spinner, onFinish stops it, and setNoMoreData swaps the hint between two fixed texts and brings
 * back the create button. Every constructor runs initView, because each callback relies on the
 * child views and drawable it sets up.
 */
package com.midezo.ft.activity.circle;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midezo.ft.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

/**
 * Implements RefreshFooter so a SmartRefreshLayout can host it as its footer; the layout calls the
 * callbacks below, and this view itself is what gets drawn.
 */
public class FindCIrcleLoadMore extends LinearLayout implements RefreshFooter {
    protected TextView hintText;
    private TextView createButton;
    private ImageView hintIcon;
    /**
     * Created once in initView and installed as hintIcon's image, so starting and stopping it runs
     * and halts the icon's spinning animation.
     */
    private ProgressDrawable loadingDrawable;
    private TextView subHintView;
    /**
     * Starts false and only setNoMoreData changes it; the comparison there means repeated calls
     * with the same value leave the views untouched.
     */
    protected boolean noMoreData = false;


    public FindCIrcleLoadMore(Context context) {
        super(context);
        // Each constructor ends in initView, so the child views and drawable exist before any
        // footer callback can run.
        initView(context);
    }

    public FindCIrcleLoadMore(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public FindCIrcleLoadMore(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * This is the four-argument LinearLayout constructor, which exists only from API level 21.
     */
    public FindCIrcleLoadMore(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    @Override
    public void onPulling(float percent, int offset, int footerHeight, int extendHeight) {
    }

    @Override
    public void onReleasing(float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int footerHeight, int extendHeight) {
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            if (noMoreData){
                hintText.setText("\u6ca1\u6709\u53d1\u73b0\u4f60\u611f\u5174\u8da3\u7684\u4ff1\u4e50\u90e8\uff1f");
            }else {
                hintText.setText("\u4e0a\u62c9\u52a0\u8f7d\u66f4\u591a");
            }
            // Stops the spinner in case the flag flips while a load is still animating.
            if (loadingDrawable != null) {
                loadingDrawable.stop();
            } else {
                hintIcon.animate().rotation(0).setDuration(300);
            }
            // Both branches end the same way, with the create button shown and the spinner icon
            // hidden, whichever text was chosen above.
            createButton.setVisibility(VISIBLE);
            hintIcon.setVisibility(GONE);
        }
        // Returns true on every call, including when the value did not change.
        return true;
    }

    @Override
    @NonNull
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//指定为平移
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // The spinner runs from the moment the layout starts its load animation until onFinish.
        loadingDrawable.start();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        loadingDrawable.stop();
        // The return value is the delay in milliseconds that the layout waits before closing the
        // footer, here 500 whether or not the load succeeded.
        return 500;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Maps each new refresh state onto the three children; states not listed keep whatever the
        // views last showed.
        switch (newState) {
            case None:
            case PullToUpLoad:
                hintIcon.setVisibility(GONE);
                break;
            // Both loading states clear the text, show the spinning icon and hide the create
            // button, so only the spinner is visible while data loads.
            case Loading:
            case LoadReleased:
                hintText.setText("");
                hintIcon.setVisibility(VISIBLE);
                createButton.setVisibility(GONE);
                break;
            case ReleaseToLoad:
                hintText.setText("");
                break;
            // Refreshing is the pull-down state, so the footer empties its text and shows neither
            // icon nor button.
            case Refreshing:
                hintText.setText("");
                hintIcon.setVisibility(GONE);
                createButton.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    private void initView(Context context) {
        // Passing this as root attaches the inflated children to this LinearLayout and returns
        // this same view, so the lookups below search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.find_circle_load_more, this);
        hintText = view.findViewById(R.id.tv_create_circle_hint);
        createButton = view.findViewById(R.id.tv_create_circle_create);
        hintIcon = view.findViewById(R.id.iv_create_circle_hint);
        loadingDrawable = new ProgressDrawable();
        hintIcon.setImageDrawable(loadingDrawable);
        // 120 dp is converted to pixels for the current screen, e.g. 360 px at a density of 3.0.
        setMinimumHeight(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(120.0F));
    }
}
