/*
 * Wraps a file path and sorts it by its ending into FILE_PATH, MUSIC or OTHER, and supplies a
 * drawable id for the MUSIC and OTHER kinds, with a default icon when none was set.
 */
package com.welvozo.car98.bean.other;

import androidx.annotation.DrawableRes;

import com.welvozo.car98.R;

public class PickFileBean {

    public enum Type { FILE_PATH, MUSIC, OTHER }

    private @DrawableRes int musicRes;
    private @DrawableRes int otherRes;
    public Type type;

    private String path;

    public PickFileBean(String path) {
        this.path = path;
        // Matching is case-sensitive and checks only the ending, not a dot, so "a.JPG" becomes
        // OTHER and "xmp3" becomes MUSIC; a null path throws NullPointerException.
        if (path.endsWith("jpg") || path.endsWith("jpeg")
                || path.endsWith("png") || path.endsWith("mp4")) {
            this.type = Type.FILE_PATH;
        } else if (path.endsWith("mp3") || path.endsWith("wav") || path.endsWith("aac")) {
            this.type = Type.MUSIC;
        } else {
            this.type = Type.OTHER;
        }
    }

    public String getFilePath() {
        return path;
    }

    public int getMusicRes() {
        // Zero means no id was set, so the default is stored and returned; calling setMusicRes(0)
        // therefore also yields the default.
        if (musicRes == 0) {
            // default music icon resource
            musicRes = R.drawable.ic_music_default;
        }
        return musicRes;
    }

    public int getOtherRes() {
        if (otherRes == 0) {
            // default file icon resource
            otherRes = R.drawable.ic_default_file;
        }
        return otherRes;
    }

    /**
     * Leaves type unchanged, so it keeps the kind derived from the constructor's path.
     */
    public void setFilePath(String path) {
        this.path = path;
    }

    public void setMusicRes(@DrawableRes int musicRes) {
        this.musicRes = musicRes;
        // Setting an icon also forces the kind, overriding what the constructor derived from the
        // path.
        this.type = Type.MUSIC;
    }

    public void setOtherRes(@DrawableRes int otherRes) {
        this.otherRes = otherRes;
        this.type = Type.OTHER;
    }

}
