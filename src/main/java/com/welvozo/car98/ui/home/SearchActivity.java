/*
 * Search input screen. start() launches it with a city id extra. initView reads that id, focuses
 * etContent and opens the soft keyboard shortly afterwards. A tap on tv_cancel hides the keyboard
 * and passes the trimmed text and the city id to AppointmentActivity, while btn_back just closes
 * the screen.
 */
package com.welvozo.car98.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.prilanor.base.base.BaseActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.welvozo.car98.R;
import com.welvozo.car98.ui.home.presenter.SearchPresenter;

import org.jetbrains.annotations.NotNull;

public class SearchActivity extends BaseActivity<SearchActivity, SearchPresenter> {

    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * This is read from the city_id extra in initView, and it is null when the activity is
     * launched without that extra.
     */
    private String cityId;

    public static void start(Context context, String cityId) {
        // The extra key here must match the one read in initView.
        context.startActivity(new Intent(context, SearchActivity.class)
                .putExtra("city_id", cityId));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @NotNull
    @Override
    protected String initView() {
        cityId = getIntent().getStringExtra("city_id");
        etContent.requestFocus();
        // open the keyboard once the window has settled
        new Handler().postDelayed(() -> {
            KeyboardUtils.showSoftInput(etContent);
        }, 200);
        return null;
    }

    @OnClick({R.id.btn_back, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_cancel:
                KeyboardUtils.hideSoftInput(etContent);
                // The text is trimmed, so "  oil  " is passed as "oil". The city id is forwarded
                // as it was received.
                AppointmentActivity.start(SearchActivity.this,
                        etContent.getText().toString().trim(), cityId);
                break;
        }
    }

    @NonNull
    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }
}
