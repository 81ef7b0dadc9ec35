/*
 * Exercises AdPlayer, a VideoView subclass, through Robolectric's ShadowVideoView. The play helper
 * attaches the player to a parent, records listener events, loads a padded URL and calls
 * playAudio. The tests then feed the media callbacks by hand to check the loading overlay,
 * autoplay, looping, exit on completion and error handling.
 */
package com.selriren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class AdPlayerTest {
    /**
     * JUnit builds a new instance for each test, so every test starts with a fresh player, parent
     * and event list.
     */
    private final List<String> events = new ArrayList<>();
    private final RelativeLayout parent = new RelativeLayout(RuntimeEnvironment.getApplication());
    private final AdPlayer player = new AdPlayer(RuntimeEnvironment.getApplication());
    private final ShadowVideoView video = shadowOf(player);
    private final AdController.PlayerProperties properties = new AdController.PlayerProperties();

    private void play() {
        parent.addView(player);
        player.setListener(new AdPlayerListener() {
            public void onComplete() {
                events.add("complete");
            }

            public void onPrepared() {
                events.add("prepared");
            }

            public void onError() {
                events.add("error");
            }
        });
        // The spaces around the URL are trimmed before it is loaded.
        player.setPlayData(properties, " http://ads.test/audio.mp3 ");
        player.playAudio();
    }

    @Test
    public void loadsTheUrlShowsTheOverlayAndStarts() {
        properties.autoPlay = true;
        play();
        assertEquals("http://ads.test/audio.mp3", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Two children: the player and the loading overlay, which is added to the same parent.
        assertEquals(2, parent.getChildCount());
        // Preparing removes the overlay and reports "prepared".
        player.onPrepared(null);
        assertEquals(1, parent.getChildCount());
        assertEquals(List.of("prepared"), events);
    }

    @Test
    public void hiddenLoadingAddsNoOverlayAndNoAutoplayWaits() {
        properties.hideLoading = true;
        play();
        // With hideLoading set there is no overlay, and since autoPlay is false the video is not
        // started.
        assertEquals(1, parent.getChildCount());
        assertNotEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Without loop or exitOnComplete, completion neither removes anything nor tells the
        // listener.
        player.onCompletion(null);
        assertEquals(1, parent.getChildCount());
        assertEquals(List.of(), events);
    }

    @Test
    public void completionLoopsOrReleasesOnce() {
        properties.loop = true;
        play();
        player.onCompletion(null);
        // With loop set, completion restarts playback and reports nothing.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(List.of(), events);

        properties.loop = false;
        properties.exitOnComplete = true;
        player.onCompletion(null);
        // A second completion adds no second event: the player is stopped and out of its parent
        // after the first one.
        player.onCompletion(null);
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
        assertNull(player.getParent());
        assertEquals(List.of("complete"), events);
    }

    @Test
    public void errorRemovesThePlayerAndTellsTheListener() {
        play();
        player.onError(null, 1, 0);
        // Both the player and its overlay are removed, leaving 0 children out of 2.
        assertEquals(0, parent.getChildCount());
        assertEquals(List.of("error"), events);
    }
}
