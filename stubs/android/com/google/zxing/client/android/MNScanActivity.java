/*
 * Part of the MNScanManager stand-in (see MNScanManager): a plain page, built in code, standing in
 * for the camera's scan screen. It lists the images in the app's external Pictures folder; tapping
 * one decodes the QR code in it (com.google.zxing:core) and closes with the code's text, or says
 * 未识别到二维码 and stays open when there is none. Back closes as cancelled.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class MNScanActivity extends Activity {

    static final String EXTRA_SCAN_COLOR = "com.google.zxing.client.android.scan_color";

    private static final Set<String> IMAGE_EXTENSIONS =
            new HashSet<>(Arrays.asList("jpg", "jpeg", "png", "webp", "bmp", "gif"));

    private final List<File> files = new ArrayList<>();
    private TextView hintView;
    private boolean answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int color = Color.rgb(0x2C, 0x6D, 0xFF);
        try {
            String scanColor = getIntent().getStringExtra(EXTRA_SCAN_COLOR);
            if (scanColor != null) {
                color = Color.parseColor(scanColor);
            }
        } catch (IllegalArgumentException ignored) {
            // the default colour
        }

        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            Intent data = new Intent().putExtra(MNScanManager.INTENT_KEY_RESULT_ERROR, "相机不可用");
            close(MNScanManager.RESULT_FAIL, data);
            return;
        }
        files.addAll(images(dir));

        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.rgb(0x22, 0x22, 0x22));

        TextView title = new TextView(this);
        title.setText("扫一扫");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        title.setPadding(dp(16), dp(12), dp(16), dp(12));
        page.addView(title, matchWrap());

        hintView = new TextView(this);
        hintView.setText(files.isEmpty() ? "没有可对准的图片" : "将二维码放入框内，即可自动扫描");
        hintView.setTextColor(color);
        hintView.setGravity(Gravity.CENTER);
        hintView.setPadding(dp(16), dp(8), dp(16), dp(8));
        page.addView(hintView, matchWrap());

        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (File file : files) {
            TextView row = new TextView(this);
            row.setText(file.getName());
            row.setTextColor(Color.WHITE);
            row.setPadding(dp(16), dp(12), dp(16), dp(12));
            row.setOnClickListener(v -> scan(file));
            list.addView(row, matchWrap());
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list, matchWrap());
        page.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(page);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        close(MNScanManager.RESULT_CANCEL, new Intent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!answered) {
            close(MNScanManager.RESULT_CANCEL, new Intent());
        }
    }

    /** Points the camera at file: closes with its QR code's text, or keeps looking. */
    private void scan(File file) {
        // In this stub a result comes only from a file the user taps. The library's scan screen
        // reads the camera preview and delivers a result by itself once a code is in view.
        String text = decode(file);
        if (text == null) {
            hintView.setText("未识别到二维码");
            return;
        }
        close(MNScanManager.RESULT_SUCCESS, new Intent().putExtra(MNScanManager.INTENT_KEY_RESULT_SUCCESS, text));
    }

    /** The text of the QR code in the image file, or null. */
    static String decode(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        for (BinaryBitmap binary : new BinaryBitmap[]{
                new BinaryBitmap(new HybridBinarizer(source)),
                new BinaryBitmap(new GlobalHistogramBinarizer(source))}) {
            try {
                Result result = new QRCodeReader().decode(binary, hints);
                return result.getText();
            } catch (ReaderException e) {
                // try the next binarizer
            }
        }
        hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    private void close(int resultCode, Intent data) {
        if (answered) {
            return;
        }
        answered = true;
        MNScanManager.deliver(resultCode, data);
        finish();
    }

    /** The images in dir, newest first. */
    private static List<File> images(File dir) {
        List<File> found = new ArrayList<>();
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                String name = child.getName();
                int dot = name.lastIndexOf('.');
                String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
                if (child.isFile() && child.length() > 0 && IMAGE_EXTENSIONS.contains(ext)) {
                    found.add(child);
                }
            }
        }
        Collections.sort(found, (a, b) -> {
            int byTime = Long.compare(b.lastModified(), a.lastModified());
            return byTime != 0 ? byTime : a.getName().compareTo(b.getName());
        });
        return found;
    }

    private LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
