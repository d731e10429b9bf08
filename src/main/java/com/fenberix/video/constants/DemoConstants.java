/*
 * Builds the directory path where voice files are kept, preferring external storage and falling
 * back to the app's private files directory.
 */
package com.fenberix.video.constants;

import android.content.Context;
import android.os.Environment;

/**
 * 常量控制类.
 */
public class DemoConstants {

    public static String getVoicePath(Context context) {
        // Only the exact MEDIA_MOUNTED state picks external storage, so read-only or absent media
        // falls back to internal storage.
        String path = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED) ? Environment
                .getExternalStorageDirectory().toString()
                + "/live_sdk_demo/voice" : context.getFilesDir()
                .getAbsolutePath() + "/live_sdk_demo/voice";

        return path;
    }

}
