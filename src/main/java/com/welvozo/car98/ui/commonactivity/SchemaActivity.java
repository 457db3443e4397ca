/*
 * Routes a URI without showing any content. start puts the URL in the intent data. onCreate then
 * opens web URLs in the web activity, or picks a task or guide screen from the page query
 * parameter, and finishes straight away.
 */
package com.welvozo.car98.ui.commonactivity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.net.prilanor.base.common.BaseWebActivity;

import com.welvozo.car98.ui.home.OperateMenuActivity;
import com.welvozo.car98.ui.vip.NewsTaskActivity;
import com.welvozo.car98.ui.vip.VideoTaskActivity;

public class SchemaActivity extends AppCompatActivity {
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, SchemaActivity.class);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();

        try {
            String scheme = uri.getScheme();
            // Scheme matching is exact and case-sensitive, so an upper-case "HTTP" goes to the
            // page branch instead.
            if (scheme.equals("http") || scheme.equals("https")) {
                Intent intent = new Intent(this, BaseWebActivity.class).putExtra("EXTRA_URL", uri.toString());
                startActivity(intent);
            } else {
                String page = uri.getQueryParameter("page");
                // An unknown page value matches no case and opens nothing. A missing page, data or
                // scheme throws inside the try and is ignored, so every path still reaches finish.
                switch (page) {
                    /*新闻任务*/
                    case "news":
                        NewsTaskActivity.start(this, uri.getQueryParameter("id"));
                        break;
                    /*视频任务*/
                    case "ad":
                        VideoTaskActivity.start(this, uri.getQueryParameter("id"));
                        break;
                    /*首页操作指引*/
                    case "shouce":
                        startActivity(new Intent(this, OperateMenuActivity.class));
                        break;
                }
            }
        } catch (Exception e) {
        }

        finish();
    }
}
