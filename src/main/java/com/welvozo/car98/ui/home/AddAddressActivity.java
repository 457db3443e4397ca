/*
 * Lets the user add a new address or edit an existing one. initView fills the fields from intent
 * extras, and initData asks the presenter for province and city data. When that data arrives,
 * qryCityDataSuccess builds the picker once, and the picker's callback writes both the display
 * names and the matching ids onto the address TextView. On save, four fields are checked, the id
 * tag is split into three ids, and everything is sent to the presenter. postAddAddressSuccess then
 * returns result 111 and closes the screen.
 */
package com.welvozo.car98.ui.home;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.prilanor.base.base.BaseActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.ProviceCityBean;
import com.welvozo.car98.common.custom.AddressPicker;
import com.welvozo.car98.ui.home.presenter.AddAddressPresenter;

import java.util.List;

public class AddAddressActivity extends BaseActivity<AddAddressActivity, AddAddressPresenter> {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.et_contact)
    EditText mEtContact;
    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.edit_house_number)
    EditText mEditHouseNumber;
    /**
     * Stays null until qryCityDataSuccess runs, so the picker cannot open before the city data has
     * loaded.
     */
    private AddressPicker addressPicker;
    private Intent intent;
    /**
     * Taken unchanged from the "USER_ADDRESS_ID" extra and passed straight to postAddAddress; it
     * is null when the extra is absent.
     */
    private String userAddressId;

    @Override
    protected String initView() {
        intent = getIntent();

        mEtContact.setText(intent.getStringExtra("name"));
        mEditPhone.setText(intent.getStringExtra("PHONE"));
        mTvAddress.setText(intent.getStringExtra("ADDRESS"));
        // The tag, not the visible text, carries the ids as "provinceId cityId areaId" separated
        // by spaces, and save splits it again. Setting it from "IDS" lets an edited address keep
        // its ids without reopening the picker.
        mTvAddress.setTag(intent.getStringExtra("IDS"));
        mEditHouseNumber.setText(intent.getStringExtra("ADDRESS_DETAIL"));
        userAddressId = intent.getStringExtra("USER_ADDRESS_ID");


        // The title depends only on whether the contact extra is blank after trimming. With no
        // "name" extra the field stays empty, so the title shows "新增地址"; any non-blank name shows
        // "修改地址".
        if (mEtContact.getText().toString().trim().equals("")) {
            mTvTitle.setText("新增地址");
        } else {
            mTvTitle.setText("修改地址");
        }
        return null;
    }

    @Override
    protected void initListener() {

    }

    private void showAddressPicker() {
        // Picker creation is asynchronous, so a tap on the address before the data arrives does
        // nothing instead of crashing.
        if (addressPicker != null) {
            addressPicker.showAtLocation(mIvBack, Gravity.BOTTOM,
                    0, 0);
        }

    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.tv_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.tv_address:
                // Closes the soft keyboard before the picker popup opens at the bottom of the
                // window.
                KeyboardUtils.hideSoftInput(this);
                showAddressPicker();
                break;

            case R.id.tv_save:
                KeyboardUtils.hideSoftInput(this);
                // Checks run in a fixed order: contact, phone, address, detail. Only the first
                // blank field gets a toast and nothing is sent. Because the text is trimmed,
                // whitespace-only input counts as blank.
                if (mEtContact.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("联系人不能为空");
                } else if (mEditPhone.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("手机号不能为空");
                } else if (mTvAddress.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("地址不能为空");
                } else if (mEditHouseNumber.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("详细地址不能为空");
                } else {
                    // Expects exactly three space-separated ids in the tag. For example, a tag of
                    // "11 1101 110101" gives split[0]="11", split[1]="1101" and split[2]="110101".
                    String[] split = mTvAddress.getTag().toString().split(" ");

                    // Sends the contact, phone and detail text untrimmed, along with the address
                    // id, which may be null.
                    getPresenter().postAddAddress(userAddressId, mEtContact.getText().toString(), mEditPhone.getText().toString(), split[0], split[1], split[2], mEditHouseNumber.getText().toString());
                }

                break;
        }
    }


    /**
     * Starts the province and city fetch, whose result arrives in qryCityDataSuccess.
     */
    @Override
    protected void initData() {
        //省
        getPresenter().qryCityData();
    }

    /** ---------------------------------------- ↓↓↓↓↓ mvp ----------------------------------------*/
    @NonNull
    @Override
    public AddAddressPresenter createPresenter() {
        return new AddAddressPresenter();
    }

    /**
     * The presenter calls this on success. Result code 111 is set before finish so a caller that
     * started this screen for a result can detect the save.
     */
    public void postAddAddressSuccess() {
        ToastUtils.showShort("添加成功");
        setResult(111);
        finish();
    }

    public void qryCityDataSuccess(List<ProviceCityBean> mPickerViewData) {

        // The picker is built only on the first delivery, so later calls with new data leave the
        // existing picker and listener as they are.
        if (addressPicker == null) {
            addressPicker = new AddressPicker(this, mPickerViewData);
            // Names go to the text and ids to the tag in the same province, city, area order that
            // save relies on when it splits.
            addressPicker.setAddresskListener((province, proviceId, city, cityId, area, areaId) -> {
                mTvAddress.setText(province + " " + city + " " + area);
                mTvAddress.setTag(proviceId + " " + cityId + " " + areaId);
            });
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_drop_off_addres_add;
    }
}
