/*
 * Tests DoingOrderDetails_Activity against user 1's orders in the test Backend: the fields and pay
 * button of an unpaid order, cancelling an order, the refused cancel of a paid one, an unknown
 * order id, and leaving before the reply arrives.
 */
package com.evrotra.ttsj.view;

import android.content.Intent;
import android.view.View;

import com.evrotra.ttsj.AppTest;
import com.evrotra.ttsj.R;
import com.evrotra.ttsj.view.huodong.DoingOrderDetails_Activity;
import com.evrotra.ttsj.view.huodong.DoingOrder_Activity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DoingOrderDetailsTest extends AppTest {

    private DoingOrderDetails_Activity open(String orderId) throws InterruptedException {
        signIn("1");
        // The order id is passed as the string extra "id".
        return launch(DoingOrderDetails_Activity.class, extra("id", orderId));
    }

    @Test
    public void showsTheOrderAndPaysIt() throws Exception {
        DoingOrderDetails_Activity details = open("102");
        assertEquals("订单号:HD20240502102", text(details, R.id.tv_detail_order));
        assertEquals("自然博物馆研学之旅", text(details, R.id.tv_detail_title));
        assertEquals("2名儿童", text(details, R.id.tv_detail_child));
        assertEquals("1名家长", text(details, R.id.tv_detail_man));
        assertEquals("116.00元", text(details, R.id.tv_detail_price));
        assertEquals("2024-05-02 11:20:00", text(details, R.id.tv_detail_xiaDan_Date));
        assertEquals("两个孩子", text(details, R.id.tv_detail_beiZhu));
        // Order 102 is unpaid, so its pay button shows.
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_detail_pay).getVisibility());

        // Pay opens DoingOrder_Activity with the same order id.
        click(details.findViewById(R.id.btn_detail_pay));
        Intent pay = next(details);
        assertEquals(DoingOrder_Activity.class.getName(), pay.getComponent().getClassName());
        assertEquals("102", pay.getStringExtra("order_id"));
    }

    @Test
    public void cancelClosesTheScreen() throws Exception {
        DoingOrderDetails_Activity details = open("104");
        // Unlike the main list, cancel here asks nothing first: status becomes -2 and the screen
        // closes.
        click(details.findViewById(R.id.btn_detail_clean));
        assertEquals(-2, find("orders", "order_id", 104).get("status").getAsInt());
        assertTrue(details.isFinishing());
    }

    @Test
    public void paidOrderHidesPayAndRefusesCancel() throws Exception {
        DoingOrderDetails_Activity details = open("101");
        // Order 101 has status 1, so pay is hidden, cancel is refused with a toast, and the stored
        // status stays 1.
        assertEquals(View.GONE, details.findViewById(R.id.btn_detail_pay).getVisibility());
        click(details.findViewById(R.id.btn_detail_clean));
        assertEquals("该订单不能取消", toast());
        assertFalse(details.isFinishing());
        assertEquals(1, find("orders", "order_id", 101).get("status").getAsInt());
    }

    @Test
    public void unknownOrderShowsTheMessage() throws Exception {
        DoingOrderDetails_Activity details = open("999");
        assertEquals("订单不存在", toast());
        // With no order loaded, cancel does nothing and the screen stays open.
        click(details.findViewById(R.id.btn_detail_clean));
        assertFalse(details.isFinishing());
    }

    @Test
    public void leavingBeforeTheReplyIsHarmless() throws Exception {
        signIn("1");
        // Passes when replies that arrive after the screen is destroyed cause no exception during
        // await.
        leaveAtOnce(DoingOrderDetails_Activity.class, extra("id", "102"));
    }
}
