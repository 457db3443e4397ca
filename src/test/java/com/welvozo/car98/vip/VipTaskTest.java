package com.welvozo.car98.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.welvozo.car98.AppTest;
import com.welvozo.car98.MainActivity;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.VipResp;
import com.welvozo.car98.common.custom.jzvd.MyJzvdStd;
import com.welvozo.car98.common.views.MyToolbar;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.server.State;
import com.welvozo.car98.ui.message.MessageFragment;
import com.welvozo.car98.ui.vip.NewsTaskActivity;
import com.welvozo.car98.ui.vip.VideoTaskActivity;
import com.welvozo.car98.ui.vip.VipFragment;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** H1 VIP centre, H2 news task, H3 video task. */
public class VipTaskTest extends AppTest {

    @After
    public void releasePlayer() {
        Jzvd.releaseAllVideos();
    }

    /** Clicks the tab of MainActivity titled title. */
    static void clickTab(MainActivity main, String title) {
        RadioGroup tabs = main.findViewById(R.id.rg_tab);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            RadioButton tab = (RadioButton) tabs.getChildAt(i);
            if (tab.getText().toString().equals(title)) {
                tab.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The row at position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idleFor(50); // the next layout pass
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    static State.User user() {
        return server().state().userById(UserPrefs.getUserId());
    }

    /** Clicks the button titled text in the dialog shown last. */
    static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View button = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no " + text, button);
        button.performClick();
        idle();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void vipCentreShowsTheUserAndTasksAndApplies() {
        logIn();
        State.User user = user();
        MainActivity main = start(MainActivity.class);
        clickTab(main, "VIP");
        View vip = tab(main, VipFragment.class);
        idleUntil(() -> user.nickname.equals(((TextView) vip.findViewById(R.id.tv_name)).getText().toString()));
        RecyclerView tasks = vip.findViewById(R.id.recyclerView);
        idleUntil(() -> tasks.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, vip.findViewById(R.id.tv_vip).getVisibility());
        assertEquals(View.VISIBLE, vip.findViewById(R.id.btnApplyVip).getVisibility());
        assertNotNull(((ImageView) vip.findViewById(R.id.iv_head)).getDrawable());
        assertEquals("看新闻", rowText(tasks, 0, R.id.tv_name));
        assertEquals("+10", rowText(tasks, 0, R.id.tv_score));
        assertEquals("看广告", rowText(tasks, 1, R.id.tv_name));
        assertEquals("+20", rowText(tasks, 1, R.id.tv_score));
        assertEquals("看通知", rowText(tasks, 2, R.id.tv_name));

        click(vip.findViewById(R.id.btnApplyVip));
        idleUntil(() -> vip.findViewById(R.id.tv_vip).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, vip.findViewById(R.id.btnApplyVip).getVisibility());
        assertTrue(user.vip);

        // the news task opens its item
        click(row(tasks, 0));
        Intent news = nextStarted(main);
        assertEquals(NewsTaskActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("1", news.getStringExtra("id"));

        // the msg task switches to the Message tab
        click(row(tasks, 2));
        assertTrue(fragment(main, MessageFragment.class).isVisible());
        assertFalse(fragment(main, VipFragment.class).isVisible());

        // with the only video watched, the ad task has none left: back on the VIP tab it toasts
        synchronized (server().state()) {
            user.readNews.add("3");
        }
        clickTab(main, "VIP");
        idleUntil(() -> "0".equals(((VipResp.DataBean.ListBean) adapterData(tasks).get(1)).getId()));
        click(row(tasks, 1));
        assertEquals("暂无可观看的视频", toast());
        assertNull(nextStarted(main));
    }

    static Fragment fragment(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The view of MainActivity's tab fragment of this type. */
    static View tab(MainActivity main, Class<? extends Fragment> type) {
        return fragment(main, type).getView();
    }

    static Intent intent(Class<? extends Activity> type, String id) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", id);
    }

    static List<?> adapterData(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    @Test
    public void readingANewsItemToTheEndGivesItsPoints() {
        logIn();
        State.User user = user();
        long before = user.points;
        NewsTaskActivity news = start(NewsTaskActivity.class,
                intent(NewsTaskActivity.class, "1"));
        idleUntil(() -> text(news, R.id.tv_content).contains("春季汽车保养指南"));
        idleFor(200);
        ProgressBar progress = news.findViewById(R.id.progress);
        int first = progress.getProgress();
        assertTrue(first > 0 && first < 100);
        assertEquals("已看" + first + "%", text(news, R.id.tv_progress));

        NestedScrollView scroll = news.findViewById(R.id.scroll);
        int bottom = news.findViewById(R.id.tv_content).getHeight() - scroll.getHeight();
        scroll.scrollTo(0, bottom / 2);
        idle();
        int half = progress.getProgress();
        assertTrue(half > first && half < 100);
        scroll.scrollTo(0, 0);
        idle();
        assertEquals(half, progress.getProgress());
        scroll.scrollTo(0, bottom);
        idle();
        assertEquals("已看100%", text(news, R.id.tv_progress));

        click(((MyToolbar) news.findViewById(R.id.toolbar)).backButton);
        assertTrue(news.isFinishing());
        idleUntil(() -> user.points == before + 10);
        assertEquals("10", user.scoreChanges.get(user.scoreChanges.size() - 1).get("change").getAsString());

        // leaving before the end asks first and gives nothing
        NewsTaskActivity other = start(NewsTaskActivity.class,
                intent(NewsTaskActivity.class, "2"));
        idleUntil(() -> text(other, R.id.tv_content).contains("夏季安全用车提醒"));
        idleFor(200);
        other.onBackPressed();
        idle();
        assertFalse(other.isFinishing());
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "没有看完是没有奖励的哦！\n确定退出吗？"));
        clickInDialog("确定");
        assertTrue(other.isFinishing());
        idleFor(500);
        assertEquals(before + 10, user.points);
        assertFalse(user.readNews.contains("2"));
    }

    @Test
    public void watchingTheVideoToTheEndGivesItsPoints() {
        logIn();
        State.User user = user();
        long before = user.points;
        VideoTaskActivity video = start(VideoTaskActivity.class,
                intent(VideoTaskActivity.class, "3"));
        MyJzvdStd player = video.findViewById(R.id.jzvdStd);
        idleUntil(() -> player.jzDataSource != null);
        assertEquals(server().baseUrl() + "media/ad_maintenance.mp4", player.jzDataSource.getCurrentUrl().toString());
        AlertDialog mobileData = ShadowAlertDialog.getLatestAlertDialog();
        if (mobileData != null && mobileData.isShowing()) {
            // not on Wi-Fi: the player asks before it plays over mobile data
            mobileData.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }

        // leaving before the end asks first; cancel stays
        click(video, R.id.back);
        clickInDialog("取消");
        assertFalse(video.isFinishing());

        // the player reports playing, its progress and its completion
        player.onStatePlaying();
        assertEquals(View.VISIBLE, video.findViewById(R.id.btn_time).getVisibility());
        player.onProgress(16, 10_900, 65_500);
        assertEquals("55", text(video, R.id.btn_time));
        player.onCompletion();
        idle();
        assertEquals(View.GONE, video.findViewById(R.id.btn_time).getVisibility());

        click(video, R.id.back);
        assertTrue(video.isFinishing());
        idleUntil(() -> user.points == before + 20);
        assertTrue(user.readNews.contains("3"));
    }
}
