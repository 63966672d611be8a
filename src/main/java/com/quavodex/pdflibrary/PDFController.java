/*
 * Builds a two-page PDF from caller-supplied strings, image file paths, JSON item rows and font
 * files, writes it to a path and then notifies Unity through UnitySendMessage. GeneratePDf parses
 * the JSON into ItemTable rows, then lays out each page through small helpers. DrawPage draws
 * single-line text, DrawPageMultiLine draws wrapped text, DrawImageGrid and DrawImage draw
 * bitmaps, and SetTableHeader plus SetTableItems draw the item table. The Activity stored by
 * receiveActivityInstance is the only static state. Only VibrateSlider needs it, so VibrateSlider
 * must run after that Activity is set.
 */
package com.quavodex.pdflibrary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.os.Vibrator;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.unity3d.player.UnityPlayer;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class PDFController {

	static Activity _activity;

	public static void receiveActivityInstance (Activity tempActivity) {
		_activity = tempActivity;
	}

  public static void VibrateSlider() {
    // Vibrates for 10 milliseconds through the system vibrator service of the stored Activity.
    Vibrator vibrator = (Vibrator) _activity.getSystemService(Context.VIBRATOR_SERVICE);
    vibrator.vibrate(10);
  }

  /**
   * Reads strings up to index 14 (index 11 is never read), img 0 to 4 and fontPaths 0 to 2, so
   * shorter arrays throw an index error. jsonitm needs at least one entry because entry 0 becomes
   * the table header. equipmentIndex 0 to 7 picks the layout of page two.
   */
  public static void GeneratePDf(String path,String[] strings,String[] img,String[] jsonitm,String[] fontPaths,int equipmentIndex){
    ItemTable[] item = ParseJson( jsonitm );

    // Index 0 is the heading font, index 1 is used only for the date, and index 2 is the body
    // font.
    Typeface tfComfortamaRegular = Typeface.createFromFile(fontPaths[0]);
    Typeface tfGothamBook = Typeface.createFromFile(fontPaths[1]);
    Typeface tfRobotoRegular = Typeface.createFromFile(fontPaths[2]);

    SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
    // Gives today's date as zero-padded month/day/year in the default time zone and locale; it is
    // printed on page one only.
    String formattedDate = df.format(Calendar.getInstance().getTime());

    PdfDocument document = new PdfDocument();

    // Both pages are 612 by 797 PostScript points, with y growing downward from 0 at the top.
    PdfDocument.PageInfo page_info = new PdfDocument.PageInfo.Builder(612, 797, 1).create();
    // Header lines sit on baselines 23 and 33, right-aligned to x 575, and footers sit on baseline
    // 766. DrawPage takes the baseline before x, while the y passed to DrawPageMultiLine is the
    // top of its text box.
    PdfDocument.Page page = document.startPage(page_info);

    /*Writing Data*/
    DrawPage(page,strings[9],tfRobotoRegular,23,575,7.f,Paint.Align.RIGHT);
    /*Writing Data*/
    DrawPage(page,strings[10],tfRobotoRegular,33,575,7.f,Paint.Align.RIGHT);
    /*Writing Data*/
    DrawPage(page,formattedDate,tfGothamBook,90,575,10.f,Paint.Align.RIGHT);
    /*Writing Data*/
    DrawPage(page,strings[6],tfRobotoRegular,766,575,7.f,Paint.Align.RIGHT);
    /*Writing Data*/
    DrawPage(page,strings[12],tfRobotoRegular,766,36,7.f,Paint.Align.LEFT);
    /*Writing Data*/
    DrawPage(page,strings[0],tfComfortamaRegular,105,36,10.f,Paint.Align.LEFT);
    /*Writing Data*/
    DrawPage(page,strings[1],tfComfortamaRegular,115,36,10.f,Paint.Align.LEFT);
    /*Writing Data*/
    DrawPage(page,strings[2],tfRobotoRegular,135,36,9.f,Paint.Align.LEFT);
    /*Writing Data*/
    DrawPageMultiLine(page,strings[3],tfRobotoRegular,155,36,9.f,Paint.Align.LEFT,550,1.25f);
    /*Writing Data*/
    DrawPageMultiLine(page,strings[4],tfRobotoRegular,200,36,9.f,Paint.Align.LEFT,550,1.25f);
    /*Writing Data*/
    DrawPage(page,strings[5],tfRobotoRegular,265,306,9.f,Paint.Align.CENTER);

    /*Drawing Images*/

    DrawImageGrid(page,img[3],575,115,390,125);
    // DrawImage runs after all page-one text and the grid image because it leaves its scale matrix
    // set on the canvas, so anything drawn later would be scaled too. The second call replaces the
    // first call's matrix rather than combining with it, because setMatrix overwrites.
    DrawImage(page,img[0],140,-25,134,30);

    DrawImage(page,img[4],750,306,250,250);

    // PdfDocument allows only one open page at a time, so this page must be finished before the
    // next startPage.
    document.finishPage(page);

    // FINISH FIRST PAGE================================================================================================================================================================================
    PdfDocument.PageInfo page_info1 = new PdfDocument.PageInfo.Builder(612, 797, 2).create();
    // Page two repeats the header and footer lines, then draws an equipment-specific image with
    // captions and the item table.
    PdfDocument.Page page1 = document.startPage(page_info1);

    /*Writing Data*/
    DrawPage(page1,strings[9],tfRobotoRegular,23,575,7.f,Paint.Align.RIGHT);
    /*Writing Data*/
    DrawPage(page1,strings[10],tfRobotoRegular,33,575,7.f,Paint.Align.RIGHT);
    /*Writing Data*/
    DrawPage(page1,strings[6],tfRobotoRegular,766,575,7.f,Paint.Align.RIGHT);
    /*Writing Data*/
    DrawPage(page1,strings[13],tfRobotoRegular,766,36,7.f,Paint.Align.LEFT);
    /*Writing Data*/
    DrawPage(page1,strings[0],tfComfortamaRegular,65,36,10.f,Paint.Align.LEFT);
    /*Writing Data*/
    DrawPage(page1,strings[7],tfRobotoRegular,80,36,9.f,Paint.Align.LEFT);


    // Cases 1, 2, 4, 6 and 7 draw img[1], and cases 0, 3 and 5 draw img[2], each 480 wide at x 65
    // and top 115 with a case-specific height. The captions strings[14] and strings[8] follow 15
    // units apart at a case-specific top. Any other index draws neither image nor captions.
    switch (equipmentIndex)
    {
      case 2:
        DrawImageGrid(page1,img[1],115,65,480,325); //code to insert image.
        DrawPageMultiLine(page1,strings[14],tfComfortamaRegular,510,36,8.f,Paint.Align.LEFT,550,1.25f);
        DrawPageMultiLine(page1,strings[8],tfRobotoRegular,525,36,8.f,Paint.Align.LEFT,550,1.25f);
        break;
      case 4:
        DrawImageGrid(page1,img[1],115,65,480,85); //code to insert image.
        DrawPageMultiLine(page1,strings[14],tfComfortamaRegular,220,36,8.f,Paint.Align.LEFT,550,1.25f);
        DrawPageMultiLine(page1,strings[8],tfRobotoRegular,235,36,8.f,Paint.Align.LEFT,550,1.25f);
        break;
      case 6:
        DrawImageGrid(page1,img[1],115,65,480,505); //code to insert image.
        DrawPageMultiLine(page1,strings[14],tfComfortamaRegular,620,36,8.f,Paint.Align.LEFT,550,1.25f);
        DrawPageMultiLine(page1,strings[8],tfRobotoRegular,635,36,8.f,Paint.Align.LEFT,550,1.25f);
        break;
      case 7:
        DrawImageGrid(page1,img[1],115,65,480,410); //code to insert image.
        DrawPageMultiLine(page1,strings[14],tfComfortamaRegular,600,36,8.f,Paint.Align.LEFT,550,1.25f);
        DrawPageMultiLine(page1,strings[8],tfRobotoRegular,615,36,8.f,Paint.Align.LEFT,550,1.25f);
        break;
      case 1:
        DrawImageGrid(page1,img[1],115,65,480,470); //code to insert image.
        DrawPageMultiLine(page1,strings[14],tfComfortamaRegular,600,36,8.f,Paint.Align.LEFT,550,1.25f);
        DrawPageMultiLine(page1,strings[8],tfRobotoRegular,615,36,8.f,Paint.Align.LEFT,550,1.25f);
        break;
      case 3:
        DrawImageGrid(page1,img[2],115,65,480,385); //code to insert image.
        DrawPageMultiLine(page1,strings[14],tfComfortamaRegular,530,36,8.f,Paint.Align.LEFT,550,1.25f);
        DrawPageMultiLine(page1,strings[8],tfRobotoRegular,545,36,8.f,Paint.Align.LEFT,550,1.25f);
        break;
      case 5:
        DrawImageGrid(page1,img[2],115,65,480,145); //code to insert image.
        DrawPageMultiLine(page1,strings[14],tfComfortamaRegular,280,36,8.f,Paint.Align.LEFT,550,1.25f);
        DrawPageMultiLine(page1,strings[8],tfRobotoRegular,295,36,8.f,Paint.Align.LEFT,550,1.25f);
        break;
      case 0:
        DrawImageGrid(page1,img[2],115,65,480,265); //code to insert image.
        DrawPageMultiLine(page1,strings[14],tfComfortamaRegular,400,36,8.f,Paint.Align.LEFT,550,1.25f);
        DrawPageMultiLine(page1,strings[8],tfRobotoRegular,415,36,8.f,Paint.Align.LEFT,550,1.25f);
        break;
    }


    // item[0] supplies the column headings, so the table rows start at item[1].
    SetTableHeader(page1,item[0],tfComfortamaRegular,9.f,Paint.Align.CENTER);
    /*Writing Data*/

    if(equipmentIndex==7||equipmentIndex==1||equipmentIndex==0)
    {
      // Layouts 7, 1 and 0 get the larger gap after the fourth row, as decided in SetTableItems.
      SetTableItems(page1,item,tfComfortamaRegular, tfRobotoRegular,7.f,Paint.Align.LEFT,true);
    }
    else
    {
      SetTableItems(page1,item,tfComfortamaRegular, tfRobotoRegular,7.f,Paint.Align.LEFT,false);
    }
    /*Writing Items per Row Data*/
    document.finishPage(page1);

    // FINISH SECOND PAGE===========================================================================================================================================================================

    try (FileOutputStream out = new FileOutputStream(path)) {
      // Both exceptions are only printed, so the document is still closed and Unity still receives
      // the path when opening or writing the file fails.
      document.writeTo(out);
    } catch (FileNotFoundException e1) {
      e1.printStackTrace();
    } catch (IOException e1) {
      e1.printStackTrace();
    }
    document.close();	
    // Sends path to the PDFCallback method of the Unity GameObject named PDFController.
    UnityPlayer.UnitySendMessage("PDFController", "PDFCallback", path);
  }

  /**
   * Draws one unwrapped, unclipped line with a fresh black Paint. titleBaseLine is the baseline y,
   * and leftMargin is the anchor x: the right edge for Align.RIGHT and the centre for
   * Align.CENTER.
   */
  private static void DrawPage(PdfDocument.Page page,String desc,Typeface tfFont, int titleBaseLine,int leftMargin, float paintSize,Paint.Align align) {

    Canvas canvas = page.getCanvas();
    Paint paint = new Paint();
    paint.setColor(Color.BLACK);
    paint.setTypeface(tfFont);
    paint.setTextSize(paintSize);
    paint.setTextAlign(align);
    canvas.drawText(desc, leftMargin, titleBaseLine, paint);
  }

  /**
   * Wraps desc to boxWidth.
   */
  private static void DrawPageMultiLine(PdfDocument.Page page,String desc,Typeface tfFont, int top, int leftMargin, float paintSize, Paint.Align align, int boxWidth, float lineSpacing) {

    Canvas canvas = page.getCanvas();
    TextPaint paint = new TextPaint();
    paint.setColor(Color.BLACK);
    paint.setTypeface(tfFont);
    paint.setTextSize(paintSize);
    paint.setTextAlign(align);
    // lineSpacing multiplies the font's line height, so 1.25 adds 25%; there is no extra fixed
    // spacing and no font padding.
    StaticLayout myStaticLayout = new StaticLayout(desc,paint, boxWidth, Layout.Alignment.ALIGN_NORMAL,lineSpacing, 0.0f, false);
    canvas.save();
    // The translate puts the layout's top-left at (leftMargin, top), so top is the top of the
    // first line, not a baseline. save and restore keep the shift from reaching later drawing.
    canvas.translate(leftMargin, top);
    myStaticLayout.draw(canvas);
    canvas.restore();
  }

  /**
   * Scales the bitmap with a canvas matrix pivoted at (width/2, height/2), so leftMargin and top
   * are pre-scale coordinates: page x = width/2 + sx × (leftMargin − width/2). For example, width
   * 35 over a 700-pixel bitmap gives sx 0.05, so leftMargin 2400 lands near 17.5 + 0.05 × 2382.5 ≈
   * 136.6. Placement therefore depends on the source bitmap's size, and dirPath must decode to a
   * bitmap.
   */
  private static void DrawImage(PdfDocument.Page page, String dirPath, int top, int leftMargin, int width, int height) {
    Canvas canvas = page.getCanvas();
    BitmapFactory.Options options = new BitmapFactory.Options();
    // Keeping the file's own pixel size makes the scale factors use the real dimensions.
    options.inScaled = false;
    options.inPreferredConfig	= Bitmap.Config.ARGB_8888;
    Bitmap bitmap = BitmapFactory.decodeFile(dirPath,options);

    float scalex = (float) width / bitmap.getWidth();
    float scaley = (float) height / bitmap.getHeight();
    float pivotX = (float) width/2;
    float pivotY = (float) height/2;

    Matrix scaleMatrix = new Matrix();
    scaleMatrix.setScale(scalex, scaley, pivotX, pivotY);

    // The matrix is never restored, so it stays in force for everything drawn afterwards on this
    // page.
    canvas.setMatrix(scaleMatrix);
    canvas.drawBitmap(bitmap, leftMargin, top,new Paint(Paint.FILTER_BITMAP_FLAG));

  }

  /**
   * Resizes the bitmap itself to exactly width by height with filtering and draws its top-left at
   * (leftMargin, top) without touching the canvas matrix. On a canvas DrawImage has already
   * scaled, this position would be scaled too.
   */
  private static void DrawImageGrid(PdfDocument.Page page, String dirPath, int top, int leftMargin, int width, int height) {
    Canvas canvas = page.getCanvas();

    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inScaled = false;
    options.inPreferredConfig	= Bitmap.Config.ARGB_8888;

    Bitmap bitmap = BitmapFactory.decodeFile(dirPath, options);
    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);

    canvas.drawBitmap(bitmap	, leftMargin, top,new Paint(Paint.FILTER_BITMAP_FLAG));

  }

  private static ItemTable[] ParseJson(String[] items)
  {
    // Each string must be a JSON object holding all six keys read below. A string that fails to
    // parse or lacks a key leaves its slot null and only prints the stack trace.
    ItemTable[] table = new ItemTable[items.length];
    // Output order and length match the input, so index 0 stays the header row.
    for(int i = 0; i < items.length;i++)
    {
      try {
        JSONObject jsonBody = new JSONObject(items[i]);
        table[i] = new ItemTable(jsonBody.getString("Item"),jsonBody.getString("Image"),jsonBody.getString("Sku"),jsonBody.getString("Sku3M"),jsonBody.getString("Description"),jsonBody.getString("Quantity"));

      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return table;

  }

  /**
   * Draws the six header fields on one baseline, y 130, at fixed column x positions from 95 to
   * 518; with Align.CENTER each x is a column centre.
   */
  private static void SetTableHeader(PdfDocument.Page page,ItemTable itemTable ,Typeface tffont, float paintSize,Paint.Align align)
  {
    Canvas canvas = page.getCanvas();
    TextPaint paint = new TextPaint();
    paint.setColor(Color.BLACK);
    paint.setTypeface(tffont);
    paint.setTextSize(paintSize);
    paint.setTextAlign(align);

    /*Small Boxes*/
    canvas.drawText(itemTable.getItem(), 95, 130, paint);
    canvas.drawText(itemTable.getImage(), 173, 130, paint);
    canvas.drawText(itemTable.getSku(), 250, 130, paint);
    canvas.drawText(itemTable.getSku3M(), 297, 130, paint);
    canvas.drawText(itemTable.getDescription(), 415, 130, paint);
    canvas.drawText(itemTable.getQuantity(), 518, 130, paint);

  }

  /**
   * Draws rows from item[1] onward. The name wraps in a 50-wide box at x 70 and the description in
   * a 150-wide box at x 340, both with top spacing + 150. The two SKU fields (x 233 and 273) and
   * the quantity (x 515) sit on baseline spacing + 160.
   */
  private static void SetTableItems(PdfDocument.Page page,ItemTable[] item ,Typeface tffont0, Typeface tffont,float paintSize,Paint.Align align,Boolean bigTable)
  {
    Canvas canvas = page.getCanvas();
    TextPaint paint = new TextPaint();
    paint.setColor(Color.BLACK);
    paint.setTypeface(tffont);
    paint.setTextSize(paintSize);
    paint.setTextAlign(align);

    TextPaint paint0 = new TextPaint();
    paint0.setColor(Color.BLACK);
    paint0.setTypeface(tffont0);
    paint0.setTextSize(paintSize);
    paint0.setTextAlign(align);
    // Row pitch is 60, but after row 4 it is 85 when bigTable is true and there are more than five
    // entries. With seven entries and bigTable, row tops are 150, 210, 270, 330, 415 and 475.
    int spacing = 0;
    for (int x=1 ; x<item.length ; x++)
    {
      DrawPageMultiLine(page,item[x].getItem(),tffont0,spacing + 150,70,paintSize,align,50,1.5f);
      /*Items*/
      canvas.drawText(item[x].getSku(), 233, spacing + 160, paint);
      canvas.drawText(item[x].getSku3M(), 273, spacing + 160, paint);
      /*Items*/
      DrawPageMultiLine(page,item[x].getDescription(),tffont,spacing + 150,340,paintSize,align,150,1.25f);
      /*Items*/
      canvas.drawText(item[x].getQuantity(), 515, spacing + 160, paint);
      /*Items*/
      if (item.length > 5 && x == 4 && bigTable)
      {
        spacing = spacing + 85;
      }
      else
      {
        spacing = spacing + 60;
      }
    }
    // Image row offsets use DrawImage's unscaled coordinates, which is why the steps are 1100 and
    // 1558 rather than 60 and 85.
    int height = 0;

    // Images get a second pass after all text because each DrawImage leaves its scale matrix on
    // the canvas, which would distort any text drawn after it.
    for (int x=1 ; x<item.length ; x++)
    {
      /*Items*/
      DrawImage(page,item[x].getImage(), height+1965, 2400, 35, 52);
      // Uses the same condition as the text loop, so each image keeps its row's pitch.
      if (item.length > 5 && x == 4 && bigTable)
      {
        height = height + 1558;
      }
      else
      {
        height = height + 1100;
      }
    }


  }
}
