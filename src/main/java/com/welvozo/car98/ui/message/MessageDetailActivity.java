/*
 * Shows a single message: start() puts the message id in the intent, initView reads it back,
 * initData asks the presenter for the detail, and qryMessageDetailSuccess fills in the date, title
 * and HTML body.
 */
package com.welvozo.car98.ui.message;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.net.prilanor.base.base.BaseActivity;

import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.MessageDetailResp;
import com.welvozo.car98.ui.message.presenter.MessageDetailPresenter;
import com.zzhoujay.richtext.RichText;

import org.jetbrains.annotations.NotNull;

public class MessageDetailActivity extends BaseActivity<MessageDetailActivity, MessageDetailPresenter> {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private String messageId;

    public static void start(Context context, String messageId){
        // The extra key "id" must match the one read in initView, or messageId stays null.
        context.startActivity(new Intent(context, MessageDetailActivity.class).putExtra("id", messageId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initListener() {

    }

    @NotNull
    @Override
    protected String initView() {
        messageId = getIntent().getStringExtra("id");
        return null;
    }

    @Override
    protected void initData() {
        getPresenter().qryMessageDetail(messageId);
    }

    @NonNull
    @Override
    public MessageDetailPresenter createPresenter() {
        return new MessageDetailPresenter();
    }

    public void qryMessageDetailSuccess(MessageDetailResp.DataBean data){
        // Date and title are shown exactly as the answer formats them.
        tvDate.setText(data.getCreate_time_f());
        tvTitle.setText(data.getTitle());

        // The content is parsed as HTML by RichText and rendered into tvContent rather than set as
        // plain text, so its markup displays formatted instead of as raw tags.
        RichText.fromHtml(data.getContent()).into(tvContent);
    }
}
