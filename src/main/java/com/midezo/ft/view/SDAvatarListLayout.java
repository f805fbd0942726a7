/*
 * Row of circular avatars that fills the width. setAvatarListListener posts buildAvatars so it
 * runs once the view has a size. buildAvatars then creates one SDCircleImageView per slot, adds
 * them as children and hands the list to the listener to load. onMeasure makes every child a
 * square as tall as the content height, and onLayout offsets each one by step, so each avatar
 * overlaps the one before it by a quarter. The avatars list handed to the listener is the same
 * object that every rebuild clears and refills.
 */
package com.midezo.ft.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of overlapping round avatars as tall as the view. It holds as many avatars as fit its width,
 * each one shifted by three quarters of an avatar from the last, and hands them to the listener
 * once it knows its size.
 */
public class SDAvatarListLayout extends ViewGroup {

    private final List<SDCircleImageView> avatars = new ArrayList<>();
    /**
     * Required; buildAvatars does nothing while it is null.
     */
    private OnAvatarListReadyListener listener;

    public SDAvatarListLayout(Context context) {
        super(context);
    }

    public SDAvatarListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The avatars are built after the next layout pass, when the width is known, and the listener
     * is called then on the main thread.
     */
    public void setAvatarListListener(OnAvatarListReadyListener listener) {
        this.listener = listener;
        post(new Runnable() {
            @Override
            public void run() {
                buildAvatars();
            }
        });
    }

    private void buildAvatars() {
        int size = avatarSize();
        // If the view still has no height when the posted build runs, nothing is built, the
        // listener is never called and nothing tries again.
        if (size <= 0 || listener == null) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The first avatar takes a full size and each further one takes a step. For example, width
        // 300 and size 40 give a step of 30, and (300 - 40) / 30 + 1 = 9 avatars. At least one
        // avatar is built even if it overflows.
        int count = Math.max(1, (width - size) / step(size) + 1);
        // Earlier children are replaced, so calling setAvatarListListener again does not stack
        // avatars.
        removeAllViews();
        avatars.clear();
        for (int i = 0; i < count; i++) {
            SDCircleImageView avatar = new SDCircleImageView(getContext());
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            avatars.add(avatar);
            addView(avatar);
        }
        listener.onAvatarListReady(avatars);
    }

    private int avatarSize() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int step(int size) {
        // Clamped to at least 1 so the division in buildAvatars never divides by zero; size 1
        // would otherwise give 0.
        return Math.max(1, size * 3 / 4);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view's own size comes from the default measurement; only the children are then
        // forced square.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // Clamped at zero because the padding can exceed the measured height.
        int spec = MeasureSpec.makeMeasureSpec(Math.max(size, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = avatarSize();
        for (int i = 0; i < getChildCount(); i++) {
            // Later children sit further right, and since children draw in order, each one covers
            // the overlapping part of the one before it.
            int left = getPaddingLeft() + i * step(size);
            getChildAt(i).layout(left, getPaddingTop(), left + size, getPaddingTop() + size);
        }
    }

    public interface OnAvatarListReadyListener {
        void onAvatarListReady(List<SDCircleImageView> avatars);
    }
}
