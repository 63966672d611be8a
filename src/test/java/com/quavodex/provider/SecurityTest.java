package com.quavodex.provider;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.quavodex.UnityMessages;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    @Test
    public void checkStoreUpdateReportsX001WithoutPlayServices() {
        // The activity is handed over before the call, the same order the Unity host example uses.
        Security.receiveActivityInstance(Robolectric.buildActivity(Activity.class).setup().get());
        String unity = UnityMessages.during(Security::CheckStoreUpdate);
        // The captured text is the failure message, so a failure shows everything Unity received.
        assertTrue(unity, unity.contains("GlobalController / message / x001"));
    }
}
