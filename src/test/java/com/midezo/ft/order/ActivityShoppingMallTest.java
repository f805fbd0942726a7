/*
 * Checks the mall screen, which loads categories from commClubClass and products from productHome
 * as it starts. Each product card shows its title and class label and opens
 * ActivityCircleCommodityDetails by productId. Choosing a category in the first drop-down asks
 * productHome again with that category's id. An error reply shows its message and the blank page.
 */
package com.midezo.ft.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.Views;
import com.midezo.ft.activity.circle.ActivityCircleCommodityDetails;
import com.midezo.ft.activity.index.ActivityShoppingMall;

import org.junit.Test;

import java.util.List;

/** The mall lists the products of the chosen category; a product opens its details. */
public class ActivityShoppingMallTest extends JobTestCase {

    @Test
    public void listsProductsByCategoryAndOpensOne() {
        replies.put("v1.2.0commClubClass", "{\"rescode\":0,\"resmsg\":\"ok\",\"resdata\":["
                + "{\"coterieClassId\":\"7\",\"className\":\"骑行\"}]}");
        // The two products differ in productClassId, "1" and "2", which drives the type label
        // checked below.
        replies.put("v1.2.0productHome", "{\"rescode\":0,\"resmsg\":\"ok\",\"resdata\":["
                + "{\"productId\":\"p1\",\"productName\":\"Ride one\",\"productClassId\":\"1\",\"price\":\"99\",\"coterieName\":\"Club A\"},"
                + "{\"productId\":\"p2\",\"productName\":\"Course two\",\"productClassId\":\"2\",\"price\":\"20\",\"coterieName\":\"Club B\"}]}");
        ActivityShoppingMall activity = start(ActivityShoppingMall.class, null);

        RecyclerView grid = activity.findViewById(R.id.rl_popular_space);
        assertEquals(2, grid.getAdapter().getItemCount());
        TextView title = grid.getChildAt(0).findViewById(R.id.tv_commodity_list_title);
        assertEquals("Ride one", title.getText().toString());
        // productClassId "2" is labelled "培训课程".
        assertEquals("培训课程", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_commodity_list_type)).getText().toString());

        grid.getChildAt(1).findViewById(R.id.ll_commodity_list_layout).performClick();
        settle();
        Intent next = nextStarted(activity);
        assertEquals(ActivityCircleCommodityDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("p2", next.getStringExtra("productId"));

        // choose the category "骑行" in the first drop-down: the list is asked again for that category
        Views.withText(activity.getWindow().getDecorView(), "兴趣圈").performClick();
        settle();
        RecyclerView categories = activity.findViewById(R.id.rl_ded_class_list_one);
        // The category list holds two entries for one category in the reply, so an extra entry
        // comes first and the reply's category sits at index 1.
        assertEquals(2, categories.getAdapter().getItemCount());
        categories.getChildAt(1).findViewById(R.id.text).performClick();
        settle();
        List<String> sent = requests("v1.2.0productHome");
        assertEquals(2, sent.size());
        // The second productHome request carries coterieClassId=7, the id of the chosen category.
        assertTrue(sent.get(1), sent.get(1).contains("coterieClassId=7"));
    }

    @Test
    public void anErrorReplyShowsItsMessageAndTheEmptyPage() {
        replies.put("v1.2.0productHome", "{\"rescode\":1,\"resmsg\":\"商城维护中\",\"resdata\":null}");
        ActivityShoppingMall activity = start(ActivityShoppingMall.class, null);

        assertEquals("商城维护中", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // With an error reply, the blank page is visible in place of the product list.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.nest_blank_page).getVisibility());
    }
}
