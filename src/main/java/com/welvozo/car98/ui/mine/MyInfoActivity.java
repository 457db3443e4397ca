/*
 * Shows the user's avatar and nickname and lets the user change the avatar, edit the nickname or
 * log out. Changing the avatar runs as a chain of steps. A tap opens the Boxing single-image
 * picker with request code 1024, and onActivityResult compresses the picked image, previews it and
 * shows the load dialog. The presenter then uploads the file, postFileSuccess passes the returned
 * value to postUpdateInfo, and postUpdateInfoSuccess closes the dialog and reloads the profile.
 * userInfo holds the last loaded profile and is requested again on each onResume.
 */
package com.welvozo.car98.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.prilanor.base.base.BaseActivity;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.utils.ImageCompressor;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.welvozo.car98.MainActivity;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.UserInfoResp;
import com.welvozo.car98.helper.ImageLoader;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.ui.commonactivity.MobileLoginActivity;
import com.welvozo.car98.ui.mine.presenter.MyInfoPresenter;

import java.io.File;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class MyInfoActivity extends BaseActivity<MyInfoActivity, MyInfoPresenter> {
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    /**
     * Stays null until the first profile load finishes, so a nickname tap does nothing before
     * then.
     */
    private UserInfoResp.DataBean userInfo;

    @Override
    protected void initData() {

    }

    /**
     * Path of the most recently compressed avatar; this is the file handed to the upload.
     */
    private String compressPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1024 are handled, and a result that carries no data is
        // ignored.
        if (data == null || requestCode != 1024) {
            return;
        }
        final ArrayList<BaseMedia> medias = Boxing.getResult(data);
        // Only the first pick is read, which matches the single-image mode set in onViewClicked.
        BaseMedia baseMedia = medias.get(0);
        if (!(baseMedia instanceof ImageMedia)) {
            return;
        }
        ImageMedia imageMedia = (ImageMedia) baseMedia;
        // Exif data is stripped only when compression succeeds; getCompressPath is read either
        // way.
        if (imageMedia.compress(new ImageCompressor(MyInfoActivity.this))) {
            imageMedia.removeExif();
        }
        compressPath = imageMedia.getCompressPath();
        ImageLoader.loadImage(MyInfoActivity.this, new File(imageMedia.getCompressPath()), iv_head);

        // The dialog stays up through the upload and the profile update, and postUpdateInfoSuccess
        // dismisses it.
        getLoadDialog().show();
        getPresenter().postFile(new File(compressPath));
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().qryUserInfo();
    }

    @OnClick({R.id.rl_head, R.id.tv_nickname, R.id.btn_loginOut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_loginOut:
                // Clears the stored user data before opening the login screen, and also finishes
                // MainActivity so that going back from login does not land in the signed-in
                // screens.
                UserPrefs.clear();
                startActivity(new Intent(this, MobileLoginActivity.class));
                ActivityUtils.finishActivity(MainActivity.class);
                finish();
                break;
            case R.id.rl_head:
                BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG);
                // The picker offers a camera entry and allows GIFs.
                singleImgConfig.needCamera(R.drawable.ic_camera)
                        .needGif();
                Boxing.of(singleImgConfig)
                        .withIntent(this, BoxingActivity.class)
                        .start(this, 1024);
                break;
            case R.id.tv_nickname:
                if (userInfo == null) {
                    return;
                }
                startActivity(new Intent(this, FixInfoActivity.class)
                        .putExtra("data", userInfo.getNickname()));
                break;
        }
    }

    /**
     * Receives the value returned by the upload and saves it as the new avatar through
     * postUpdateInfo.
     */
    public void postFileSuccess(String data) {
        // 上传头像
        getPresenter().postUpdateInfo(data);
    }

    public void postUpdateInfoSuccess() {
        // 更新头像成功
        getLoadDialog().dismiss();
        getPresenter().qryUserInfo();
    }

    /**
     * Called with each loaded profile; the avatar falls back to ic_head_default.
     */
    public void qryUserInfoSuccess(UserInfoResp.DataBean data) {
        userInfo = data;
        ImageLoader.loadImage(this, data.getHeadimg(), iv_head, R.drawable.ic_head_default);
        tv_nickname.setText(data.getNickname());
    }

    @NonNull
    @Override
    public MyInfoPresenter createPresenter() {
        return new MyInfoPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @NotNull
    @Override
    protected String initView() {
        return null;
    }

    @Override
    protected void initListener() {

    }
}
