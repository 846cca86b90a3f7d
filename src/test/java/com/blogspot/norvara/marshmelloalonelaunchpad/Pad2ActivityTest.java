/*
 * Robolectric tests that pin Pad2Activity's timing and side effects on the main looper clock,
 * which moves only when a test idles it. ShadowMediaPlayer serves the clips from media info
 * registered for each URL, and the shared "gameData" total starts at 100. A replaced security
 * manager turns System.exit into a SecurityException, so back presses can be checked without
 * ending the JVM.
 */
package com.blogspot.norvara.marshmelloalonelaunchpad;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class Pad2ActivityTest {

    /**
     * The manager in place before each test, put back in tearDown.
     */
    private SecurityManager previousSecurityManager;

    @Before
    public void setUp() {
        // ShadowMediaPlayer prepares only data sources it has media info for, so all 18 clip URLs
        // get a 5000 ms clip with no preparation delay.
        for (int n = 1; n <= 18; n++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url(n)), new ShadowMediaPlayer.MediaInfo(5000, 0));
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("gameData", Context.MODE_PRIVATE)
                .edit().putInt("key", 100).commit();
        previousSecurityManager = System.getSecurityManager();
        // System.exit now throws "exit <status>" instead of stopping the test JVM; the empty
        // checkPermission lets every other check through, including the reset in tearDown.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
    }

    @After
    public void tearDown() {
        System.setSecurityManager(previousSecurityManager);
    }

    @Test
    public void loadsPlayersThenPadsThenAds() throws Exception {
        // Clip 5 throws IOException when it is set; player 18 still reaching PREPARED below shows
        // that loading goes on past a failing clip.
        ShadowMediaPlayer.addException(DataSource.toDataSource(url(5)), new IOException("clip unavailable"));
        // create() alone: setup() also draws frames, which move the clock past onCreate's posts.
        Pad2Activity activity = Robolectric.buildActivity(Pad2Activity.class).create().get();
        AdView adView = activity.findViewById(R.id.adView);

        // At 2999 ms the loading view ltv still shows and smalltl is hidden; the next 1 ms reaches
        // 3000, which swaps them and leaves the players prepared.
        idle(2999);
        assertEquals("Mello's:  100", counter(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ltv).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.smalltl).getVisibility());

        idle(1);
        assertEquals(View.GONE, activity.findViewById(R.id.ltv).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.smalltl).getVisibility());
        assertEquals(ShadowMediaPlayer.State.PREPARED, state(activity, 18));

        // The banner request lands exactly 3000 ms after the swap, 6000 ms after create: it is
        // still null at 5999 and set at 6000.
        idle(2999);
        assertNull(adView.getAdRequest());
        idle(1);
        assertNotNull(adView.getAdRequest());
        assertEquals(Collections.singletonList("TEST_DEVICE_ID"), activity.mInterstitialAd.getAdRequest().getTestDevices());
    }

    @Test
    public void closingInterstitialReturnsToMain() {
        // The stub interstitial never shows an ad, so the listener the activity set is called
        // directly to act as a closed ad.
        Pad2Activity activity = Robolectric.buildActivity(Pad2Activity.class).setup().get();

        activity.mInterstitialAd.getAdListener().onAdClosed();

        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void padPressPlaysAnimatesAndScoresUntilItsReset() throws Exception {
        Pad2Activity activity = Robolectric.buildActivity(Pad2Activity.class).setup().get();
        idle(3000);
        Button mg1 = activity.findViewById(R.id.mg1);
        Button mg17 = activity.findViewById(R.id.mg17);

        // Two presses take the total from 100 to 114, so each ACTION_DOWN adds 7, and the saved
        // value and the label both update at once.
        mg1.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        mg17.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));

        assertEquals(Color.WHITE, mg1.getCurrentTextColor());
        assertTrue(((AnimationDrawable) mg1.getBackground()).isRunning());
        assertEquals(ShadowMediaPlayer.State.STARTED, state(activity, 1));
        assertEquals(ShadowMediaPlayer.State.STARTED, state(activity, 17));
        assertEquals(114, score());
        assertEquals("Mello's:  114", counter(activity));

        // Each pad resets on its own timer: mg17 is back to #000100 and stopped within 6300 ms
        // while mg1 stays lit until 13400 ms.
        idle(6300);
        assertEquals(Color.parseColor("#000100"), mg17.getCurrentTextColor());
        assertFalse(((AnimationDrawable) mg17.getBackground()).isRunning());
        assertEquals(Color.WHITE, mg1.getCurrentTextColor());
        idle(13400 - 6300);
        assertEquals(Color.parseColor("#000100"), mg1.getCurrentTextColor());
        assertFalse(((AnimationDrawable) mg1.getBackground()).isRunning());

        // Calling the listener directly exposes its return value: UP and MOVE are not consumed and
        // leave the total at 114.
        View.OnTouchListener listener = shadowOf(mg1).getOnTouchListener();
        assertFalse(listener.onTouch(mg1, touch(MotionEvent.ACTION_UP)));
        assertFalse(listener.onTouch(mg1, touch(MotionEvent.ACTION_MOVE)));
        assertEquals(114, score());
    }

    @Test
    public void backReleasesPlayersAndExits() throws Exception {
        // Back pressed before the 3000 ms load must still finish the activity and exit with status
        // 0.
        Pad2Activity early = Robolectric.buildActivity(Pad2Activity.class).setup().get();
        pressBack(early);
        assertTrue(early.isFinishing());

        // After the load, back must also release all 18 players, leaving each in END.
        Pad2Activity activity = Robolectric.buildActivity(Pad2Activity.class).setup().get();
        idle(3000);
        pressBack(activity);

        assertTrue(activity.isFinishing());
        for (int n = 1; n <= 18; n++) {
            assertEquals(ShadowMediaPlayer.State.END, state(activity, n));
        }
    }

    @Test
    public void destroyReleasesPlayers() throws Exception {
        ActivityController<Pad2Activity> controller = Robolectric.buildActivity(Pad2Activity.class).setup();
        idle(3000);

        controller.pause().stop().destroy();

        for (int n = 1; n <= 18; n++) {
            assertEquals(ShadowMediaPlayer.State.END, state(controller.get(), n));
        }
    }

    /**
     * Passes only if onBackPressed reaches System.exit(0), which the manager from setUp turns into
     * a SecurityException; a normal return hits fail, whose AssertionError is not caught here.
     */
    private static void pressBack(Pad2Activity activity) {
        try {
            activity.onBackPressed();
            fail("System.exit was not called");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        }
    }

    private static String url(int n) {
        // ShadowMediaPlayer keys media info and exceptions by data source, so these strings must
        // equal the URLs the activity sets on its players.
        return "http://media.example/wp-content/uploads/2017/05/m" + n + ".ogg";
    }

    private static void idle(long millis) {
        // Moves the main looper clock on by millis and runs every task due by then; calls within
        // one test add up, so idle(2999) then idle(1) reaches exactly 3000 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static MotionEvent touch(int action) {
        return MotionEvent.obtain(0, 0, action, 10, 10, 0);
    }

    private static int score() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("gameData", Context.MODE_PRIVATE).getInt("key", 0);
    }

    private static String counter(Pad2Activity activity) {
        return ((TextView) activity.findViewById(R.id.counter)).getText().toString();
    }

    /**
     * Reads the private field "mg<n>media" by reflection, so renaming those fields breaks these
     * tests, and returns its shadow's lifecycle state.
     */
    private static ShadowMediaPlayer.State state(Pad2Activity activity, int n) throws Exception {
        Field field = Pad2Activity.class.getDeclaredField("mg" + n + "media");
        field.setAccessible(true);
        ShadowMediaPlayer player = Shadow.extract((MediaPlayer) field.get(activity));
        return player.getState();
    }
}
