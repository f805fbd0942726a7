/*
 * Static helpers the boss tests use to read screens: one finds the single visible tab fragment,
 * the other walks a view tree and joins the texts of visible TextViews.
 */
package com.midezo.ft.boss;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midezo.ft.R;

import java.util.ArrayList;
import java.util.List;

/** What the boss-mode tests read off a screen. */
final class BossScreens {

    /**
     * Only static helpers, so the class is never instantiated.
     */
    private BossScreens() {
    }

    /** The one fragment in the tab container that is added and not hidden. */
    static Fragment shownTab(FragmentActivity activity) {
        List<Fragment> shown = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only fragments in main_framlayout that are added and not hidden count, and the
            // assertion requires exactly one.
            if (fragment.getId() == R.id.main_framlayout && fragment.isAdded() && !fragment.isHidden()) {
                shown.add(fragment);
            }
        }
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    /** The texts of the shown TextViews under view, joined by "|". */
    static String shownTexts(View view) {
        // The walk appends into one builder, so the result keeps depth-first order. Two visible
        // TextViews "A" and "B" give "A|B|".
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is invisible or gone is skipped with its whole subtree, so visible children
        // under a hidden parent add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Any TextView, including an empty one, adds its text and a "|", so an empty TextView
            // leaves a lone separator.
            texts.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
