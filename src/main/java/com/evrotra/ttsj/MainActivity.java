/*
 * Hosts the home screen: it shows the activity-order list fragment and opens the news, promotion
 * and video screens when their buttons are tapped. BaseActivity's onCreate registers the screen
 * before the layout is set.
 */
package com.evrotra.ttsj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evrotra.ttsj.fragment.my_doing_fragment.MyDoing_Fragment;
import com.evrotra.ttsj.utils.BaseActivity;
import com.evrotra.ttsj.view.bottomview.Order.TuiGuangActivity;
import com.evrotra.ttsj.view.home.NewsActivity;
import com.evrotra.ttsj.view.shipin.VideoActivity;

/**
 * 首页: the launcher. Holds the activity-order list and opens news, promotion and videos.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same as setContentView. It must run before the findViewById calls below, or they return
        // null.
        setMyContentView(R.layout.activity_main);

        findViewById(R.id.main_news).setOnClickListener(this);
        findViewById(R.id.main_tuiguang).setOnClickListener(this);
        findViewById(R.id.main_video).setOnClickListener(this);

        // Adds the list fragment only on a fresh start. After a recreation the fragment manager
        // restores the existing fragment, so adding another would stack a second copy in
        // main_container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container, new MyDoing_Fragment())
                    .commit();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_news:
                startActivity(new Intent(this, NewsActivity.class));
                break;
            case R.id.main_tuiguang:
                startActivity(new Intent(this, TuiGuangActivity.class));
                break;
            case R.id.main_video:
                // Only the video screen gets extras: an int under key "type" with value 3, passed
                // in a Bundle.
                Intent intent = new Intent(this, VideoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
}
