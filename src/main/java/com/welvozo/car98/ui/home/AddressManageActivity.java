/*
 * Shows the user's saved addresses and lets them add, set a default or delete one. Every onResume
 * asks the presenter for the list, so the list refreshes whenever this screen comes back into
 * view. qryAddressListSuccess switches between the empty text and the list and builds a new
 * adapter with the select mode. Deletion goes through a confirm dialog, then the presenter, and
 * its success callback reloads the whole list.
 */
package com.welvozo.car98.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.prilanor.base.base.BaseActivity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.AddressListBean;
import com.welvozo.car98.ui.home.address.AddressAdapter;
import com.welvozo.car98.ui.home.presenter.AddressManagePresenter;

import java.util.List;

public class AddressManageActivity extends BaseActivity<AddressManageActivity, AddressManagePresenter> {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mTvNull)
    TextView mTvNull;
    private AddressAdapter addressAdapter;
    /**
     * Read from the "selectmode" extra, false when absent, and handed to every adapter built.
     */
    private boolean selectmode;

    @Override
    protected String initView() {
        selectmode = getIntent().getBooleanExtra("selectmode", false);
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here instead of in initData covers both the first display and the return from
        // the add screen.
        getPresenter().qryAddressList();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.btn_return, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_return:
                onBackPressed();
                break;
            case R.id.btn_add:
                // Started without asking for a result; a newly saved address shows up through the
                // reload in onResume.
                startActivity(new Intent(this, AddAddressActivity.class));
                break;
        }
    }

    public void qryAddressListSuccess(List<AddressListBean.DataBean.ListBean> list) {
        // An empty list shows only the "null" text and hides the RecyclerView; otherwise the
        // reverse.
        if (list.isEmpty()) {
            mTvNull.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mTvNull.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // A fresh adapter is built on every load and replaces the previous one.
            addressAdapter = new AddressAdapter(this, list, selectmode);
            mRecyclerView.setAdapter(addressAdapter);
        }
    }

    /**
     * Only forwards the id to the presenter; this method does not reload the list.
     */
    public void setDefaultAddress(String userAddressId) {
        getPresenter().postDefaultAddress(userAddressId);
    }

    private void showDeleteConfirm(int position, String user_address_id) {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("删除")
                .setMessage("确定要删除吗？")
                .addAction("取消", (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction(0, "删除", 2, (dialog, index) -> {
                    dialog.dismiss();

                    // The position is passed through so the presenter can hand it back to
                    // postdeleteAddressSuccess.
                    getPresenter().postdeleteAddress(position, user_address_id);
                })
                .create(com.qmuiteam.qmui.R.style.QMUI_Dialog).show();
    }

    /**
     * delete_popup 删除地址
     */
    public void delete_popup(String user_address_id, int position) {
        // Note the reversed parameter order: the id comes first here but second in
        // showDeleteConfirm.
        showDeleteConfirm(position, user_address_id);
    }

    /**
     * Reloads the full list from the presenter instead of removing the row at position.
     */
    public void postdeleteAddressSuccess(int position) {
        getPresenter().qryAddressList();
    }

    /** ---------------------------------------- ↓↓↓↓↓ mvp ----------------------------------------*/
    @NonNull
    @Override
    public AddressManagePresenter createPresenter() {
        return new AddressManagePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_drop_off_addres_management;
    }
}
