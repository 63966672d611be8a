package com.quavodex.provider;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    @Test
    public void checkStoreUpdateReportsX001WithoutPlayServices() {
        Security.receiveActivityInstance(Robolectric.buildActivity(Activity.class).setup().get());
        PrintStream out = System.out;
        ByteArrayOutputStream unity = new ByteArrayOutputStream();
        System.setOut(new PrintStream(unity, true));
        try {
            Security.CheckStoreUpdate();
        } finally {
            System.setOut(out);
        }
        assertTrue(unity.toString(), unity.toString().contains("GlobalController / message / x001"));
    }
}
