/*
 * Stand-in for the Boxing media picker (com.bilibili.boxing.Boxing, with boxing-impl's
 * BoxingActivity), which no registry serves. A plain stand-in for the device's gallery and camera:
 * the picker page (com.bilibili.boxing_impl.ui.BoxingActivity) offers the image files in the app's
 * external Pictures folder (getExternalFilesDir(Environment.DIRECTORY_PICTURES)), or the video files
 * in its external Movies folder when the config asks for VIDEO, lets the user tick one and hands
 * it back; getResult reads it out of the result Intent.
 *
 *   Boxing.of(config).withIntent(context, BoxingActivity.class).start(activity, requestCode);
 *   ... onActivityResult: ArrayList<BaseMedia> picked = Boxing.getResult(data);
 */
package com.bilibili.boxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;
import java.util.List;

public class Boxing {

    /** The BoxingConfig (Parcelable) the picker runs with. */
    public static final String EXTRA_CONFIG = "com.bilibili.boxing.Boxing.config";
    /** The picked media in the result Intent (ArrayList of BaseMedia). */
    public static final String EXTRA_RESULT = "com.bilibili.boxing.Boxing.result";

    private final BoxingConfig config;
    private Intent intent;

    private Boxing(BoxingConfig config) {
        this.config = config;
    }

    public static Boxing of(BoxingConfig config) {
        return new Boxing(config);
    }

    /** Targets the picker page cls (BoxingActivity). */
    public Boxing withIntent(Context context, Class<?> cls) {
        intent = new Intent(context, cls).putExtra(EXTRA_CONFIG, config);
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /** The media picked; null when data carries none (e.g. cancelled). */
    @SuppressWarnings("deprecation")
    public static ArrayList<BaseMedia> getResult(Intent data) {
        if (data == null) {
            return null;
        }
        data.setExtrasClassLoader(BaseMedia.class.getClassLoader());
        List<BaseMedia> result = data.getParcelableArrayListExtra(EXTRA_RESULT);
        return result == null ? null : new ArrayList<>(result);
    }
}
