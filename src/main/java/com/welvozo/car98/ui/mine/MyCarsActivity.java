/*
 * Shows the user's cars in a list and lets the user add, edit or delete one. In select mode, a
 * tapped car is handed back to the caller instead. initView builds the adapter and its listeners,
 * and onResume asks the presenter to reload the list each time the screen comes to the front.
 * qryMycarsSuccess replaces the rows with the list it is given. The IS_SELECT_MODE intent extra,
 * read once in initView, decides whether a row tap opens the car for editing or returns it as a
 * result.
 */
package com.welvozo.car98.ui.mine;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.prilanor.base.base.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.MyCarsResp;
import com.welvozo.car98.helper.ImageLoader;
import com.welvozo.car98.ui.mine.presenter.MyCarsPresenter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyCarsActivity extends BaseActivity<MyCarsActivity, MyCarsPresenter> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Declared as a raw type, so rows read back from it must be cast to ListBean.
     */
    private BaseQuickAdapter adapter;

    @NotNull
    @Override
    protected String initView() {
        // Defaults to false, so launching without the extra gives the edit behaviour.
        boolean selectMode = getIntent().getBooleanExtra("IS_SELECT_MODE", false);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Starts with no data; rows arrive later through qryMycarsSuccess.
        adapter = new BaseQuickAdapter<MyCarsResp.DataBean.ListBean, BaseViewHolder>(R.layout.item_my_cars, null) {
            @Override
            protected void convert(BaseViewHolder helper, MyCarsResp.DataBean.ListBean item) {
                // Registers the delete icon as a child click target, so taps on it go to the
                // item-child listener rather than the row listener.
                helper.addOnClickListener(R.id.iv_delete);
                ImageLoader.loadImage(MyCarsActivity.this, item.getCover(),
                        helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_name, item.getCar_model())
                        .setText(R.id.tv_license, item.getCar_plate())
                        .setText(R.id.tv_code, item.getVin_no());
            }
        };

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyCarsResp.DataBean.ListBean item = (MyCarsResp.DataBean.ListBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_delete:
                    // The row is removed right here in the handler, in the same call that asks the
                    // presenter to delete, not in a presenter callback.
                    getPresenter().deleteCar(item.getUser_car_id());
                    adapter.getData().remove(position);
                    adapter.notifyItemRemoved(position);
                    // Rebinds the rows after the removed one so that their positions stay current.
                    // For example, if the count is just the data rows, removing position 2 of 5
                    // leaves 4 items and refreshes 2 rows (4 - 2) starting at position 2.
                    adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
                    break;
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            MyCarsResp.DataBean.ListBean item = (MyCarsResp.DataBean.ListBean) adapter.getData().get(position);
            if (!selectMode) {
                AddCarActivity.start(MyCarsActivity.this, item.getUser_car_id());
            } else {
                Intent intent = new Intent();
                intent.putExtra("id", item.getUser_car_id());
                intent.putExtra("vio", item.getVin_no());
                // The caller reads the chosen car's user_car_id under the key id and its vin_no
                // under the key vio, with result code 291.
                setResult(291, intent);
                finish();
            }
        });
        recyclerView.setAdapter(adapter);

        // Inflated with a null parent, so the layout attributes on the empty view's root are not
        // applied.
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        adapter.setEmptyView(view);
        return null;
    }

    @OnClick({R.id.iv_back, R.id.iv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                // An empty id opens AddCarActivity for a new car, while a row tap passes the
                // existing user_car_id.
                AddCarActivity.start(MyCarsActivity.this, "");
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also refreshes the list after returning from AddCarActivity or after a
        // delete.
        getPresenter().qryMycars();
    }

    public void qryMycarsSuccess(List<MyCarsResp.DataBean.ListBean> data) {
        // setNewData replaces the whole list rather than appending to it.
        adapter.setNewData(data);
    }

    @NonNull
    @Override
    public MyCarsPresenter createPresenter() {
        return new MyCarsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_cars;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
