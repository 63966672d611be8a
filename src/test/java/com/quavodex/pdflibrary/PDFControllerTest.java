package com.quavodex.pdflibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PDFControllerTest {

  @Test
  public void vibrateSliderVibratesFor10Ms() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    PDFController.receiveActivityInstance(activity);
    PDFController.VibrateSlider();
    Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    assertTrue(shadowOf(vibrator).isVibrating());
    assertEquals(10, shadowOf(vibrator).getMilliseconds());
  }
}
