/*
 * Part of the UMeng share stand-in (see ShareAction): a plain page, built in code, standing in for
 * the WeChat app's share screen. It shows the image handed over with
 * "发送给朋友" or "发表到朋友圈"; 发送 reports onResult to the share's listener, 取消 or Back
 * reports onCancel. Either way the page closes (RESULT_OK when sent).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class WeChatShareActivity extends Activity {

    public static final String EXTRA_PLATFORM = "com.umeng.socialize.platform";
    public static final String EXTRA_IMAGE = "com.umeng.socialize.image";
    public static final String EXTRA_LISTENER = "com.umeng.socialize.listener";

    private static final Map<Integer, UMShareListener> LISTENERS = new HashMap<>();
    private static int nextId = 1;

    private SHARE_MEDIA platform;
    private UMShareListener listener;

    /** Keeps the listener of a share until its page answers; the id goes in EXTRA_LISTENER. */
    static synchronized int hold(UMShareListener listener) {
        int id = nextId++;
        if (listener != null) {
            LISTENERS.put(id, listener);
        }
        return id;
    }

    private static synchronized UMShareListener release(int id) {
        return LISTENERS.remove(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        platform = SHARE_MEDIA.valueOf(getIntent().getStringExtra(EXTRA_PLATFORM));
        listener = release(getIntent().getIntExtra(EXTRA_LISTENER, 0));
        boolean moments = platform == SHARE_MEDIA.WEIXIN_CIRCLE;

        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.rgb(0xED, 0xED, 0xED));
        int pad = dp(16);

        TextView title = new TextView(this);
        title.setText(moments ? "发表到朋友圈" : "发送给朋友");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(Color.rgb(0x19, 0x19, 0x19));
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, dp(12), pad, dp(12));
        page.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        String imagePath = getIntent().getStringExtra(EXTRA_IMAGE);
        Bitmap bitmap = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
        if (bitmap != null) {
            ImageView image = new ImageView(this);
            image.setImageBitmap(bitmap);
            image.setAdjustViewBounds(true);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
            lp.setMargins(pad, 0, pad, 0);
            page.addView(image, lp);
        }

        LinearLayout buttons = new LinearLayout(this);
        buttons.setPadding(pad, dp(8), pad, dp(8));
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> answer(false));
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(this);
        send.setText(moments ? "发表" : "发送");
        send.setOnClickListener(v -> answer(true));
        buttons.addView(send, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        page.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(page);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        answer(false);
    }

    private void answer(boolean sent) {
        if (listener != null) {
            UMShareListener shareListener = listener;
            listener = null;
            // Tapping the send button only calls onResult and closes this page, and the image goes
            // nowhere, whereas the WeChat app itself delivers it to the chosen friend or posts it
            // to Moments.
            if (sent) {
                shareListener.onResult(platform);
            } else {
                shareListener.onCancel(platform);
            }
        }
        setResult(sent ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
