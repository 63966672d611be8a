/*
 * Runs PDFController under Robolectric and checks what it produces. The vibration is read back
 * from the shadow vibrator. GeneratePDf is called with the example images, and UnityMessages
 * captures what Unity receives. Each PDF is rendered back with PDFBox, and pixel colours are
 * sampled at fixed points.
 */
package com.quavodex.pdflibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import com.quavodex.UnityMessages;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PDFControllerTest {
  /**
   * Expected where nothing is drawn; all colours are 24-bit RGB because assertColour drops alpha.
   */
  private static final int WHITE = 0xFFFFFF;
  // The example images: img[0] blue, img[1] light green, img[2] light orange, row images teal.
  private static final int BLUE = 0x1F4E9C;
  private static final int GREEN = 0xC8E6C9;
  private static final int ORANGE = 0xFFE0B2;
  private static final int TEAL = 0x16A085;

  /**
   * Each test gets a fresh folder, removed afterwards, so output files never collide across tests.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void vibrateSliderVibratesFor10Ms() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    PDFController.receiveActivityInstance(activity);
    PDFController.VibrateSlider();
    Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    assertTrue(shadowOf(vibrator).isVibrating());
    // getMilliseconds is the duration of the last vibrate call on the shadow.
    assertEquals(10, shadowOf(vibrator).getMilliseconds());
  }

  @Test
  public void generatePdfWritesTwoPagesAndSendsThePath() throws Exception {
    String path = new File(folder.getRoot(), "report.pdf").getPath();
    // equipmentIndex 1, whose image is green and 470 tall in the table below.
    String unity = generatePdf(path, 1);
    assertTrue(unity, unity.contains("PDFController / PDFCallback / " + path));
    // renderImage at its default scale gives 72 dpi, so pixel coordinates equal page points.
    BufferedImage[] pages = render(path);
    assertEquals(2, pages.length);
    // A point inside the logo, img[0].
    assertColour(BLUE, pages[0], 100, 55);
    // The first item row's image.
    assertColour(TEAL, pages[1], 189, 158);
    // Index 1 takes the big table: row 5's image follows its row down the 85 gap after row 4.
    assertColour(GREEN, pages[1], 189, 390);
    assertColour(TEAL, pages[1], 189, 443);
  }

  @Test
  public void equipmentIndexPicksTheImageAndItsHeightOnPageTwo() throws Exception {
    // Indexed by equipmentIndex 0 to 7: colour is the image drawn and height its height in points.
    int[] colour = {ORANGE, GREEN, GREEN, ORANGE, GREEN, ORANGE, GREEN, GREEN};
    int[] height = {265, 470, 325, 385, 85, 145, 505, 410};
    // Runs from -1 to 8 to cover one index on each side of 0..7, where the sampled point must stay
    // white.
    for (int index = -1; index <= 8; index++) {
      // A separate file per index keeps one run from reading another's PDF.
      String path = new File(folder.getRoot(), index + ".pdf").getPath();
      generatePdf(path, index);
      BufferedImage page = render(path)[1];
      if (index < 0 || index > 7) {
        assertColour(WHITE, page, 540, 118);
      } else {
        // The image starts at y 115, right of the item table's text.
        assertColour(colour[index], page, 540, 118);
        // Samples 3 points inside and 3 points past the bottom edge; for index 4 (height 85), y
        // 197 must be green and y 203 white.
        assertColour(colour[index], page, 540, 115 + height[index] - 3);
        assertColour(WHITE, page, 540, 115 + height[index] + 3);
      }
    }
  }

  @Test
  public void unwritablePathStillSendsTheCallback() {
    // The missing folder is never created, so writing must fail, yet Unity must still receive the
    // callback.
    String path = new File(folder.getRoot(), "missing/report.pdf").getPath();
    String unity = generatePdf(path, 0);
    assertTrue(unity, unity.contains("PDFController / PDFCallback / " + path));
    assertFalse(new File(path).exists());
  }

  /** Calls GeneratePDf as Unity does, with the example images, and returns what Unity received. */
  private static String generatePdf(String path, int equipmentIndex) {
    // Every text slot is the same, since only image pixels are checked.
    String[] strings = new String[15];
    Arrays.fill(strings, "Text");
    String[] img = {"logo", "equipment-a", "equipment-b", "banner", "diagram"};
    for (int i = 0; i < img.length; i++) {
      // Relative paths resolve from the working directory, so the tests expect to run from the
      // project root.
      img[i] = "examples/" + img[i] + ".png";
    }
    String row = "{\"Item\":\"Tripod\",\"Image\":\"examples/item.png\",\"Sku\":\"T-100\",\"Sku3M\":\"70-01\","
        + "\"Description\":\"Tripod\",\"Quantity\":\"1\"}";
    // The header row and five item rows.
    String[] items = new String[6];
    // All six entries share one JSON row, including the header, entry 0.
    Arrays.fill(items, row);
    String font = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf";
    // System.out is redirected only for this call and restored afterwards.
    return UnityMessages.during(() -> PDFController.GeneratePDf(path, strings, img, items,
        new String[] {font, font, font}, equipmentIndex));
  }

  private static BufferedImage[] render(String path) throws Exception {
    try (PDDocument pdf = Loader.loadPDF(new File(path))) {
      PDFRenderer renderer = new PDFRenderer(pdf);
      BufferedImage[] pages = new BufferedImage[pdf.getNumberOfPages()];
      for (int i = 0; i < pages.length; i++) {
        pages[i] = renderer.renderImage(i);
      }
      return pages;
    }
  }

  private static void assertColour(int expected, BufferedImage page, int x, int y) {
    // getRGB returns ARGB; the mask keeps red, green and blue.
    int actual = page.getRGB(x, y) & 0xFFFFFF;
    // Shifts 0, 8 and 16 compare blue, green and red, each allowed to differ by up to 8; for
    // example 0x234A98 against BLUE differs by 4 in each channel and passes.
    for (int shift = 0; shift < 24; shift += 8) {
      int difference = Math.abs((expected >> shift & 0xFF) - (actual >> shift & 0xFF));
      assertTrue(String.format("at %d,%d: %06X, not %06X", x, y, actual, expected), difference <= 8);
    }
  }
}
