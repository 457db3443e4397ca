/*
 * Plays a video task and lets the user claim it only after playback has run to its end. The id
 * from the intent drives the presenter query, and qryNewsSuccess loads the returned URL into the
 * player and starts it at once. Player callbacks update a seconds-left countdown button and set
 * the finished flag on completion. handleBackAction serves both the on-screen back view and the
 * back key: it submits the task when finished and otherwise asks for confirmation.
 */
package com.welvozo.car98.ui.vip;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.net.prilanor.base.base.BaseActivity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.NewsDetailResp;
import com.welvozo.car98.common.custom.jzvd.MyJzvdStd;
import com.welvozo.car98.ui.vip.presenter.VideoTaskPresenter;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * 观看视频界面
 */
public class VideoTaskActivity extends BaseActivity<VideoTaskActivity, VideoTaskPresenter> {
    @BindView(R.id.jzvdStd)
    MyJzvdStd jzvdStd;
    @BindView(R.id.btn_time)
    Button btn_time;

    private String taskId;
    /**
     * Set only by onStateAutoComplete. It decides whether leaving posts the task as done.
     */
    private boolean finished = false;

    @NonNull
    @Override
    public VideoTaskPresenter createPresenter() {
        return new VideoTaskPresenter();
    }

    @NotNull
    @Override
    protected String initView() {
        taskId = getIntent().getStringExtra("id");
        return null;
    }

    @Override
    protected void initData() {
        getPresenter().qryNews(taskId);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.back).setOnClickListener(v -> handleBackAction());

        jzvdStd.setOnStateListener(new MyJzvdStd.OnStateListener() {

            @Override
            public void onProgress(int progress, long position, long duration) {
                long sDuration = TimeUnit.SECONDS.convert(duration, TimeUnit.MILLISECONDS);
                long sPos = TimeUnit.SECONDS.convert(position, TimeUnit.MILLISECONDS);
                // Whole seconds remaining, with each value truncated first. A duration of 95,500
                // ms and a position of 30,900 ms give 95 - 30 = 65.
                long count = sDuration - sPos;
                btn_time.setText(String.valueOf(count));
            }

            @Override
            public void onStatePlaying() {
                // The countdown appears once playback is under way and is hidden again on
                // completion.
                btn_time.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStateAutoComplete() {
                finished = true;
                btn_time.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_task;
    }

    @Override
    public void onBackPressed() {
        handleBackAction();
    }

    private void handleBackAction() {
        if (finished) {
            // When the player reports that it handled the press, the activity stays open and the
            // task is not posted yet. A later back press repeats the check.
            if (Jzvd.backPress()) {
                return;
            }

            getPresenter().postReaded(taskId);
            VideoTaskActivity.this.finish();
        } else {
            showExitConfirm();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback from continuing after the screen is left.
        Jzvd.releaseAllVideos();
    }

    private void showExitConfirm() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage("没有看完是没有奖励的哦！\n确定退出吗？")
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();

                    // Same player check as handleBackAction, but confirming the exit never posts
                    // the task.
                    if (Jzvd.backPress()) {
                        return;
                    }

                    VideoTaskActivity.this.finish();
                })
                .addAction(0, "取消", 2, (dialog, index) -> {
                    dialog.dismiss();
                })
                .create(R.style.QMUI_Dialog).show();
    }

    public static void start(Context context, String id) {
        context.startActivity(new Intent(context, VideoTaskActivity.class)
                .putExtra("id", id));
    }

    public void qryNewsSuccess(NewsDetailResp.DataBean data) {
        String link = data.getContent();

        // Here the content field carries the video URL, and the title is left empty.
        jzvdStd.setUp(link,
                "", 0);
        //after view intial,and than you can click the button to make video play auto.
        jzvdStd.startButton.performClick();
    }
}
