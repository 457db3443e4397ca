/*
 * City picker that asks the presenter for cities matching the search text and shows their names in
 * a divided list. initView must run first because it creates the adapter that qryCitySuccess later
 * refills. initData sends the first query with the field's current text, and every edit sends
 * another. Tapping a city returns its id, name, longitude and latitude with result code 123 and
 * closes the screen.
 */
package com.welvozo.car98.ui.home;

import android.content.Intent;
import android.text.Editable;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.net.prilanor.base.base.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.CityResp;
import com.welvozo.car98.common.custom.SimpleTextWatcher;
import com.welvozo.car98.ui.home.presenter.CityPresenter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CityActivity extends BaseActivity<CityActivity, CityPresenter> {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    EditText et_search;

    /**
     * Created in initView; qryCitySuccess replaces its whole data list each time the presenter
     * answers.
     */
    private BaseQuickAdapter<CityResp.DataBean.ListBean, BaseViewHolder> adapter;

    @Override
    protected void initData() {
        // Uses the same trimmed keyword as the text watcher, so the first list matches whatever
        // the field holds on start.
        String keyword = et_search.getText().toString().trim();
        getPresenter().qryCity(keyword);
    }

    @Override
    protected void initListener() {
        et_search.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim();
                // Fires on every change, so typing "ab" sends two queries, "a" then "ab", and
                // deleting text queries again.
                getPresenter().qryCity(keyword);
            }
        });
    }

    @NotNull
    @Override
    protected String initView() {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // Replaces the default divider drawable with the app's own, drawn between vertical rows.
        itemDecoration.setDrawable(ContextCompat.getDrawable(this,R.drawable.current_list_divider));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter = new BaseQuickAdapter<CityResp.DataBean.ListBean, BaseViewHolder>(R.layout.item_city_select) {
            @Override
            protected void convert(BaseViewHolder helper, CityResp.DataBean.ListBean item) {
                helper.setText(R.id.tv_name,item.getCity_name());
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The listener's adapter parameter is untyped here, so the row must be cast back to
            // the city bean.
            CityResp.DataBean.ListBean listBean = (CityResp.DataBean.ListBean) adapter.getData().get(position);
            // Result code 123 and these extra keys are what HomeFragment.onActivityResult checks
            // and reads.
            setResult(123,new Intent()
                    .putExtra("city_id",listBean.getCity_id())
                    .putExtra("city_name",listBean.getCity_name())
                    .putExtra("lng",listBean.getLng())
                    .putExtra("lat",listBean.getLat())
            );
            finish();
        });
        return null;
    }

    public void qryCitySuccess(List<CityResp.DataBean.ListBean> list) {
        // Replaces rather than appends, so each query's answer fully overwrites the previous list.
        adapter.setNewData(list);
    }

    @NonNull
    @Override
    public CityPresenter createPresenter() {
        return new CityPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_select;
    }
}
