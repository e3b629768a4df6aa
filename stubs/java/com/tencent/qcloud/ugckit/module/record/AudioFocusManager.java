/*
 * Stand-in for UGCKit's AudioFocusManager (Tencent's short-video UI kit, not published): takes the
 * audio focus for a recording through the platform's AudioManager and tells its listener when
 * another app takes it away.
 */
package com.tencent.qcloud.ugckit.module.record;

import android.content.Context;
import android.media.AudioManager;

import com.tencent.qcloud.ugckit.UGCKit;

public class AudioFocusManager {

    private static final AudioFocusManager INSTANCE = new AudioFocusManager();
    private OnAudioFocusListener listener;
    private final AudioManager.OnAudioFocusChangeListener focusChange = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange < 0 && listener != null) listener.onAudioFocusChange();
        }
    };

    public static AudioFocusManager getInstance() {
        return INSTANCE;
    }

    public void setAudioFocusListener(OnAudioFocusListener listener) {
        this.listener = listener;
    }

    public void requestAudioFocus() {
        audioManager().requestAudioFocus(focusChange, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public void abandonAudioFocus() {
        audioManager().abandonAudioFocus(focusChange);
    }

    private AudioManager audioManager() {
        return (AudioManager) UGCKit.getAppContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public interface OnAudioFocusListener {
        void onAudioFocusChange();
    }
}
