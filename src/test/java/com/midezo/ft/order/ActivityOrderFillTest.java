/*
 * Drives the order form from product data to a submitted order. startForm logs in, registers
 * replies for the product detail, the price calculation and the order store, and starts the form
 * with the extras the product screen passes. A participant is picked through
 * ActivityFrequentContacts by feeding a result back to the form. The contact fields are typed, and
 * submitting sends one order request and opens ActivityOrderPayment with the returned order
 * number. Other tests cover the missing-mobile check, duplicate participants and a refused space
 * booking.
 */
package com.midezo.ft.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midezo.ft.JobTestCase;
import com.midezo.ft.R;
import com.midezo.ft.Views;
import com.midezo.ft.activity.myself.friends.ActivityFrequentContacts;
import com.midezo.ft.activity.order.ActivityOrderFill;
import com.midezo.ft.activity.order.ActivityOrderPayment;
import com.midezo.ft.bean.GuestListModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The order form takes a participant, the contact and a remark, submits the order and goes on to payment; a space
 * booking the server refuses shows its message (the booking itself: ActivitySpaceDetailsTest).
 */
public class ActivityOrderFillTest extends JobTestCase {

    private ActivityOrderFill startForm() {
        logIn("t1", "buyer");
        replies.put("v1.2.0productDetail", "{\"rescode\":\"0\",\"resmsg\":\"ok\",\"resdata\":{\"url\":\"" + url("") + "\","
                + "\"productName\":\"Lake ride\",\"coterieName\":\"Club A\",\"price\":\"280\"}}");
        // rescode is a JSON number here and a string in other files; both forms are accepted as
        // success.
        replies.put("v1.2.0calculateThePrice", "{\"rescode\":0,\"resmsg\":\"ok\",\"resdata\":{\"totalFee\":\"560\",\"info\":[]}}");
        replies.put("v1.2.0orderStore", "{\"rescode\":0,\"resmsg\":\"ok\",\"resdata\":{\"orderNo\":\"NO123\"}}");
        // The form shows the model "山地车+" and the date "2030-5-2" as "2030-5-2 山地车", with the
        // trailing "+" dropped, as checked below. commodityId "m2" is sent back as modelIds=m2.
        Intent intent = new Intent().putExtra("productId", "p1").putExtra("commodityPrice", "560").putExtra("commodityNum", 1)
                .putExtra("commodityModel", "山地车+").putExtra("commodityDate", "2030-5-2").putExtra("commodityId", "m2")
                .putExtra("productClassId", "1");
        return start(ActivityOrderFill.class, intent);
    }

    private static void type(ActivityOrderFill activity, int id, String value) {
        // Fields are found by id under the window's decor view through Views.editText, then filled
        // with setText.
        Views.editText(activity.getWindow().getDecorView(), id).setText(value);
    }

    @Test
    public void submitsTheOrderWithItsParticipantAndOpensPayment() {
        ActivityOrderFill activity = startForm();
        assertEquals("Lake ride", text(activity, R.id.tv_order_fil_title));
        assertEquals("2030-5-2 山地车", text(activity, R.id.tv_order_fill_person_model));

        // pick the participant from the frequent contacts
        RecyclerView people = activity.findViewById(R.id.rl_order_fil_people_info);
        // Clicking this field of the first participant row does not take typing; it starts the
        // frequent-contacts picker.
        people.getChildAt(0).findViewById(R.id.tv_order_fill_person_mobile).performClick();
        Intent picker = nextStarted(activity);
        assertEquals(ActivityFrequentContacts.class.getName(), picker.getComponent().getClassName());
        GuestListModel.ResdataBean guest = new Gson().fromJson(
                "{\"contactsId\":\"c5\",\"userId\":\"u5\",\"name\":\"张三\",\"idCard\":\"110101199001011234\"}",
                GuestListModel.ResdataBean.class);
        // The picker's answer is result code 1 with the contact under "model", the same shape
        // ActivityFrequentContacts returns in its own test.
        shadowOf(activity).receiveResult(picker, 1, new Intent().putExtra("model", guest));
        settle();

        type(activity, R.id.tv_order_fill_person_mobile, "13900000000");
        type(activity, R.id.tv_order_fill_person_name, "李四");
        type(activity, R.id.tv_order_fill_person_remark, "靠窗");
        click(activity, R.id.tv_order_fill_release);

        List<String> sent = requests("v1.2.0orderStore");
        assertEquals(1, sent.size());
        String order = sent.get(0);
        // The order goes out as form fields. orderItem holds the participants as a JSON array, so
        // the picked contactsId "c5" appears inside it.
        assertTrue(order, order.contains("productId=p1") && order.contains("mobile=13900000000") && order.contains("contacts=李四")
                && order.contains("remarks=靠窗") && order.contains("orderItem=[{") && order.contains("\"contactsId\":\"c5\"") && order.contains("modelIds=m2"));
        Intent next = nextStarted(activity);
        assertEquals(ActivityOrderPayment.class.getName(), next.getComponent().getClassName());
        // The payment screen receives the orderNo from the orderStore reply, "NO123", not anything
        // taken from the form.
        assertEquals("NO123", next.getStringExtra("orderNo"));
    }

    @Test
    public void refusesAnOrderWithoutTheContactsMobile() {
        ActivityOrderFill activity = startForm();
        type(activity, R.id.tv_order_fill_person_name, "李四");
        // Only the contact's name is filled, so submitting stops at the mobile check.
        click(activity, R.id.tv_order_fill_release);

        assertEquals("请输入联系人手机号", ShadowToast.getTextOfLatestToast());
        // No order request is sent when validation fails.
        assertEquals(0, requests("v1.2.0orderStore").size());
    }

    @Test
    public void aSpaceBookingTheServerRefusesShowsItsMessage() {
        logIn("t1", "guest1");
        replies.put("v1.1.6/book.php", "{\"rescode\":1,\"resmsg\":\"所选日期已满房\",\"resdata\":null}");
        // The spaceId, checkin and checkout extras select a space booking instead of a product
        // order. The booking request goes to book.php as the form starts.
        start(ActivityOrderFill.class, new Intent().putExtra("spaceId", "s1").putExtra("checkin", "2030-05-01")
                .putExtra("checkout", "2030-05-02"));
        // A refusal (rescode 1) shows the reply's resmsg as a toast.
        assertEquals("所选日期已满房", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSameParticipantCannotBePickedTwice() {
        ActivityOrderFill activity = startForm();
        RecyclerView people = activity.findViewById(R.id.rl_order_fil_people_info);
        // Only contactsId and name are set, which is all the duplicate check needs in this test.
        GuestListModel.ResdataBean guest = new Gson().fromJson("{\"contactsId\":\"c5\",\"name\":\"张三\"}",
                GuestListModel.ResdataBean.class);
        for (int i = 0; i < 2; i++) {
            people.getChildAt(0).findViewById(R.id.tv_order_fill_person_mobile).performClick();
            // Each pass picks the same contact for the first row again: the first pick is accepted
            // and the second is refused.
            shadowOf(activity).receiveResult(nextStarted(activity), 1, new Intent().putExtra("model", guest));
            settle();
        }
        // The refusal is only a toast.
        assertEquals("不可选择相同报名人", ShadowToast.getTextOfLatestToast());
    }
}
