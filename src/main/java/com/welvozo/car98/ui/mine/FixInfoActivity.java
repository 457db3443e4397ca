/*
 * Edits one text value, prefilled from the "data" extra, and sends the trimmed text through the
 * presenter when confirmed. The cursor is placed after the last character and the soft keyboard is
 * requested shortly afterwards. On success a toast is shown and the screen closes.
 */
package com.welvozo.car98.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.prilanor.base.base.BaseActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welvozo.car98.R;
import com.welvozo.car98.ui.mine.presenter.FixInfoPresenter;

public class FixInfoActivity extends BaseActivity<FixInfoActivity, FixInfoPresenter> {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_text)
    EditText et_text;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fix_info;
    }

    @Override
    protected String initView() {

        String data = getIntent().getStringExtra("data");

        // Posted to the field's queue to run 200 ms later, so it runs after initView has set the
        // text and returned.
        et_text.postDelayed(() -> {
            KeyboardUtils.showSoftInput(et_text);
        }, 200);
        et_text.setText(data);
        // A selection at the text length puts the cursor at the end; if the extra is absent the
        // field is empty and the cursor sits at 0.
        et_text.setSelection(et_text.getText().toString().length());
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    @NonNull
    public FixInfoPresenter createPresenter() {
        return new FixInfoPresenter();
    }

    @OnClick({R.id.back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_confirm:
                // Blank or all-space input only shows a toast; the loading dialog is shown only
                // when a request is actually sent.
                String text = et_text.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showShort("昵称不能为空");
                    return;
                }
                getLoadDialog().show();
                getPresenter().postUpdateInfo(text);
                break;
        }
    }

    public void postUpdateInfoSuccess() {
        ToastUtils.showShort("修改成功");
        finish();
    }
}
