/*
 * Plays short correct and wrong sound effects loaded from the app assets through one SoundPool,
 * honoring the sound-off setting read once at construction. After destroy the pool is null, so
 * later play calls throw inside their try blocks and play nothing.
 */
package com.calsarex.trueorfalse_freemathgame;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundManager {

    SoundPool soundPool;
    AssetFileDescriptor descriptor, wrongDescriptor;
    private int correctID, wrongID;
    boolean soundPref;

    public SoundManager(Context context) {
        // The inverse of the stored sound-off flag, captured once; later setting changes do not
        // reach this instance.
        soundPref = !MenuFunctions.getSound(context);
        // Allows up to 20 overlapping streams.
        soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
        // A failed asset open or load is ignored, leaving the remaining sounds unloaded.
        try {
            descriptor = context.getAssets().openFd("correct.wav");
            correctID = soundPool.load(descriptor, 1);
            wrongDescriptor = context.getAssets().openFd("wrong.wav");
            wrongID = soundPool.load(wrongDescriptor, 1);
        }catch(Exception ignored){}
    }

    public void playCorrect() {
        try {
            if (soundPref) {
                soundPool.play(correctID, 0.5f, 0.5f, 0, 0, 1);
            }
        }catch(Exception ignored){}
    }

    public void playWrong() {
        try {
            if (soundPref) {
                soundPool.play(wrongID, 0.5f, 0.5f, 0, 0, 1);
            }
        }catch(Exception ignored){}
    }

    /**
     * Unloads both sounds and releases the pool, then closes the asset descriptors; any failure is
     * ignored.
     */
    public void destroy() {
        try {
            if (soundPool != null) {
                soundPool.unload(correctID);
                soundPool.unload(wrongID);
                soundPool.release();
                soundPool = null;
            }
            descriptor.close();
            wrongDescriptor.close();
        }catch(Exception ignored){}
    }
}
