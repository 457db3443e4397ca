/*
 * Shows a news article and tracks how far the user has scrolled through it, so that reading to the
 * end can be reported as a finished task. The id from the launching intent is read in initView,
 * initData passes it to the presenter's query, and the result comes back to qryNewsSuccess, which
 * renders the HTML and sets a first progress value. Scrolling can only raise readPercent, and the
 * progress bar and label mirror it. Leaving through the toolbar or the back key submits the task
 * at 100 and otherwise asks for confirmation.
 */
package com.welvozo.car98.ui.vip;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import cn.net.prilanor.base.base.BaseActivity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.NewsDetailResp;
import com.welvozo.car98.common.views.MyToolbar;
import com.welvozo.car98.ui.vip.presenter.NewsTaskPresenter;
import com.zzhoujay.richtext.RichText;

import org.jetbrains.annotations.NotNull;

/**
 * 阅读新闻界面
 */
public class NewsTaskActivity extends BaseActivity<NewsTaskActivity, NewsTaskPresenter> {
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.scroll)
    NestedScrollView scroll;

    /**
     * Highest read percentage seen so far, from 0 to 100. It is shared by the scroll listener and
     * the first measurement in qryNewsSuccess.
     */
    private int readPercent;
    private String newsId;

    @NonNull
    @Override
    public NewsTaskPresenter createPresenter() {
        return new NewsTaskPresenter();
    }

    @NotNull
    @Override
    protected String initView() {
        // Kept for both the query and the later postReaded call.
        newsId = getIntent().getStringExtra("id");
        return null;
    }

    @Override
    protected void initData() {
        getPresenter().qryNews(newsId);
    }

    @Override
    protected void initListener() {
        toolbar.backButton.setOnClickListener(view -> {
            tryFinishReading();
        });

        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //阅读进度 = (可见高度 + scrollY) / TextView高度
                int currentTotalHeight = tv_content.getHeight();
                // Bottom edge of the visible window in content coordinates. For example, a scroll
                // view 800 px tall at scrollY 400 over 2400 px of text gives (1200*100)/2400 = 50.
                // Integer division rounds down, and min caps the last screen at 100.
                int currentReadPos = scroll.getHeight() + scrollY;
                int newReadPercent = Math.min(100, (currentReadPos * 100) / currentTotalHeight);
                //每次只能增加
                if (newReadPercent >= readPercent) {
                    readPercent = newReadPercent;
                    tvProgress.setText("已看" + readPercent + "%");
                    progress.setProgress(readPercent);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_task;
    }

    @Override
    public void onBackPressed() {
        tryFinishReading();
    }

    private void tryFinishReading() {
        // Reads the bar rather than readPercent. The two hold the same value because they are only
        // ever set together.
        if (progress.getProgress() == 100) {//已经完成阅读，提交任务
            getPresenter().postReaded(newsId);
            finish();
        } else {
            showExitConfirm();
        }
    }

    private void showExitConfirm() {
        QMUIDialog.MessageDialogBuilder confirmDialog = new QMUIDialog.MessageDialogBuilder(this)
                .setMessage("没有看完是没有奖励的哦！\n确定退出吗？")
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    // Leaving here never calls postReaded, so an unfinished read is not submitted.
                    finish();
                })
                .addAction(0, "取消", 2, (dialog, index) -> {
                    dialog.dismiss();
                });
        confirmDialog.create(R.style.QMUI_Dialog).show();
    }

    /**
     * The id goes in under the same "id" key that initView reads.
     */
    public static void start(Context context, String id) {
        context.startActivity(new Intent(context, NewsTaskActivity.class)
                .putExtra("id", id));
    }

    public void qryNewsSuccess(NewsDetailResp.DataBean data) {
        // With empty or null content nothing is rendered and no first progress value is set.
        if (!TextUtils.isEmpty(data.getContent())) {
            RichText.fromHtml(data.getContent())
                    .into(tv_content);

            //内容布局完成后计算初始阅读进度
            scroll.postDelayed(() -> {
                int currentTotalHeight = tv_content.getHeight();
                // Text shorter than the window yields more than 100 before the cap. An 800 px
                // window over 600 px of text gives 133, so a short article counts as read at once.
                readPercent = Math.min(100, (scroll.getHeight() * 100) / currentTotalHeight);
                tvProgress.setText("已看" + readPercent + "%");
                progress.setProgress(readPercent);
            }, 100);
        }
    }
}
