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
import com.welvozo.car98.bean.resp.ShareInfoResp;
import com.welvozo.car98.common.custom.MyUMShareListener;
import com.welvozo.car98.helper.ImageLoader;
import com.welvozo.car98.helper.ShareUtils;
import com.welvozo.car98.ui.mine.presenter.MyInviteCodePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * Shows a share card with background, avatar and QR code, and saves or shares a snapshot of it.
 */
public class MyInviteCodeActivity extends BaseActivity<MyInviteCodeActivity, MyInviteCodePresenter> {
    @BindView(2131231204)
    View shareLayout;
    @BindView(2131231016)
    QMUIRadiusImageView ivHead;
    @BindView(2131231007)
    ImageView ivBg;
    @BindView(2131231034)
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

    @OnClick({2131231413, 2131231414, 2131231395})
    public void onClick(View view) {

        // The snapshot is taken from shareLayout as it is drawn now. Images that
        // qryShareInfoSuccess has not yet loaded are missing from it.
        Bitmap bitmap = QMUIDrawableHelper.createBitmapFromView(shareLayout);

        switch (view.getId()) {
            case 2131231395:
                // The toast follows the call directly and does not depend on any returned result.
                GalleryUtils.saveImageToGallery(this,bitmap);
                ToastUtils.showShort("保存到相册成功");
                break;
            case 2131231414:
                // Both share actions send the same bitmap. Only the SHARE_MEDIA target differs.
                ShareUtils.shareImageBitmap(this, bitmap, SHARE_MEDIA.WEIXIN_CIRCLE, false, new MyUMShareListener());
                break;
            case 2131231413:
                ShareUtils.shareImageBitmap(this, bitmap, SHARE_MEDIA.WEIXIN, false, new MyUMShareListener());
                break;
        }
    }

    /**
     * The three images load independently of one another.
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
        return 2131427390;
    }

    @Override
    protected void initListener() {

    }
}
