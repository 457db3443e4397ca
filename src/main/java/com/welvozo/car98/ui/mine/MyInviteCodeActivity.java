/*
 * Shows an invitation card made of a background, the user's avatar and a QR code. The user can
 * save the card to the gallery or share it to WeChat friends or Moments. initData asks the
 * presenter for the share info, and qryShareInfoSuccess fills the card's images from it. Saving
 * and both sharing options all work from a bitmap snapshot of shareLayout taken at the moment of
 * the tap.
 */
package com.welvozo.car98.ui.mine;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.prilanor.base.base.BaseActivity;
import cn.net.prilanor.base.util.GalleryUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.ShareInfoResp;
import com.welvozo.car98.common.custom.MyUMShareListener;
import com.welvozo.car98.helper.ImageLoader;
import com.welvozo.car98.helper.ShareUtils;
import com.welvozo.car98.ui.mine.presenter.MyInviteCodePresenter;

import org.jetbrains.annotations.NotNull;

public class MyInviteCodeActivity extends BaseActivity<MyInviteCodeActivity, MyInviteCodePresenter> {
    @BindView(R.id.ll_share)
    View shareLayout;
    @BindView(R.id.iv_head)
    QMUIRadiusImageView ivHead;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;

    @Override
    protected void initData() {
        // 查询分享信息
        getPresenter().qryShareInfo();
    }

    @NotNull
    @Override
    protected String initView() {
        return null;
    }

    @OnClick({R.id.tv_weChatFriend, R.id.tv_weChatMoments, R.id.tv_save})
    public void onClick(View view) {

        // The snapshot is taken before branching, so all three actions use the same rendering. If
        // the images have not loaded yet, it captures whatever is drawn at that moment.
        Bitmap bitmap = QMUIDrawableHelper.createBitmapFromView(shareLayout);

        switch (view.getId()) {
            case R.id.tv_save:
                GalleryUtils.saveImageToGallery(this,bitmap);
                ToastUtils.showShort("保存到相册成功");
                break;
            case R.id.tv_weChatMoments:
                ShareUtils.shareImageBitmap(this, bitmap, SHARE_MEDIA.WEIXIN_CIRCLE, false, new MyUMShareListener());
                break;
            case R.id.tv_weChatFriend:
                ShareUtils.shareImageBitmap(this, bitmap, SHARE_MEDIA.WEIXIN, false, new MyUMShareListener());
                break;
        }
    }

    /**
     * The three images load independently of each other, so the card can be partly filled for a
     * while.
     */
    public void qryShareInfoSuccess(ShareInfoResp.DataBean data) {
        ImageLoader.loadImage(this, data.getBackground_img(), ivBg);
        ImageLoader.loadImage(this, data.getHeadimg(), ivHead);
        ImageLoader.loadImage(this, data.getQrcode(), ivQrcode);
    }

    @NonNull
    @Override
    public MyInviteCodePresenter createPresenter() {
        return new MyInviteCodePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_invite_code;
    }

    @Override
    protected void initListener() {

    }
}
