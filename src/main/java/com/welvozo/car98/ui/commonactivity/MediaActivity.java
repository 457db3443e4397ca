/*
 * Shows the one file named by the "url" intent extra. Audio or video plays at once in a Jzvd
 * player, images load into an ImageView, and any other type closes the screen with a toast. An
 * empty url shows the avatar drawable instead. Playback is released on pause, and back first gives
 * Jzvd the chance to handle it.
 */
package com.welvozo.car98.ui.commonactivity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.net.prilanor.base.base.BaseActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.welvozo.car98.R;
import com.welvozo.car98.helper.ImageLoader;
import com.welvozo.car98.login.MediaPresenter;

import java.util.Arrays;

public class MediaActivity extends BaseActivity<MediaActivity, MediaPresenter> {
    /**
     * Comma lists matched case-sensitively against the suffix; only the listed spellings match, so
     * "Mp3" or "GIF" fall through to unsupported.
     */
    String audioSuffixes = "MP3,mp3,MIDI,midi,WMA,VQF,vqf,amr";
    String videoSuffixes = "rm,rmvb,mpeg1-4,mov,mtv,mxf,wmw,mpg,vob,mkv,m2v,dat,wmv,m2p,ts,avi,3gp,amv,dmv,flv,mp4";
    String imageSuffixes = "jpeg,JPG,JPEG,png,PNG,gif,jpg,bmp";

    @BindView(R.id.jzvdStd)
    Jzvd jzvdStd;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(v -> finish());
    }

    @Override
    protected String initView() {
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            iv_img.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_avatar));
            iv_img.setVisibility(View.VISIBLE);
            return null;
        }
        try {
            // The suffix is the text after the last dot. For example, "a/b.c/clip.mp4" gives "mp4"
            // and plays, while a url with no dot yields the whole url, which matches no list.
            String[] split = url.split("\\.");
            String suffix = split[split.length - 1];
            if (Arrays.asList(audioSuffixes.split(",")).contains(suffix) || Arrays.asList(videoSuffixes.split(",")).contains(suffix)) {
                // performClick on the start button begins playback without a user tap.
                jzvdStd.setUp(url, "", 0);
                jzvdStd.setVisibility(View.VISIBLE);
                jzvdStd.startButton.performClick();
            } else if (Arrays.asList(imageSuffixes.split(",")).contains(suffix)) {
                iv_img.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(this, url, iv_img, R.drawable.icon_avatar);
            } else {
                ToastUtils.showLong("暂不支持查看此文件");
                finish();
            }
        } catch (Exception e) {
            // Any exception during setup shows a toast and closes the screen.
            ToastUtils.showShort("文件格式异常");
            finish();
        }

        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_media;
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player consumed the back press; only otherwise does
        // the activity handle it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases all players after the base pause, so audio or video stops once the screen
        // leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @NonNull
    @Override
    public MediaPresenter createPresenter() {
        return new MediaPresenter();
    }
}
