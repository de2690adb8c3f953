package com.evrotra.ttsj.utils;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens: registered with ActivityStackManager while alive.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().addActivity(this);
    }

    public void setMyContentView(int layoutResID) {
        setContentView(layoutResID);
    }

    /**
     * 把页面内容放到最前面
     */
    public void bringToFront() {
        findViewById(android.R.id.content).bringToFront();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().removeActivity(this);
    }
}
