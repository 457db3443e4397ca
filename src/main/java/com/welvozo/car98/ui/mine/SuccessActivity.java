/*
 * Shows a result screen whose toolbar title and description come from the title and desc extras
 * set by start, and whose done button closes it. The listener added in initListener also opens
 * MyOrderActivity before finishing.
 */
package com.welvozo.car98.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.prilanor.base.base.BaseActivity;

import com.welvozo.car98.R;
import com.welvozo.car98.common.views.MyToolbar;
import com.welvozo.car98.ui.mine.presenter.SuccessPresenter;

import org.jetbrains.annotations.NotNull;

public class SuccessActivity extends BaseActivity<SuccessActivity, SuccessPresenter> {

    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Builds the intent with the extras that initView reads back, so the keys used here must match
     * the ones read there.
     */
    public static void start(Context context, String intentTitle, String intentDesc) {
        Intent intent = new Intent(context, SuccessActivity.class);
        intent.putExtra("title", intentTitle).putExtra("desc", intentDesc);
        context.startActivity(intent);

    }

    @Override
    protected void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_success;
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SuccessActivity.this, MyOrderActivity.class));
                finish();
            }
        });
    }

    @NotNull
    @Override
    protected String initView() {
        // If the activity was opened without start, both extras are null and the description shows
        // empty.
        String title = getIntent().getStringExtra("title");
        String desc = getIntent().getStringExtra("desc");
        toolbar.setTitleName(title);
        tvDesc.setText(desc);
        return null;
    }

    /**
     * Bound to btn_done through the binding class. This handler only finishes, without opening
     * another screen.
     */
    @OnClick(R.id.btn_done)
    public void onClick() {
        finish();
    }

    @NonNull
    @Override
    public SuccessPresenter createPresenter() {
        return new SuccessPresenter();
    }

}
