/*
 * Tests BaoMing_Activity's sign-up form for time slot 1 as user 1: the slot details and total on
 * launch, how the child and adult counters change the total, the validation messages, and a submit
 * that stores an order and opens DoingOrder_Activity. Counter buttons are reached by addSubView
 * child index, 0 for minus and 2 for plus.
 */
package com.evrotra.ttsj.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.evrotra.ttsj.AppTest;
import com.evrotra.ttsj.R;
import com.evrotra.ttsj.utils.addSubView;
import com.evrotra.ttsj.view.huodong.BaoMing_Activity;
import com.evrotra.ttsj.view.huodong.DoingOrder_Activity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class BaoMingTest extends AppTest {

    private BaoMing_Activity open() throws InterruptedException {
        signIn("1");
        Bundle bundle = new Bundle();
        bundle.putInt("timeId", 1);
        // The slot is passed as an int extra, not a string.
        return launch(BaoMing_Activity.class, bundle);
    }

    private void submit(BaoMing_Activity signUp, String name, String phone) throws InterruptedException {
        ((EditText) signUp.findViewById(R.id.et_baoMing_mane)).setText(name);
        ((EditText) signUp.findViewById(R.id.et_baoMing_phone)).setText(phone);
        // The fields are filled first, then submit is clicked and its request awaited.
        click(signUp.findViewById(R.id.tv_baoMing_submit));
    }

    @Test
    public void showsTheSlotAndFollowsTheCounters() throws Exception {
        BaoMing_Activity signUp = open();
        assertEquals("周末亲子农场体验", text(signUp, R.id.baoMing_theme));
        assertEquals("活动日期:2024-06-01-2024-06-02", text(signUp, R.id.baoMing_date));
        // Both counters start at 1, so this total is for one child and one adult.
        assertEquals("支付¥130.00", text(signUp, R.id.tv_baoMing_pay));

        // One more child raises the total by 50.00, from 130 to 180.
        click(((addSubView) signUp.findViewById(R.id.add_sub_child)).getChildAt(2));
        assertEquals("支付¥180.00", text(signUp, R.id.tv_baoMing_pay));
        click(((addSubView) signUp.findViewById(R.id.add_sub_man)).getChildAt(0));
        // One adult fewer lowers it by 80.00, from 180 to 100; 50 + 80 matches the starting 130.
        assertEquals("支付¥100.00", text(signUp, R.id.tv_baoMing_pay));
    }

    @Test
    public void refusesAnIncompleteForm() throws Exception {
        BaoMing_Activity signUp = open();
        addSubView child = signUp.findViewById(R.id.add_sub_child);
        addSubView adult = signUp.findViewById(R.id.add_sub_man);
        // Both counters at 0, so the head-count check fails before name and phone are looked at.
        click(child.getChildAt(0));
        click(adult.getChildAt(0));
        submit(signUp, "张三", "13800138000");
        assertEquals("至少需要一人参加活动", toast());

        // One adult again, so the later submits get as far as the name and phone checks.
        click(adult.getChildAt(2));
        // A name of only whitespace counts as empty.
        submit(signUp, " ", "13800138000");
        assertEquals("请输入联系人姓名", toast());
        // Ten digits starting with 2 fail the phone check.
        submit(signUp, "张三", "2380013800");
        assertEquals("请检查您的联系电话", toast());
        // No screen was started and the orders table still holds 7 records, so no refused submit
        // stored anything.
        assertNull(next(signUp));
        assertEquals(7, backend.data().getAsJsonArray("orders").size());
    }

    @Test
    public void savesTheFormAndOpensTheOrder() throws Exception {
        BaoMing_Activity signUp = open();
        // Two children and one adult: 2 × 50 + 80 = 180.00, the total expected in the stored
        // order.
        click(((addSubView) signUp.findViewById(R.id.add_sub_child)).getChildAt(2));
        submit(signUp, "张三", "13800138000");

        Intent order = next(signUp);
        assertEquals(DoingOrder_Activity.class.getName(), order.getComponent().getClassName());
        // The new order's id comes back as a string extra and is looked up in the backend's orders
        // table.
        JsonObject saved = find("orders", "order_id", Integer.parseInt(order.getStringExtra("order_id")));
        assertEquals("180.00", saved.get("zong_price").getAsString());
        assertEquals("张三", saved.get("order_name").getAsString());
        assertEquals(0, saved.get("status").getAsInt());
    }
}
