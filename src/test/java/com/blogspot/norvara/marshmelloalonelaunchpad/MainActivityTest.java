/*
 * Robolectric test of the home screen: a total saved before launch shows in the counter label, and
 * clicking each button starts the matching activity.
 */
package com.blogspot.norvara.marshmelloalonelaunchpad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsStoredTotalAndOpensBothScreens() {
        // Saved before the activity is built, because onCreate reads the total only once.
        RuntimeEnvironment.getApplication().getSharedPreferences("gameData", Context.MODE_PRIVATE)
                .edit().putInt("key", 42).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("Mello's:  42", ((TextView) activity.findViewById(R.id.counter)).getText().toString());

        activity.findViewById(R.id.launchpadbutton).performClick();
        assertEquals(Pad2Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity takes the intent off Robolectric's queue, so this check sees only
        // the start caused by the second click.
        activity.findViewById(R.id.videoadsbutton).performClick();
        assertEquals(VideoAdsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
