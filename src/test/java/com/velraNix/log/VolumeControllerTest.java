package com.velraNix.log;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VolumeControllerTest {

    @Test
    public void volumeKeysMoveTheMusicStreamOneStep() {
        Context ctx = RuntimeEnvironment.getApplication();
        VolumeController volume = VolumeController.getInstance();
        volume.setVolume(5, ctx);
        assertEquals(6, volume.volumeUp(ctx));
        assertEquals(5, volume.volumeDown(ctx));
        AudioManager audio = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
