/*
 * Exercises VideoItem_Activity opened with id "1" against the data AppTest's backend serves. The
 * tests cover the header texts and three lists, and the favourite toggle and what it writes to
 * user 1's stored collect array. They also cover the catalog player with its off-WiFi prompt, a
 * related video taking over the page, share reporting, the signed-out redirect and the bottom
 * bar's intents. All tests but one sign in user 1 through open. open(null) skips the sign-in,
 * which is how signedOutGoesToSignUp reaches the redirect.
 */
package com.evrotra.ttsj.view;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.jzvd.JZUtils;

import com.evrotra.ttsj.AppTest;
import com.evrotra.ttsj.MainActivity;
import com.evrotra.ttsj.R;
import com.evrotra.ttsj.utils.MyJZVideoPlayer;
import com.evrotra.ttsj.view.qidong.ZhuCeActivity;
import com.evrotra.ttsj.view.shipin.VideoActivity;
import com.evrotra.ttsj.view.shipin.VideoItem_Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoItemTest extends AppTest {

    /**
     * A null userId launches without signing in; every other value signs in first.
     */
    private VideoItem_Activity open(String userId) throws InterruptedException {
        if (userId != null) {
            signIn(userId);
        }
        return launch(VideoItem_Activity.class, extra("id", "1"));
    }

    private static RecyclerView list(VideoItem_Activity video, int id) {
        return (RecyclerView) video.findViewById(id);
    }

    /**
     * Uses Robolectric's shadow to read the resource id the drawable was created from, so keep and
     * shoucang can be told apart without comparing images. This works only when the icon was set
     * from a resource id.
     */
    private static int favouriteImage(VideoItem_Activity video) {
        return shadowOf(((ImageView) video.findViewById(R.id.imgShouCang)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheVideo() throws Exception {
        VideoItem_Activity video = open("1");
        assertEquals("亲子阅读的五个小方法", text(video, R.id.videoTitie));
        assertEquals("陈老师", text(video, R.id.viderTeacher));
        assertEquals("播放 :1280次", text(video, R.id.boFangNum));
        assertEquals("免费", text(video, R.id.videoPrice));
        assertEquals(3, list(video, R.id.tag_recycler).getAdapter().getItemCount());
        assertEquals(3, list(video, R.id.video_mulu_recycler).getAdapter().getItemCount());
        assertEquals(2, list(video, R.id.video_xiangguan_recycler).getAdapter().getItemCount());
        // User 1's stored collect holds video 1, so the page starts with the keep icon, which
        // marks a favourite.
        assertEquals(R.drawable.keep, favouriteImage(video));

        // The details tab swaps the catalog list for the web view and loads the content url built
        // with id=1.
        click(video.findViewById(R.id.video_details));
        assertEquals(View.VISIBLE, video.findViewById(R.id.webView).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.video_mulu_recycler).getVisibility());
        assertEquals("https://api.example/index.php?m=Home&c=Video&a=getVideoContent&id=1",
                shadowOf((WebView) video.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void favouriteToggles() throws Exception {
        VideoItem_Activity video = open("1");
        click(video.findViewById(R.id.imgShouCang));
        assertEquals("取消收藏", toast());
        assertEquals(R.drawable.shoucang, favouriteImage(video));
        // The stored collect array of user 1 is empty afterwards, which shows the click reached
        // the backend and did not only swap the icon.
        assertEquals(0, backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("collect").size());
        click(video.findViewById(R.id.imgShouCang));
        assertEquals("收藏成功", toast());
        assertEquals(R.drawable.keep, favouriteImage(video));
    }

    @Test
    public void catalogRowSetsThePlayerAfterAskingOffWifi() throws Exception {
        VideoItem_Activity video = open("1");
        // Row 1 is the second catalog entry, and its url, ending 1-2.mp4, is set on the player.
        click(row(list(video, R.id.video_mulu_recycler), 1));
        MyJZVideoPlayer player = video.findViewById(R.id.jZVideoPlayer);
        assertEquals("http://ttsj.example/Uploads/video/1-2.mp4",
                JZUtils.getCurrentFromDataSource(player.dataSourceObjects, player.currentUrlMapIndex));
        // DialogFragment.show only commits a transaction, so without executing pending ones,
        // findFragmentByTag could still return null here.
        video.getSupportFragmentManager().executePendingTransactions();
        DialogFragment ask = (DialogFragment) video.getSupportFragmentManager().findFragmentByTag("dialog2");
        clickText(ask.getDialog().getWindow().getDecorView(), "取消播放");
        // The prompt's cancel button removes the fragment, so isAdded turns false.
        assertFalse(ask.isAdded());
    }

    @Test
    public void relatedRowLoadsThatVideo() throws Exception {
        VideoItem_Activity video = open("1");
        // Related row 0 is video 2, which takes over the page. The title changes, the catalog has
        // 2 entries and the web view loads id=2. Video 2 is not among user 1's favourites, so the
        // click adds it and collect goes from [1] to [1,2].
        click(row(list(video, R.id.video_xiangguan_recycler), 0));
        assertEquals("幼儿情绪管理入门", text(video, R.id.videoTitie));
        assertEquals(2, list(video, R.id.video_mulu_recycler).getAdapter().getItemCount());
        click(video.findViewById(R.id.imgShouCang));
        assertEquals("收藏成功", toast());
        assertEquals("[1,2]", find("users", "id", 1).get("collect").toString());
        assertTrue(shadowOf((WebView) video.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("getVideoContent&id=2"));

        // Running onResume again and waiting for its requests must leave video 2 on screen rather
        // than reload id 1 from the launch extra.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(video);
        await();
        assertEquals("幼儿情绪管理入门", text(video, R.id.videoTitie));
    }

    @Test
    public void leavingBeforeTheReplyIsHarmless() throws Exception {
        signIn("1");
        leaveAtOnce(VideoItem_Activity.class, extra("id", "1"));
    }

    @Test
    public void signedOutGoesToSignUp() throws Exception {
        VideoItem_Activity video = open(null);
        assertEquals(ZhuCeActivity.class.getName(), next(video).getComponent().getClassName());
        // Besides starting the sign-up screen, the page closes itself, so back does not return to
        // it.
        assertTrue(video.isFinishing());
    }

    @Test
    public void shareReportsToTheServer() throws Exception {
        VideoItem_Activity video = open("1");
        installWeChat();

        click(video.findViewById(R.id.iv_doing_share));
        Dialog board = ShadowDialog.getLatestDialog();
        clickText(board.getWindow().getDecorView(), "朋友圈");
        assertEquals("分享成功", toast());
        // After one share to 朋友圈, the stored share_num of video 1 reads 1, so the page reports the
        // share to the server.
        assertEquals(1, find("videos", "id", 1).get("share_num").getAsInt());
    }

    @Test
    public void bottomBarOpensItsScreens() throws Exception {
        VideoItem_Activity video = open("1");
        click(video.findViewById(R.id.ke_fu));
        Intent dial = next(video);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:400-800-6688"), dial.getData());

        click(video.findViewById(R.id.go_home));
        Intent home = next(video);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Masks out the one bit, since other flags on the intent are allowed.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        assertEquals("更多视频", text(video, R.id.go_lookVideo));
        click(video.findViewById(R.id.go_lookVideo));
        Intent more = next(video);
        assertEquals(VideoActivity.class.getName(), more.getComponent().getClassName());
        // getIntExtra's default of 0 makes a missing type extra fail here; 3 is the same type
        // VideoActivityTest launches with.
        assertEquals(3, more.getIntExtra("type", 0));
    }
}
