/*
 * Creates a car record when the id is empty, or loads and edits an existing one when an id is
 * given. start() passes the id as an extra, and initView turns a missing id into "". Every later
 * step tells the add and edit modes apart by testing for that empty string. The presenter answers
 * through the public *Success methods. qryMyCarDetailSuccess fills the form, postFileSuccess
 * stores the uploaded photo's URL in imgUrl, and postsAddCarSuccess closes the screen. Save reads
 * imgUrl as it stands at that moment.
 */
package com.welvozo.car98.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.net.prilanor.base.base.BaseActivity;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.utils.ImageCompressor;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.MyCarsDetailResp;
import com.welvozo.car98.common.views.MyToolbar;
import com.welvozo.car98.helper.ImageLoader;
import com.welvozo.car98.ui.mine.presenter.AddCarPresenter;

import java.io.File;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Adds a car (id "") or edits one of the user's cars: model, plate, VIN and a photo, which is
 * uploaded as soon as it is picked. Save sends them all and closes the screen.
 */
public class AddCarActivity extends BaseActivity<AddCarActivity, AddCarPresenter> {

    /**
     * Request code given to the picker, so onActivityResult handles only results from that launch.
     */
    private static final int PICK_PHOTO = 1024;

    private MyToolbar toolbar;
    private ImageView ivPhoto;
    private EditText etModel, etPlate, etVin;
    /**
     * Never null after initView; "" means add mode, anything else is the car to edit.
     */
    private String userCarId;
    /**
     * Starts as "" and is replaced by the loaded car's URL or by an upload's answer. A save made
     * before the upload answers sends whatever value is held then.
     */
    private String imgUrl = "";

    /**
     * Passing null or "" opens the screen in add mode.
     */
    public static void start(Context context, String userCarId) {
        context.startActivity(new Intent(context, AddCarActivity.class).putExtra("id", userCarId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_car;
    }

    @NotNull
    @Override
    protected String initView() {
        // A null extra is turned into "", so the later TextUtils.isEmpty checks cover both the
        // missing and the empty id.
        userCarId = getIntent().getStringExtra("id");
        if (userCarId == null) {
            userCarId = "";
        }
        toolbar = findViewById(R.id.toolbar);
        ivPhoto = findViewById(R.id.iv_photo);
        etModel = findViewById(R.id.et_model);
        etPlate = findViewById(R.id.et_plate);
        etVin = findViewById(R.id.et_vin);
        // The title follows the mode chosen by the id.
        toolbar.setTitleName(TextUtils.isEmpty(userCarId) ? "添加车辆" : "编辑车辆");
        return "";
    }

    @Override
    protected void initData() {
        // In add mode there is nothing to load, so the form starts empty.
        if (!TextUtils.isEmpty(userCarId)) {
            getPresenter().qryMyCarDetail(userCarId);
        }
    }

    @Override
    protected void initListener() {
        // Single-image picker that also offers the camera; its answer comes back through
        // onActivityResult with PICK_PHOTO.
        ivPhoto.setOnClickListener(v -> Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(R.drawable.ic_camera_36px))
                .withIntent(this, BoxingActivity.class).start(this, PICK_PHOTO));
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    private void save() {
        String vin = etVin.getText().toString().trim();
        // Only the VIN is required; model and plate may be sent as empty strings.
        if (TextUtils.isEmpty(vin)) {
            ToastUtils.showShort("车架号不能为空");
            return;
        }
        getLoadDialog().show();
        // the presenter sends (user_car_id, car_model, img_url, car_plate, vin_no) in this order
        getPresenter().postsAddCar(userCarId, etModel.getText().toString().trim(), etPlate.getText().toString().trim(), vin, imgUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The guard drops other request codes, a cancelled pick (null or empty result) and
        // anything that is not an image.
        ArrayList<BaseMedia> medias = Boxing.getResult(data);
        if (requestCode != PICK_PHOTO || medias == null || medias.isEmpty() || !(medias.get(0) instanceof ImageMedia)) {
            return;
        }
        ImageMedia image = (ImageMedia) medias.get(0);
        // Exif data is stripped only when compress reports success.
        if (image.compress(new ImageCompressor(this))) {
            image.removeExif();
        }
        File file = new File(image.getCompressPath());
        // The preview shows the local file at once, before the upload has answered.
        ImageLoader.loadImage(this, file, ivPhoto);
        getPresenter().postFile(file);
    }

    public void postFileSuccess(String fileUrl) {
        imgUrl = fileUrl;
    }

    public void postsAddCarSuccess() {
        ToastUtils.showShort("保存成功");
        finish();
    }

    public void qryMyCarDetailSuccess(MyCarsDetailResp.DataBean data) {
        etModel.setText(data.getCar_model());
        etPlate.setText(data.getCar_plate());
        etVin.setText(data.getVin_no());
        // A null URL becomes "", so save never sends null and the image load below is skipped.
        imgUrl = data.getImg_url() == null ? "" : data.getImg_url();
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.loadImage(this, imgUrl, ivPhoto);
        }
    }

    @NonNull
    @Override
    public AddCarPresenter createPresenter() {
        return new AddCarPresenter();
    }
}
