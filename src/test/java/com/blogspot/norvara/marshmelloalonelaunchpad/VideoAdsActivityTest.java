/*
 * Robolectric tests of the video-ads screen against the UnityAds stub, whose static finish state
 * decides how each shown ad ends. A completed ad adds 5000 to the saved total and returns to the
 * home screen; any other result adds nothing.
 */
package com.blogspot.norvara.marshmelloalonelaunchpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoAdsActivityTest {

    private VideoAdsActivity activity;

    @Before
    public void setUp() {
        // The stub keeps its finish state in static fields that outlive a test, so each test
        // starts again from COMPLETED.
        UnityAds.setFinishState(UnityAds.FinishState.COMPLETED);
        RuntimeEnvironment.getApplication().getSharedPreferences("gameData", Context.MODE_PRIVATE)
                .edit().putInt("key", 1200).commit();
        activity = Robolectric.buildActivity(VideoAdsActivity.class).setup().get();
    }

    @Test
    public void completedAdRewardsAndReturnsToMain() {
        assertEquals("Mello's:  1200", counter());

        activity.findViewById(R.id.unityadsbutton).performClick();

        // 1200 + 5000 = 6200: a completed ad adds 5000, which is saved and shown at once.
        assertEquals(6200, score());
        assertEquals("Mello's:  6200", counter());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Both flags, so the home screen starts on a cleared task instead of above this screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedAdAddsNothing() {
        // With ERROR, the total, the screen and the activity all stay as they were.
        UnityAds.setFinishState(UnityAds.FinishState.ERROR);

        activity.findViewById(R.id.unityadsbutton).performClick();

        assertEquals(1200, score());
        assertEquals("Mello's:  1200", counter());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tapWithNoReadyAdWarnsAndInitializesAgain() {
        // The first click plays a skipped ad, which adds nothing and, in the stub, uses up the
        // ready ad. The second click then finds none, so it shows the toast and initializes again,
        // and the third click completes and reaches 6200.
        UnityAds.setFinishState(UnityAds.FinishState.SKIPPED);
        activity.findViewById(R.id.unityadsbutton).performClick();

        activity.findViewById(R.id.unityadsbutton).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Video is not ready, please wait"));
        assertEquals(1200, score());

        UnityAds.setFinishState(UnityAds.FinishState.COMPLETED);
        activity.findViewById(R.id.unityadsbutton).performClick();
        assertEquals(6200, score());
    }

    @Test
    public void backReturnsToMain() {
        // Back goes to the home screen and finishes, unlike Pad2Activity, which exits the process.
        activity.onBackPressed();

        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private int score() {
        return activity.getSharedPreferences("gameData", Context.MODE_PRIVATE).getInt("key", 0);
    }

    private String counter() {
        return ((TextView) activity.findViewById(R.id.counter)).getText().toString();
    }
}
