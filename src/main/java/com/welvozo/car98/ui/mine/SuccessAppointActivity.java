/*
 * Result screen for appointments that reuses the activity_success layout. start passes a title and
 * a description as extras, and initView shows them. The done button closes the screen, and the
 * listener from initListener first opens MyAppointmentActivity.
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
import com.welvozo.car98.ui.mine.presenter.SuccessAppointPresenter;

import org.jetbrains.annotations.NotNull;

public class SuccessAppointActivity extends BaseActivity<SuccessAppointActivity, SuccessAppointPresenter> {

    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * The extras keys title and desc must match those read in initView.
     */
    public static void start(Context context, String intentTitle, String intentDesc) {
        Intent intent = new Intent(context, SuccessAppointActivity.class);
        intent.putExtra("title", intentTitle).putExtra("desc", intentDesc);
        context.startActivity(intent);

    }

    @Override
    protected void initData() {
    }

    @Override
    public int getLayoutId() {
        // Shares its layout with SuccessActivity, so the ids bound here (toolbar, tv_desc,
        // btn_done) must stay in that layout.
        return R.layout.activity_success;
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the user to MyAppointmentActivity, then finish removes this screen from
                // the back stack.
                startActivity(new Intent(SuccessAppointActivity.this, MyAppointmentActivity.class));
                finish();
            }
        });
    }

    @NotNull
    @Override
    protected String initView() {
        String title = getIntent().getStringExtra("title");
        String desc = getIntent().getStringExtra("desc");
        toolbar.setTitleName(title);
        tvDesc.setText(desc);
        return null;
    }

    @OnClick(R.id.btn_done)
    public void onClick() {
        finish();
    }

    @NonNull
    @Override
    public SuccessAppointPresenter createPresenter() {
        return new SuccessAppointPresenter();
    }

}
