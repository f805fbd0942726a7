// Stand-in for zhy Highlight's HighLight: lays a dimmed mask over the activity with holes at the highlighted views and
// the app's guide layouts beside them; a click reports to the app and removes the guide or (in "next" mode) moves on.
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;

public class HighLight implements HighLightInterface, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The mask colour is fixed here; zhy's Highlight lets the app set it with maskColor.
     */
    private static final int MASK_COLOR = 0xCC000000;

    public static class ViewPosInfo {
        int layoutId;
        public RectF rectF;
        MarginInfo marginInfo;
        LightShape lightShape;
    }

    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    public interface LightShape {
        void shape(Bitmap bitmap, ViewPosInfo viewPosInfo);
    }

    private final Context mContext;
    private final ViewGroup mAnchor;
    private final List<ViewPosInfo> mViewRects = new ArrayList<>();
    private boolean mIntercept = true;
    private boolean mAutoRemove = true;
    private boolean isNext;
    private boolean mShowing;
    private int mPosition;
    private FrameLayout mHightLightView;
    private OnClickCallback mClickCallback;
    private OnLayoutCallback mOnLayoutCallback;

    public HighLight(Context context) {
        mContext = context;
        // The anchor is always the activity's content view here; the library also lets anchor()
        // lay the guide over another view.
        mAnchor = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        mAnchor.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /** Once the anchor is laid out, the app is told so that it can add its highlights and show them. */
    @Override
    public void onGlobalLayout() {
        mAnchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (mOnLayoutCallback != null) {
            mOnLayoutCallback.onLayouted();
        }
    }

    public HighLight intercept(boolean intercept) {
        mIntercept = intercept;
        return this;
    }

    public HighLight autoRemove(boolean autoRemove) {
        mAutoRemove = autoRemove;
        return this;
    }

    public HighLight enableNext() {
        isNext = true;
        return this;
    }

    public boolean isNext() {
        return isNext;
    }

    public boolean isShowing() {
        return mShowing;
    }

    public HighLight setClickCallback(OnClickCallback clickCallback) {
        mClickCallback = clickCallback;
        return this;
    }

    public HighLight setOnLayoutCallback(OnLayoutCallback onLayoutCallback) {
        mOnLayoutCallback = onLayoutCallback;
        return this;
    }

    /** Highlights the anchor's view viewId with the given shape and puts decorLayoutId where onPosCallback says. */
    public HighLight addHighLight(int viewId, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        View view = mAnchor.findViewById(viewId);
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        mAnchor.offsetDescendantRectToMyCoords(view, rect);
        ViewPosInfo info = new ViewPosInfo();
        info.layoutId = decorLayoutId;
        info.rectF = new RectF(rect);
        // The shape is stored as given; zhy's Highlight puts a rectangle shape in place of a null
        // one.
        info.lightShape = lightShape;
        info.marginInfo = new MarginInfo();
        onPosCallback.getPos(mAnchor.getWidth() - info.rectF.right, mAnchor.getHeight() - info.rectF.bottom, info.rectF, info.marginInfo);
        mViewRects.add(info);
        return this;
    }

    public HighLight show() {
        if (mHightLightView != null) {
            return this;
        }
        mHightLightView = new FrameLayout(mContext) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                if (getWidth() > 0 && getHeight() > 0) {
                    Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                    mask.eraseColor(MASK_COLOR);
                    for (ViewPosInfo info : shownInfos()) {
                        info.lightShape.shape(mask, info);
                    }
                    canvas.drawBitmap(mask, 0, 0, null);
                    mask.recycle();
                }
                super.dispatchDraw(canvas);
            }
        };
        mHightLightView.setWillNotDraw(false);
        if (mIntercept) {
            mHightLightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAutoRemove) {
                        remove();
                    }
                    if (mClickCallback != null) {
                        mClickCallback.onClick();
                    }
                }
            });
        }
        mPosition = 0;
        addTipViews();
        mAnchor.addView(mHightLightView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mShowing = true;
        return this;
    }

    /** In "next" mode, moves on to the next highlight; after the last one the guide is removed. */
    public HighLight next() {
        if (mHightLightView == null) {
            return this;
        }
        if (mPosition < mViewRects.size() - 1) {
            mPosition++;
            addTipViews();
        } else {
            remove();
        }
        return this;
    }

    public HighLight remove() {
        if (mHightLightView == null) {
            return this;
        }
        // Nothing is told of the removal here; zhy's Highlight also reports it to an
        // OnRemoveCallback, and show to an OnShowCallback.
        mAnchor.removeView(mHightLightView);
        mHightLightView = null;
        mShowing = false;
        return this;
    }

    private List<ViewPosInfo> shownInfos() {
        if (!isNext) {
            return mViewRects;
        }
        List<ViewPosInfo> shown = new ArrayList<>();
        if (mPosition < mViewRects.size()) {
            shown.add(mViewRects.get(mPosition));
        }
        return shown;
    }

    private void addTipViews() {
        mHightLightView.removeAllViews();
        for (ViewPosInfo info : shownInfos()) {
            View tip = LayoutInflater.from(mContext).inflate(info.layoutId, mHightLightView, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(tip.getLayoutParams());
            lp.leftMargin = (int) info.marginInfo.leftMargin;
            lp.topMargin = (int) info.marginInfo.topMargin;
            lp.rightMargin = (int) info.marginInfo.rightMargin;
            lp.bottomMargin = (int) info.marginInfo.bottomMargin;
            lp.gravity = (lp.rightMargin != 0 ? Gravity.RIGHT : Gravity.LEFT) | (lp.bottomMargin != 0 ? Gravity.BOTTOM : Gravity.TOP);
            mHightLightView.addView(tip, lp);
        }
        mHightLightView.invalidate();
    }
}
