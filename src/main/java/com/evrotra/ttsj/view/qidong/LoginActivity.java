package com.evrotra.ttsj.view.qidong;

import android.os.Bundle;
import android.widget.TextView;

import com.evrotra.ttsj.R;
import com.evrotra.ttsj.utils.BaseActivity;

/**
 * Stand-in for the sign-in screen, a service that can't be had here: it shows its title and
 * signs nobody in.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_tishi);

        setTitleBar("登录");
        ((TextView) findViewById(R.id.tv_tishi)).setText("暂不支持登录");
    }
}
