/*
 * Tests MainActivity's order list for user 1 against the test Backend: paging by pull-up, refresh
 * by pull-down, the refused list when nobody is signed in, the navigation buttons, and each row's
 * cancel, delete, pay and open controls. The orders come five to a page, newest first: 107 leads
 * the first page and 101 ends the second.
 */
package com.evrotra.ttsj;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.evrotra.ttsj.bean.huodong.DoingOderListBean;
import com.evrotra.ttsj.view.bottomview.Order.TuiGuangActivity;
import com.evrotra.ttsj.view.home.NewsActivity;
import com.evrotra.ttsj.view.huodong.DoingItem_Activity;
import com.evrotra.ttsj.view.huodong.DoingOrderDetails_Activity;
import com.evrotra.ttsj.view.huodong.DoingOrder_Activity;
import com.evrotra.ttsj.view.shipin.VideoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    private MainActivity main;
    private ListView list;

    /**
     * With a null userId nothing is written, so the screen loads as signed out.
     */
    private void open(String userId) throws InterruptedException {
        if (userId != null) {
            signIn(userId);
        }
        main = launch(MainActivity.class, null);
        list = main.findViewById(R.id.video_guanLi_listView);
    }

    /**
     * Reads the bean the adapter holds at that position, so it reflects the list's current
     * contents.
     */
    private int orderAt(int position) {
        return ((DoingOderListBean.ResultBean) list.getAdapter().getItem(position)).getOrder_id();
    }

    /**
     * getView(i, null, list) has the adapter build a fresh row for the order, so it does not need
     * to be on screen; id 0 returns the row itself instead of a child.
     */
    private View control(int orderId, int id) {
        for (int i = 0; i < list.getCount(); i++) {
            if (orderAt(i) == orderId) {
                View row = list.getAdapter().getView(i, null, list);
                return id == 0 ? row : row.findViewById(id);
            }
        }
        // Fails when the order is no longer listed.
        throw new AssertionError("no row for order " + orderId);
    }

    /** Scrolls to the last row, then pulls up there. */
    private void loadMore() throws InterruptedException {
        // At most 20 page-height scrolls, stopping once the list can't scroll further down, so the
        // pull-up happens at the end of the list.
        for (int i = 0; i < 20 && list.canScrollVertically(1); i++) {
            list.scrollListBy(list.getHeight());
        }
        pull(main.findViewById(R.id.video_guanLi_SmartRefresh), false);
    }

    /**
     * Reads the status stored by the backend, not what the screen shows.
     */
    private int status(int orderId) {
        return find("orders", "order_id", orderId).get("status").getAsInt();
    }

    @Test
    public void listsTheOrdersPageByPage() throws Exception {
        open("1");
        assertEquals(5, list.getCount());
        assertEquals(107, orderAt(0));

        // The second page adds the remaining two orders, bringing the total to 7.
        loadMore();
        assertEquals(7, list.getCount());
        assertEquals(101, orderAt(6));

        // Opening a row between pulls must not disturb paging: the next pull-up finds nothing past
        // the seven orders and says so.
        click(control(104, 0));
        loadMore();
        assertEquals("没有更多啦~~~", toast());
        assertEquals(7, list.getCount());

        // Pull-down reloads page one and drops the second page's rows.
        pull(main.findViewById(R.id.video_guanLi_SmartRefresh), true);
        assertEquals(5, list.getCount());
        assertEquals(107, orderAt(0));
    }

    @Test
    public void refusedListShowsTheMessage() throws Exception {
        // Without a user_id the list request is refused: its message is toasted and no rows
        // appear.
        open(null);
        assertEquals("请先登录", toast());
        assertEquals(0, list.getCount());
    }

    @Test
    public void opensTheOtherScreens() throws Exception {
        open("1");
        // next() pops each started intent in turn, so each assert sees the screen its button just
        // opened.
        click(main.findViewById(R.id.main_news));
        assertEquals(NewsActivity.class.getName(), next(main).getComponent().getClassName());
        click(main.findViewById(R.id.main_tuiguang));
        assertEquals(TuiGuangActivity.class.getName(), next(main).getComponent().getClassName());
        click(main.findViewById(R.id.main_video));
        assertEquals(VideoActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void cancelAsksFirstAndOnlyOkCancels() throws Exception {
        open("1");
        // The confirmation dialog lives in this fragment's child manager, which is flushed and
        // searched by tag below.
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.main_container);

        click(control(106, R.id.btn_cancel));
        fragment.getChildFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("dialog");
        // "取消" only closes the dialog: status stays 0 and all five rows remain.
        clickText(dialog.getDialog().getWindow().getDecorView(), "取消");
        assertEquals(0, status(106));
        assertEquals(5, list.getCount());

        click(control(106, R.id.btn_cancel));
        fragment.getChildFragmentManager().executePendingTransactions();
        dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("dialog");
        // "确定" cancels: status becomes -2 and the row leaves, so 105 moves up to position 1 behind
        // 107.
        clickText(dialog.getDialog().getWindow().getDecorView(), "确定");
        assertEquals(-2, status(106));
        assertEquals(4, list.getCount());
        assertEquals(105, orderAt(1));
    }

    @Test
    public void deleteRemovesTheRowAtOnce() throws Exception {
        open("1");
        // Delete needs no confirmation: status becomes -1 and the row goes at once, leaving 106
        // first.
        click(control(107, R.id.btn_delete));
        assertEquals(-1, status(107));
        assertEquals(4, list.getCount());
        assertEquals(106, orderAt(0));

        // The first delete runs without waiting, then a second follows; both rows go and the list
        // is not refilled, so 104 leads 2 rows.
        control(106, R.id.btn_delete).performClick();
        click(control(105, R.id.btn_delete));
        assertEquals(2, list.getCount());
        assertEquals(104, orderAt(0));
    }

    @Test
    public void rowControlsOpenTheirScreens() throws Exception {
        open("1");
        // Clicking the row itself (id 0) opens the details, with the order id as a string extra.
        click(control(104, 0));
        Intent details = next(main);
        assertEquals(DoingOrderDetails_Activity.class.getName(), details.getComponent().getClassName());
        assertEquals("104", details.getStringExtra("id"));

        click(control(106, R.id.btn_pay));
        Intent pay = next(main);
        assertEquals(DoingOrder_Activity.class.getName(), pay.getComponent().getClassName());
        assertEquals("106", pay.getStringExtra("order_id"));

        // The activity button passes the activity's id, 2 for order 105, not the order id.
        click(control(105, R.id.btn_activity));
        Intent item = next(main);
        assertEquals(DoingItem_Activity.class.getName(), item.getComponent().getClassName());
        assertEquals("2", item.getStringExtra("id"));

        // Launching with the same extras checks the address built from the id and that loading it
        // starts no other screen.
        DoingItem_Activity page = launch(DoingItem_Activity.class, item.getExtras());
        assertEquals("https://app-server.example/index.php?m=Home&c=Activity&a=act_info_content&id=2",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertNull(next(page));
    }
}
