/*
 * Drives the TuiGuangActivity page through AppTest's helpers and checks it against the data
 * AppTest serves. User 1 gets the share panel and a paged fan list. User 2 gets the refusal text
 * instead. Each test signs in, launches the page with no extras and then reads views by id, so
 * every expected string and count comes from that served data.
 */
package com.evrotra.ttsj.view;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evrotra.ttsj.AppTest;
import com.evrotra.ttsj.R;
import com.evrotra.ttsj.view.bottomview.Order.TuiGuangActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class TuiGuangTest extends AppTest {

    /**
     * Signing in comes before the launch so that the page's first request is already made as this
     * user.
     */
    private TuiGuangActivity open(String userId) throws InterruptedException {
        signIn(userId);
        return launch(TuiGuangActivity.class, null);
    }

    /**
     * Reads the adapter's item count rather than the laid-out rows, so it counts every loaded fan
     * whether or not it fits on screen.
     */
    private static int fans(TuiGuangActivity page) {
        return ((RecyclerView) page.findViewById(R.id.fensi_list)).getAdapter().getItemCount();
    }

    @Test
    public void distributorSeesTheShareDataAndFans() throws Exception {
        TuiGuangActivity page = open("1");
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_tuiguangData).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_bushiTuiguang).getVisibility());
        assertEquals("王小明", text(page, R.id.tv_username));
        assertEquals("粉丝7人", text(page, R.id.tv_fensi));
        assertEquals(5, fans(page));

        // The counts show that pull with false loads more and pull with true refreshes. The first
        // page shows 5 of 7 fans, and a load-more adds the last 2 for 7. A second load-more finds
        // nothing, so it toasts and keeps 7. A refresh reloads only the first page, back to 5.
        View refresh = page.findViewById(R.id.smartrefresh);
        pull(refresh, false);
        assertEquals(7, fans(page));
        pull(refresh, false);
        assertEquals("没有更多啦", toast());
        assertEquals(7, fans(page));
        pull(refresh, true);
        assertEquals(5, fans(page));
    }

    @Test
    public void leavingBeforeTheReplyIsHarmless() throws Exception {
        signIn("1");
        // The test fails only by throwing, as the page is left before its first reply comes back.
        leaveAtOnce(TuiGuangActivity.class, null);
    }

    @Test
    public void otherUserIsToldHeIsNoDistributor() throws Exception {
        TuiGuangActivity page = open("2");
        assertEquals(View.GONE, page.findViewById(R.id.ll_tuiguangData).getVisibility());
        assertEquals("对不起，您还不是推广员，如需获取推广资格请联系我们 400-800-6688", text(page, R.id.tv_bushiTuiguang));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_noshere).getVisibility());
    }

    @Test
    public void tabsSwitchTheContent() throws Exception {
        TuiGuangActivity page = open("1");
        // tv_fensi is the same view that shows the fan count text, and it also serves as the fans
        // tab.
        click(page.findViewById(R.id.tv_fensi));
        assertEquals(View.GONE, page.findViewById(R.id.ll_tuiguang).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.relativeLayout_fensi).getVisibility());
        click(page.findViewById(R.id.tv_tuiguang));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_tuiguang).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.relativeLayout_fensi).getVisibility());
    }

    @Test
    public void shareNeedsWeChat() throws Exception {
        TuiGuangActivity page = open("1");
        // Before WeChat is installed, the click stops at the toast. Afterwards it opens the share
        // board, and ShareAction.share reports the result at once, so the success toast is there
        // right after the pick.
        click(page.findViewById(R.id.tv_shere));
        assertEquals("没有安装微信", toast());

        installWeChat();
        click(page.findViewById(R.id.tv_shere));
        Dialog board = ShadowDialog.getLatestDialog();
        clickText(board.getWindow().getDecorView(), "微信");
        assertEquals("分享成功", toast());
    }
}
