package com.evrotra.ttsj.view.huodong;

import android.os.Bundle;
import android.widget.TextView;

import com.evrotra.ttsj.R;
import com.evrotra.ttsj.utils.BaseActivity;

/**
 * Stand-in for the payment screen, a service that can't be had here: it shows its title and
 * the "order_id" extra as an unpaid order, and takes no payment.
 */
public class DoingOrder_Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_tishi);

        setTitleBar("活动订单");
        ((TextView) findViewById(R.id.tv_tishi)).setText("订单号:" + getIntent().getExtras().getString("order_id") + "\n未支付");
    }
}
