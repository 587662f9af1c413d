package com.dorvalia.decision.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.dorvalia.common.util.LogUtil;
import com.dorvalia.decision.AppConfig;

public class SoundUtil {

    /**
     * Plays the sound once (or looping); may be called off the main thread. The player is released
     * when it completes, and a failure is only logged.
     */
    public static void startPlaySound(Context context, Uri uri, boolean loop) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(context, uri);
            player.setLooping(loop);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.prepare();
            player.start();
        } catch (Exception e) {
            player.release();
            LogUtil.e(AppConfig.APP_TAG + "SoundUtil", "startPlaySound err:" + e.toString());
        }
    }
}
