/*
 * Vertical layout with a tab strip above a content frame. The constructor builds both.
 * setDropDownMenu fills the strip with one equal-width tab per title and stacks the content, a
 * tinted mask and a frame of popup views inside the content frame, in that z order. switchMenu
 * shows the popup at the tapped index, selects its tab and reveals the mask; closeMenu hides the
 * popups and mask and deselects the tab. Tabs and popups are paired only by child index, and
 * currentTabPosition is the state both methods read.
 */
package com.midezo.ft.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Filter bar: a row of tabs above the content. Tapping a tab drops its menu view over the content
 * with a dimmed mask behind it; tapping the same tab or the mask closes it again.
 */
public class DropDownMenu extends LinearLayout {

    /**
     * Holds one TextView per tab in index order; setTabText relies on that when it casts the
     * children.
     */
    private final LinearLayout tabMenuView;
    /**
     * A frame in which later children draw over earlier ones, which stacks the mask and popups
     * above the content.
     */
    private final FrameLayout containerView;
    /**
     * Holds every popup view. Only the one at the open index is visible, and the frame itself is
     * hidden while no menu is open.
     */
    private FrameLayout popupMenuViews;
    private View maskView;
    /**
     * Index of the tab whose menu is open, or -1.
     */
    private int currentTabPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * tabTexts and popupViews pair by index and must have the same size.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Nothing is removed first, so a second call adds a second set of tabs and popup layers.
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts.get(i), i);
        }
        // Index 0 puts the content at the bottom of the stack.
        containerView.addView(contentView, 0);

        maskView = new View(getContext());
        maskView.setBackgroundColor(0x88888888);
        maskView.setVisibility(GONE);
        // The mask is clickable and covers the whole content area, so a tap on the dimmed area
        // closes the menu instead of reaching the content.
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        containerView.addView(maskView, 1, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        // Sits at index 2, above the mask, and is only as tall as the open popup, so the mask
        // stays visible and tappable below it.
        containerView.addView(popupMenuViews, 2, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (View popupView : popupViews) {
            // All popups start hidden; switchMenu shows one at a time.
            popupView.setVisibility(GONE);
            popupMenuViews.addView(popupView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void addTab(String text, final int index) {
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 12 dp converted to pixels.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding, padding, padding, padding);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(index);
            }
        });
        // Zero width with weight 1 gives every tab an equal share of the row.
        tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
    }

    private void switchMenu(int index) {
        // Tapping the open tab again closes its menu.
        if (currentTabPosition == index) {
            closeMenu();
            return;
        }
        // Loops over the popup count and uses the same i for the tabs, which is why the two lists
        // must be the same size. For example, opening index 1 of three shows popup 1, hides popups
        // 0 and 2, and selects only tab 1, so switching tabs directly also clears the old
        // selection.
        for (int i = 0; i < popupMenuViews.getChildCount(); i++) {
            popupMenuViews.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
            tabMenuView.getChildAt(i).setSelected(i == index);
        }
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        currentTabPosition = index;
    }

    /**
     * Sets the title of the tab whose menu is open; does nothing while no menu is open.
     */
    public void setTabText(String text) {
        if (currentTabPosition != -1) {
            ((TextView) tabMenuView.getChildAt(currentTabPosition)).setText(text);
        }
    }

    /**
     * Does nothing while no menu is open, which also covers calls made before setDropDownMenu.
     */
    public void closeMenu() {
        if (currentTabPosition != -1) {
            tabMenuView.getChildAt(currentTabPosition).setSelected(false);
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
            currentTabPosition = -1;
        }
    }
}
