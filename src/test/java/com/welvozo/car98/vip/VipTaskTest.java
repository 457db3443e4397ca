/*
 * Drives the VIP screens under Robolectric against the test backend: the VIP tab's profile, task
 * list and apply button, the news task's read progress and reward, and the video task's countdown
 * and reward. Each test logs in, takes the backend's record of that user through me(), and checks
 * both the screen and that record (points, vip, readNews, scoreChanges), so what the app shows
 * must agree with what the server stored. After every test all Jzvd players are released, because
 * Jzvd keeps its players in static state that would otherwise reach into the next test.
 */
package com.welvozo.car98.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.welvozo.car98.AppTest;
import com.welvozo.car98.MainActivity;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.VipResp;
import com.welvozo.car98.common.custom.jzvd.MyJzvdStd;
import com.welvozo.car98.common.views.MyToolbar;
import com.welvozo.car98.server.State;
import com.welvozo.car98.ui.message.MessageFragment;
import com.welvozo.car98.ui.vip.NewsTaskActivity;
import com.welvozo.car98.ui.vip.VideoTaskActivity;
import com.welvozo.car98.ui.vip.VipFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** H1 VIP centre, H2 news task, H3 video task. */
public class VipTaskTest extends AppTest {

    @After
    public void releasePlayer() {
        Jzvd.releaseAllVideos();
    }

    @Test
    public void vipCentreShowsTheUserAndTasksAndApplies() {
        logIn();
        State.User user = me();
        MainActivity main = start(MainActivity.class);
        View vip = tab(main, "VIP", VipFragment.class);
        // Waiting for the nickname means the profile answer has arrived before anything else on
        // the tab is checked.
        idleUntil(() -> user.nickname.equals(text(vip, R.id.tv_name)));
        RecyclerView tasks = vip.findViewById(R.id.recyclerView);
        // The rows come in the order news, ad, message; the clicks below pick tasks by that index.
        idleUntil(() -> tasks.getAdapter().getItemCount() == 3);
        // Before applying the user is not VIP: the badge is hidden and the apply button shown.
        assertEquals(View.GONE, vip.findViewById(R.id.tv_vip).getVisibility());
        assertEquals(View.VISIBLE, vip.findViewById(R.id.btnApplyVip).getVisibility());
        assertNotNull(((ImageView) vip.findViewById(R.id.iv_head)).getDrawable());
        assertEquals("看新闻", text(row(tasks, 0), R.id.tv_name));
        assertEquals("+10", text(row(tasks, 0), R.id.tv_score));
        assertEquals("看广告", text(row(tasks, 1), R.id.tv_name));
        assertEquals("+20", text(row(tasks, 1), R.id.tv_score));
        assertEquals("看通知", text(row(tasks, 2), R.id.tv_name));

        click(vip.findViewById(R.id.btnApplyVip));
        idleUntil(() -> vip.findViewById(R.id.tv_vip).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, vip.findViewById(R.id.btnApplyVip).getVisibility());
        // Applying changes the backend record too, not only the two views.
        assertTrue(user.vip);

        // the news task opens its item
        click(row(tasks, 0));
        // A news row starts NewsTaskActivity with the row's item id as the "id" extra.
        assertEquals("1", started(main, NewsTaskActivity.class).getStringExtra("id"));

        // the msg task switches to the Message tab
        click(row(tasks, 2));
        // The message row starts no activity; it switches MainActivity to the Message tab.
        assertTrue(fragment(main, MessageFragment.class).isVisible());
        assertFalse(fragment(main, VipFragment.class).isVisible());

        // with the only video watched, the ad task has none left: back on the VIP tab it toasts
        synchronized (state()) {
            user.readNews.add("3");
        }
        // Selecting the VIP tab again makes it load the task list anew, now built from the changed
        // record.
        tab(main, "VIP", VipFragment.class);
        // An ad row with id "0" is how the backend says no video is left, and the app must answer
        // it with a toast and no new screen.
        idleUntil(() -> "0".equals(((VipResp.DataBean.ListBean) data(tasks).get(1)).getId()));
        click(row(tasks, 1));
        assertEquals("暂无可观看的视频", toast());
        assertNull(nextStarted(main));
    }

    @Test
    public void readingANewsItemToTheEndGivesItsPoints() {
        logIn();
        State.User user = me();
        long before = user.points;
        NewsTaskActivity news = start(NewsTaskActivity.class, new Intent().putExtra("id", "1"));
        idleUntil(() -> text(news, R.id.tv_content).contains("春季汽车保养指南"));
        // The pause lets the page lay out its text and report its first progress before it is
        // read.
        idleFor(200);
        ProgressBar progress = news.findViewById(R.id.progress);
        int first = progress.getProgress();
        // On a long item only part of the text is visible, so the first value lies strictly
        // between 0 and 100.
        assertTrue(first > 0 && first < 100);
        assertEquals("已看" + first + "%", text(news, R.id.tv_progress));

        NestedScrollView scroll = news.findViewById(R.id.scroll);
        // The largest scroll offset: content height minus viewport height, e.g. 3000 - 1000 =
        // 2000, so bottom / 2 scrolls to 1000.
        int bottom = news.findViewById(R.id.tv_content).getHeight() - scroll.getHeight();
        scroll.scrollTo(0, bottom / 2);
        idle();
        int half = progress.getProgress();
        assertTrue(half > first && half < 100);
        scroll.scrollTo(0, 0);
        idle();
        // Scrolling back up leaves the bar alone: progress keeps the furthest point reached.
        assertEquals(half, progress.getProgress());
        scroll.scrollTo(0, bottom);
        idle();
        assertEquals("已看100%", text(news, R.id.tv_progress));
        NewsTaskActivity shortItem = start(NewsTaskActivity.class, new Intent().putExtra("id", "3"));
        idleUntil(() -> text(shortItem, R.id.tv_content).endsWith(".mp4"));
        idleFor(200);
        assertEquals("已看100%", text(shortItem, R.id.tv_progress)); // content shorter than the view

        click(((MyToolbar) news.findViewById(R.id.toolbar)).backButton);
        assertTrue(news.isFinishing());
        // Leaving after reaching 100% finishes at once, with no dialog, and the backend credits
        // the item's 10 points.
        idleUntil(() -> user.points == before + 10);
        // The newest score change entry records the credit as the string "10".
        assertEquals("10", user.scoreChanges.get(user.scoreChanges.size() - 1).get("change").getAsString());

        // leaving before the end asks first and gives nothing
        NewsTaskActivity other = start(NewsTaskActivity.class, new Intent().putExtra("id", "2"));
        idleUntil(() -> text(other, R.id.tv_content).contains("夏季安全用车提醒"));
        idleFor(200);
        other.onBackPressed();
        idle();
        // Back before the end does not finish; it opens the confirmation dialog instead.
        assertFalse(other.isFinishing());
        assertTrue(latestDialog().isShowing());
        assertNotNull(viewWithText(dialog(), "没有看完是没有奖励的哦！\n确定退出吗？"));
        clickText(dialog(), "确定");
        assertTrue(other.isFinishing());
        // The wait gives any late reward request time to reach the backend, so the unchanged
        // points below prove none was sent.
        idleFor(500);
        assertEquals(before + 10, user.points);
        // An item left unfinished is not marked as read.
        assertFalse(user.readNews.contains("2"));
    }

    @Test
    public void watchingTheVideoToTheEndGivesItsPoints() {
        logIn();
        State.User user = me();
        long before = user.points;
        VideoTaskActivity video = start(VideoTaskActivity.class, new Intent().putExtra("id", "3"));
        MyJzvdStd player = video.findViewById(R.id.jzvdStd);
        // The player gets its data source only after the task's answer arrives.
        idleUntil(() -> player.jzDataSource != null);
        // The video URL is the backend's base URL plus the media path of item 3.
        assertEquals(server().baseUrl() + "media/ad_maintenance.mp4", player.jzDataSource.getCurrentUrl().toString());
        // Robolectric's latest dialog is null when no dialog has been shown.
        AlertDialog mobileData = ShadowAlertDialog.getLatestAlertDialog();
        if (mobileData != null && mobileData.isShowing()) {
            // not on Wi-Fi: the player asks before it plays over mobile data
            mobileData.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }

        // leaving before the end asks first; cancel stays
        click(video, R.id.back);
        assertTrue(latestDialog().isShowing());
        clickText(dialog(), "取消");
        assertFalse(video.isFinishing());

        // the player reports playing, its progress and its completion
        player.onStatePlaying();
        assertEquals(View.VISIBLE, video.findViewById(R.id.btn_time).getVisibility());
        // Position 10,900 ms of 65,500 ms leaves 54,600 ms, which shows as "55": the remaining
        // seconds are not cut down to 54.
        player.onProgress(16, 10_900, 65_500);
        assertEquals("55", text(video, R.id.btn_time));
        player.onCompletion();
        idle();
        // Completion hides the countdown button.
        assertEquals(View.GONE, video.findViewById(R.id.btn_time).getVisibility());

        click(video, R.id.back);
        // After completion back finishes at once, with no confirmation dialog.
        assertTrue(video.isFinishing());
        idleUntil(() -> user.points == before + 20);
        // The watched video joins readNews, which is why the VIP tab's ad task later has none
        // left.
        assertTrue(user.readNews.contains("3"));
    }
}
