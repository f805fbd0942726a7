/*
 * Vertical layout with a content TextView and a toggle TextView. When the text has more than
 * maxLines lines, onMeasure records the full text height, limits the text to maxLines and shows
 * the toggle. A click on either child flips the collapsed state and animates this layout's height
 * between the collapsed height and the full height. Touches are intercepted while the animation
 * runs. Collapsed state is kept per list position, so bindText can restore it when a recycled row
 * is reused. Both children are inflated in onFinishInflate, so setText and bindText need the view
 * inflated from XML first.
 */
package com.midezo.ft.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.utils.CommonUtils;

/**
 * 可折叠的TextView
 *
 */

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    /**
     * Animation length in milliseconds.
     */
    private static final int DEFAULT_ANIM_DURATION = 200;
    private static final int DEFAULT_MAX_LINES = 3;

    protected TextView contentView;
    protected TextView toggleView;

    private OnExpandStateChangeListener stateChangeListener;
    private Drawable shrinkDrawable;        //折叠箭头
    private Drawable expandDrawable;        //展开箭头

    private String shrinkHint;              // 折叠提示
    private String expandHint;              // 展开提示
    private int contentTextColor;           // 正文文字颜色
    private int toggleTextColor;            // 展开收起文字颜色
    private float contentTextSize;          // 正文文字大小
    private float toggleTextSize;           // 展开收起文字大小

    /**
     * Height of all text lines plus top and bottom compound padding, measured with no line limit.
     */
    private int fullTextHeight;
    /**
     * Measured height of this whole layout in the collapsed state; the collapse animation ends
     * here.
     */
    private int expandedHeight;
    /**
     * Computed after layout as this layout's height minus the content view's height. It is
     * subtracted from each animated height to get the content's max height.
     */
    private int extraHeight; //extra height of textview for top & bottom padding

    /**
     * Keyed by list position; true means collapsed, and a missing position reads as collapsed.
     */
    private SparseBooleanArray expandStates;
    private int position;
    /**
     * Set by setText so that the next onMeasure counts lines once for the new text.
     */
    private boolean needsMeasure;
    /**
     * True from the start of a toggle animation until its end; onInterceptTouchEvent returns it.
     */
    private boolean animating;

    private boolean collapsed = true;
    private int maxLines;
    private int animDuration;
    private int toggleGravity;              //文字的gravity
    private int drawablePosition;           //展开收起文字箭头的位置，左或者右

    //region constructor


    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    @Override
    public void setOrientation(int orientation) {
        // Only vertical layout is allowed, because the toggle is placed below the text.
        if (LinearLayout.HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    private void initAttributes(AttributeSet attrs) {
        expandStates = new SparseBooleanArray();

        TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.ExpandableTextView);
        // Attribute values are read by position in the ExpandableTextView styleable array, with
        // defaults for missing ones.
        maxLines = typedArray.getInt(0, DEFAULT_MAX_LINES);
        animDuration = typedArray.getInt(1, DEFAULT_ANIM_DURATION);
        shrinkDrawable = typedArray.getDrawable(2);
        expandDrawable = typedArray.getDrawable(3);
        shrinkHint = typedArray.getString(8);
        expandHint = typedArray.getString(9);
        if (TextUtils.isEmpty(shrinkHint)) {
            shrinkHint = getContext().getString(R.string.to_shrink_hint);
        }

        if (TextUtils.isEmpty(expandHint)) {
            expandHint = getContext().getString(R.string.to_expand_hint);
        }
        contentTextColor = typedArray.getColor(4, ContextCompat.getColor(getContext(), R.color.unified_gray));
        contentTextSize = typedArray.getDimension(6, CommonUtils.dpToPx(getContext(), 14.0F));
        toggleTextColor = typedArray.getColor(5, ContextCompat.getColor(getContext(), R.color.colorText));
        toggleTextSize = typedArray.getDimension(7, CommonUtils.dpToPx(getContext(), 14.0F));
        toggleGravity = typedArray.getInt(10, Gravity.LEFT);
        drawablePosition = typedArray.getInt(11, Gravity.RIGHT);
        typedArray.recycle();

        // Hidden until setText gets non-empty text.
        setOrientation(LinearLayout.VERTICAL);
        setVisibility(GONE);

    }

    @Override
    protected void onFinishInflate() {
        initViews();
    }

    private void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root makes both TextViews direct children of this layout.
        layoutInflater.inflate(R.layout.item_expand_collapse, this);
        contentView = (TextView) findViewById(R.id.expandable_text);
        contentView.setOnClickListener(this);

        toggleView = (TextView) findViewById(R.id.expand_collapse);
        updateToggleView();
        toggleView.setOnClickListener(this);

        contentView.setTextColor(contentTextColor);
        // The sizes come from getDimension in pixels and are applied straight to the paint.
        contentView.getPaint().setTextSize(contentTextSize);

        toggleView.setTextColor(toggleTextColor);
        toggleView.getPaint().setTextSize(toggleTextSize);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = toggleGravity;
        toggleView.setLayoutParams(layoutParams);

    }
    //endregion

    //region click & state change

    @Override
    public void onClick(View view) {
        // The toggle is visible only when the text has more lines than maxLines, so otherwise
        // clicks do nothing.
        if (toggleView.getVisibility() != View.VISIBLE) {
            return;
        }

        collapsed = !collapsed;
        updateToggleView();
        if (expandStates != null) {
            expandStates.put(position, collapsed);
        }

        animating = true;

        ValueAnimator valueAnimator;

        if (collapsed) {
            // Collapsing goes to the recorded collapsed height. Expanding adds the hidden text
            // height. Example: layout 150, content 120, full text 300 gives a target of 150 + 300
            // - 120 = 330.
            valueAnimator = new ValueAnimator().ofInt(getHeight(), expandedHeight);
        } else {
            valueAnimator = new ValueAnimator()
                    .ofInt(getHeight(), getHeight() + fullTextHeight - contentView.getHeight());
        }

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();

                // Each frame grows or shrinks the text's max height with the layout, then sets the
                // layout height and asks for a new layout.
                contentView.setMaxHeight(value - extraHeight);
                getLayoutParams().height = value;
                requestLayout();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener gets the new state as isExpanded, the opposite of collapsed.
                animating = false;
                if (stateChangeListener != null) {
                    stateChangeListener.onExpandStateChanged(contentView, !collapsed);
                }
            }

        });

        valueAnimator.setDuration(animDuration);
        valueAnimator.start();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While this returns true, touches go to this layout and not to its children, so a second
        // toggle can't start mid-animation.
        return animating;
    }
    //endregion

    //region measure & ui update

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //while collapsed, we control textview's height.
        if (!needsMeasure || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // First pass: hide the toggle and remove the line limit, so the line count shows how long
        // the full text is.
        needsMeasure = false;
        toggleView.setVisibility(GONE);
        contentView.setMaxLines(Integer.MAX_VALUE);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The text fits: the toggle stays GONE and all lines show.
        if (contentView.getLineCount() <= maxLines) {
            return;
        }

        fullTextHeight = measureTextHeight(contentView);

        //collapse the TextView
        if (collapsed) {
            // Only the collapsed state limits the lines; an expanded row keeps its full text.
            contentView.setMaxLines(maxLines);
        }

        // The toggle appears before the second measure pass, so the collapsed height includes it.
        toggleView.setVisibility(VISIBLE);

        //measure again
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (collapsed) {
            // Heights are known only after layout, so extraHeight is read in a posted task.
            // Example: layout 150, content 120 gives 30.
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    extraHeight = getHeight() - contentView.getHeight();
                }
            });
            //record height when collapsed
            expandedHeight = getMeasuredHeight();
        }
    }

    private static int measureTextHeight(TextView textView) {
        // Called after a measure pass, when the TextView has built its layout.
        Layout layout = textView.getLayout();
        // The top of the line after the last one is the bottom of the text. For example, 5 lines
        // of 20 px give 100, plus the paddings.
        return layout.getLineTop(textView.getLineCount()) +
                textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
    }

    private void updateToggleView() {
        // Gravity.LEFT puts the arrow on the left, and any other value puts it on the right. A
        // collapsed view shows the expand arrow.
        if (Gravity.LEFT == drawablePosition) {
            toggleView.setCompoundDrawablesWithIntrinsicBounds(collapsed ? expandDrawable : shrinkDrawable, null, null, null);
        } else {
            toggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, collapsed ? expandDrawable : shrinkDrawable, null);
        }
        toggleView.setText(collapsed ? getResources().getString(R.string.to_expand_hint) : getResources().getString(R.string.to_shrink_hint));
    }
    //endregion

    /**
     * 设置展开收起回调
     *
     * @param stateChangeListener
     */
    public void setOnExpandStateChangeListener(OnExpandStateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }


    public void setText(CharSequence charSequence) {
        // Makes the next onMeasure count lines again; empty or null text hides the whole view.
        needsMeasure = true;
        contentView.setText(charSequence);
        setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
    }

    /**
     * like the listView, we have to maintain the expand state.
     *
     * @param charSequence text
     * @param position     Position of list item
     */
    public void bindText(CharSequence charSequence, int position) {
        this.position = position;
        // Restores this position's state, collapsed by default, before the new text is measured.
        this.collapsed = expandStates.get(position, true);
        clearAnimation();
        updateToggleView();
        toggleView.setText(collapsed ? getResources().getString(R.string.to_expand_hint) : getResources().getString(R.string.to_shrink_hint));
        setText(charSequence);

        //reset height
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        // The height is reset to WRAP_CONTENT first because a past animation left a fixed pixel
        // height in the layout params.
        requestLayout();
    }

    public CharSequence getText() {
        // Returns "" before the views are inflated.
        return contentView == null ? "" : contentView.getText();
    }

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }


}
