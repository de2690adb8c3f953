/*
 * Common base for the app's screens. It registers each screen with ActivityStackManager from
 * onCreate to onDestroy and offers layout and title-bar helpers. setTitleBar depends on views from
 * the layout, so it must run after setMyContentView.
 */
package com.evrotra.ttsj.utils;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.evrotra.ttsj.R;

/**
 * Base of the app's screens: registered with ActivityStackManager while alive.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers after super.onCreate, so the screen can be found and closed by class from then
        // on.
        ActivityStackManager.getInstance().addActivity(this);
    }

    public void setMyContentView(int layoutResID) {
        setContentView(layoutResID);
    }

    /**
     * 把页面内容放到最前面
     */
    public void bringToFront() {
        // Moves the window's content view in front of its siblings.
        findViewById(android.R.id.content).bringToFront();
    }

    /**
     * 标题栏：显示标题，返回键关闭页面
     */
    public void setTitleBar(String title) {
        ((TextView) findViewById(R.id.name_title)).setText(title);
        // Looks up name_title and title_back in the current layout. A layout without them makes
        // this method fail, so call it only on screens that include the title bar.
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the manager does not keep finished screens.
        ActivityStackManager.getInstance().removeActivity(this);
    }
}
