/*
 * startPage records each page into a Picture kept in the pages list, nativeFinishPage ends the
 * latest recording, and nativeWriteTo replays them in order into one PDFBox page each.
 */
package com.quavodex.stubs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.pdf.PdfDocument;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for Android's PDF backend, which Robolectric lacks: a shadow of PdfDocument that records
 * each page into a Picture, draws it with Robolectric's native canvas at 3x, and writes every page
 * as an image with Apache PDFBox. finishPage, writeTo and close stay the real ones.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
	private static final int SCALE = 3;

	@RealObject private PdfDocument realDocument;
	private final List<Picture> pages = new ArrayList<>();

	@Implementation
	protected long nativeCreateDocument() {
		return 1;
	}

	@Implementation
	protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) {
		ReflectionHelpers.callInstanceMethod(realDocument, "throwIfClosed");
		ReflectionHelpers.callInstanceMethod(realDocument, "throwIfCurrentPageNotFinished");
		Picture picture = new Picture();
		pages.add(picture);
		Canvas canvas = picture.beginRecording(pageInfo.getPageWidth(), pageInfo.getPageHeight());
		PdfDocument.Page page = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
				ClassParameter.from(Canvas.class, canvas), ClassParameter.from(PdfDocument.PageInfo.class, pageInfo));
		ReflectionHelpers.setField(realDocument, "mCurrentPage", page);
		return page;
	}

	@Implementation
	protected void nativeFinishPage(long nativeDocument) {
		pages.get(pages.size() - 1).endRecording();
	}

	@Implementation
	protected void nativeWriteTo(long nativeDocument, OutputStream out, byte[] chunk) throws IOException {
		try (PDDocument pdf = new PDDocument()) {
			for (Picture picture : pages) {
				int width = picture.getWidth() * SCALE;
				int height = picture.getHeight() * SCALE;
				Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				canvas.drawColor(Color.WHITE);
				canvas.scale(SCALE, SCALE);
				canvas.drawPicture(picture);
				int[] pixels = new int[width * height];
				bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
				BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
				image.setRGB(0, 0, width, height, pixels, 0, width);

				PDPage page = new PDPage(new PDRectangle(picture.getWidth(), picture.getHeight()));
				pdf.addPage(page);
				// Each page is stored as one lossless image, so its text can't be selected or
				// searched, unlike Android's PdfDocument, which writes text and shapes as PDF
				// content.
				PDImageXObject pdfImage = LosslessFactory.createFromImage(pdf, image);
				try (PDPageContentStream content = new PDPageContentStream(pdf, page)) {
					content.drawImage(pdfImage, 0, 0, picture.getWidth(), picture.getHeight());
				}
			}
			pdf.save(out);
		}
	}
}
