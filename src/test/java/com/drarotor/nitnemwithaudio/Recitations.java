/*
 * Gives the media player the real length of each raw recitation, so tests can play it. register
 * maps each raw resource's URI to its length, and tests also call duration to get expected
 * lengths.
 */
package com.drarotor.nitnemwithaudio;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedInputStream;
import java.lang.reflect.Field;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/** Gives Robolectric's player the length of each raw recitation, read from the file itself. */
final class Recitations {

    static void register() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Each static field of R.raw holds one resource id, read with getInt(null).
        for (Field field : R.raw.class.getFields()) {
            int id = field.getInt(null);
            // The zero is the preparation delay, so a player is ready as soon as it is prepared.
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + id),
                    new ShadowMediaPlayer.MediaInfo(duration(id), 0));
        }
    }

    static int duration(int rawId) throws Exception {
        // The buffered stream gives mark and reset, which AudioSystem needs on a plain input
        // stream to detect the format.
        try (AudioInputStream in = AudioSystem.getAudioInputStream(new BufferedInputStream(
                RuntimeEnvironment.getApplication().getResources().openRawResource(rawId)))) {
            // Frames times 1000 over frames per second gives milliseconds, truncated: 441000
            // frames at 44100 Hz give 10000 ms.
            return (int) (in.getFrameLength() * 1000 / in.getFormat().getFrameRate());
        }
    }
}
