/*
 * Tests NewsActivity's list from the test Backend and the path from a row to WebViewActivity:
 * three items load, clicking the second starts the web screen with its title, and that screen
 * shows the title and loads the article address.
 */
package com.evrotra.ttsj.view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.evrotra.ttsj.AppTest;
import com.evrotra.ttsj.R;
import com.evrotra.ttsj.view.home.NewsActivity;
import com.evrotra.ttsj.view.home.WebViewActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends AppTest {

    @Test
    public void listsTheNewsAndOpensOne() throws Exception {
        NewsActivity news = launch(NewsActivity.class, null);
        RecyclerView list = news.findViewById(R.id.msg_recycler);
        assertEquals(3, list.getAdapter().getItemCount());

        // row() lays the list out first, because the list is not on screen and row 1 has no view
        // until then.
        click(row(list, 1));
        Intent page = next(news);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("暑期研学活动开始报名", page.getStringExtra("title"));

        // Relaunching with the intent's extras checks the title bar text and the loaded address.
        WebViewActivity web = launch(WebViewActivity.class, page.getExtras());
        assertEquals("暑期研学活动开始报名", text(web, R.id.name_title));
        assertEquals("http://ttsj.example/index.php?m=Home&c=Article&a=detail&id=2",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
