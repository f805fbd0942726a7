/*
 * Search box that, while its hint is showing and the matching attribute is set, draws the hint and
 * an icon centered by shifting the canvas. Otherwise it draws as a normal EditText, with the icon
 * kept or removed. SoftKeyboardHelper events for the keyboard being shown or hidden set the
 * cursor, the hint text and hintVisible, and onDraw reads hintVisible on each draw. When attrs is
 * null every flag keeps its Java default of false, so onDraw always falls back to the plain
 * superclass drawing.
 */
package com.midezo.ft.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.EditText;

import com.midezo.ft.R;
import com.midezo.ft.utils.CommonUtils;

/**
 * 支持附带图标，无焦点时水平居中，有焦点时水平居左的可控的搜索框
 *
 */
@SuppressLint("AppCompatCustomView")
public class CenterEdittext extends EditText {

    /**
     * Hint text taken once when the keyboard listener is attached, and used to put the hint back.
     */
    private String originalHint;            // 原始的hint
    private Context context;                // 上下文
    private boolean hintVisible = true;     // hint可见性标示
    private int drawableResId;              // 显示drawable的(资源id)
    private boolean showIconWhenEmpty;      // 空hint时是否显示图标
    private boolean showIconAlways;         // 是否总是显示图片
    private boolean restoreHintOnFocus;     // 获取焦点是否恢复hint设置
    private boolean keyboardWatchEnabled;     // 是否启用输入法弹出默认true

    public CenterEdittext(Context context) {
        super(context);
        this.context = context;
        initAttributes(null);
    }

    public CenterEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(attrs);
    }

    public CenterEdittext(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initAttributes(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CenterEdittext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initAttributes(attrs);
    }

    // 初始化自定义属性
    private void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CenterEdittext);
            // The indices are positions in the CenterEdittext styleable array, so they must match
            // the order of the attributes declared there.
            showIconWhenEmpty = typedArray.getBoolean(0, false);
            showIconAlways = typedArray.getBoolean(1, false);
            restoreHintOnFocus = typedArray.getBoolean(2, true);
            keyboardWatchEnabled = typedArray.getBoolean(4, true);
            drawableResId = typedArray.getResourceId(3, R.mipmap.circle_search_icon);
            typedArray.recycle();
        }
        // Only an Activity context gets the keyboard listener, so any other context leaves the
        // hint and cursor fixed.
        if (context instanceof Activity && keyboardWatchEnabled) {
            originalHint = getHint().toString();
            // 添加输入法显示隐藏监听监听
            SoftKeyboardHelper.attach((Activity) context, new SoftKeyboardHelper.OnKeyboardStateListener() {
                @Override
                public void onKeyboardShown(int keyboardHeight) {
                    setCursorVisible(true);     // 显示光标
                    hintVisible = false;        // 隐藏hint
                    // When true the hint stays while typing; otherwise a non-empty hint is blanked
                    // while the keyboard is open.
                    if (restoreHintOnFocus) {
                        setHint(originalHint);
                    } else {
                        if (!CommonUtils.isEmpty(originalHint)) {       // 有hint需要恢复时
                            setHint("");    // 有焦点时清空hint
                        }
                    }
                }

                @Override
                public void onKeyboardHidden(int keyboardHeight) {
                    setCursorVisible(false);         // 隐藏光标
                    // The centered drawing comes back only when the box is empty as the keyboard
                    // closes.
                    if (CommonUtils.isEmpty(getText().toString())) {
                        hintVisible = true;
                    } else {   // 输入内容后不再显示hint
                        hintVisible = false;
                    }
                    if (!CommonUtils.isEmpty(originalHint)) {
                        setHint(originalHint);  // 失去焦点的情况下恢复hint
                    }
                }
            });
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDraw(Canvas canvas) {
        if (!keyboardWatchEnabled) {    // 无需输入法监听时直接使用父类的onDraw
            super.onDraw(canvas);
        } else if (showIconWhenEmpty && hintVisible) {     // hint可见，居中绘制并设置图标
            setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(drawableResId), null, null, null);
            float hintWidth = getPaint().measureText(getHint().toString());
            int drawablePadding = getCompoundDrawablePadding();
            float totalWidth = hintWidth + context.getResources().getDrawable(drawableResId).getIntrinsicWidth() + drawablePadding;
            // Shifts everything right by half the free space. Example: width 600, padding 20 and
            // 20, hint 200, icon 40, drawable padding 10: total 250, shift (600-250-40)/2 = 155
            // px.
            canvas.translate(((getWidth() - totalWidth - getPaddingLeft() - getPaddingRight()) / 2), 0);
            super.onDraw(canvas);
        } else {    // hint不可见
            if (showIconAlways) {   // 总是显示图标时
                setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(drawableResId), null, null, null);
            } else {
                // Removes the icon when the hint is hidden and showIconAlways is off.
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            super.onDraw(canvas);
        }
    }
}
