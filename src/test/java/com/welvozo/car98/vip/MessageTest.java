/*
 * Tests the message tab of the main screen: its first page, loading more at the end, pull to
 * refresh, and opening a row. sendMessage adds a message straight into the server seed. The test
 * waits on the adapter's data with idleUntil and await because every load is asynchronous. Opening
 * a message marks it as read in the user's state.
 */
package com.welvozo.car98.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.welvozo.car98.AppTest;
import com.welvozo.car98.MainActivity;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.MessageResp;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.server.State;
import com.welvozo.car98.ui.message.MessageDetailActivity;
import com.welvozo.car98.ui.message.MessageFragment;

import org.junit.Test;

/** H4 Read messages. */
public class MessageTest extends AppTest {

    /** Pulls the list down far enough to refresh, as a finger would. */
    private static void pullToRefresh(SwipeRefreshLayout refresh) {
        // All events share one down time, and each move is stamped y ms later, so the whole
        // gesture lasts 700 ms.
        long down = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 50, 0));
        // Twenty moves of 30 pixels, from 60 to 650, take the finger 600 pixels below where it
        // went down, far enough to start a refresh.
        for (int y = 60; y <= 650; y += 30) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + 700, MotionEvent.ACTION_UP, x, 650, 0));
        idle();
        // The gesture itself must have started a refresh before pull is called on the layout.
        assertTrue(refresh.isRefreshing());
        pull(refresh);
    }

    /** Sends the logged-in user a message of their own. */
    private static void sendMessage(String title, String time) {
        JsonObject message = new JsonObject();
        // The id is the user id with a u in front, so the test can later find it in the user's
        // read list.
        message.addProperty("id", "u" + UserPrefs.getUserId());
        message.addProperty("user_id", UserPrefs.getUserId());
        message.addProperty("type", "3");
        message.addProperty("title", title);
        message.addProperty("content", "<p>恭喜，您已成为<b>VIP会员</b>。</p>");
        message.addProperty("create_time", time);
        // Locks the state object so the append does not interleave with other code that holds the
        // same lock.
        synchronized (state()) {
            state().seed().getAsJsonArray("messages").add(message);
        }
    }

    @Test
    public void messagesListRefreshLoadMoreAndOpen() {
        logIn();
        State.User user = me();
        MainActivity main = start(MainActivity.class);
        View page = tab(main, "消息", MessageFragment.class);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // The first page holds 20 messages.
        idleUntil(() -> data(list).size() == 20);
        assertEquals("新闻消息", text(row(list, 0), R.id.tv_title));
        assertEquals("车险续保要点", text(row(list, 0), R.id.tv_desc));
        assertEquals("2024-05-25 09:25", text(row(list, 0), R.id.tv_date));
        assertEquals("广告消息", text(row(list, 1), R.id.tv_title));
        assertEquals("通知", text(row(list, 2), R.id.tv_title));

        // load more at the end of the list
        await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return data(list).size() >= 25;
        });
        assertEquals(25, data(list).size());

        // a new message shows after a pull to refresh, on a fresh first page
        sendMessage("您的VIP申请已通过", "2024-06-01 08:00");
        // The list is scrolled to the top first, because a SwipeRefreshLayout only refreshes when
        // its child cannot scroll further up.
        list.scrollToPosition(0);
        idle();
        SwipeRefreshLayout refresh = page.findViewById(R.id.refresh);
        pullToRefresh(refresh);
        // A refresh replaces the list with a fresh first page of 20, with the new message first.
        idleUntil(() -> data(list).size() == 20
                && "您的VIP申请已通过".equals(((MessageResp.DataBean.ListBean) data(list).get(0)).getTitle()));
        assertFalse(refresh.isRefreshing());

        // a row opens its message
        click(row(list, 0));
        MessageDetailActivity detail = start(MessageDetailActivity.class, started(main, MessageDetailActivity.class));
        idleUntil(() -> text(detail, R.id.tv_title).equals("您的VIP申请已通过"));
        assertEquals("2024-06-01 08:00", text(detail, R.id.tv_date));
        assertEquals("恭喜，您已成为VIP会员。", text(detail, R.id.tv_content).trim());
        // Opening the detail records the message as read under the id sendMessage gave it.
        assertTrue(user.readMessages.contains("u" + user.id));
    }
}
