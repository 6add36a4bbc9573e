/*
 * Replaces the PDF renderer's native processor. It reads the whole file as Latin-1 text and
 * rejects anything not starting with %PDF. It counts page dictionaries by pattern and gives every
 * page the size of the first media box found, or 612×792 when none matches. Rendering paints a
 * white sheet labelled with the page number.
 */
package com.zennenor.empoweredtls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The host's PDF renderer: Robolectric has none for android.graphics.pdf (the device's pdfium), so
 * this plain stand-in for its PdfProcessor counts the document's pages, reads the first media box
 * and draws each page as a white sheet with its number. The app's own PdfRenderer code runs as is.
 */
@Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false)
public class ShadowPdfProcessor {
    private int pages;
    private int width = 612;
    private int height = 792;

    @Implementation
    protected void create(ParcelFileDescriptor input, LoadParams loadParams) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new FileInputStream(input.getFileDescriptor()).transferTo(bytes);
        String text = bytes.toString(StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) {
            throw new IOException("not a PDF document");
        }
        // The lookahead skips "/Type /Pages", the page tree node, so each match is a single page.
        Matcher page = Pattern.compile("/Type\\s*/Page(?!s)").matcher(text);
        while (page.find()) {
            pages++;
        }
        // Matches only a box with origin 0 0 and integer sizes; "[0 0 595 842]" gives 595×842 for
        // all pages.
        Matcher box = Pattern.compile("/MediaBox\\s*\\[\\s*0\\s+0\\s+(\\d+)\\s+(\\d+)").matcher(text);
        if (box.find()) {
            width = Integer.parseInt(box.group(1));
            height = Integer.parseInt(box.group(2));
        }
    }

    @Implementation
    protected int getNumPages() {
        return pages;
    }

    @Implementation
    protected int getPageWidth(int pageNum) {
        return width;
    }

    @Implementation
    protected int getPageHeight(int pageNum) {
        return height;
    }

    /**
     * Nothing is held per page, so retaining, releasing and destroying have nothing to do.
     */
    @Implementation
    protected void retainPage(int pageNum) {
    }

    @Implementation
    protected void releasePage(int pageNum) {
    }

    @Implementation
    protected void ensurePdfDestroyed() {
    }

    @Implementation
    protected void renderPage(int pageNum, Bitmap bitmap, Rect clip, Matrix transform, RenderParams params, boolean renderFormFields) {
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        // The text is a twelfth of the bitmap's height: a 1200-pixel-high bitmap gets 100-pixel
        // text, drawn at y=240. pageNum is zero-based, hence + 1.
        paint.setTextSize(bitmap.getHeight() / 12f);
        canvas.drawText("Page " + (pageNum + 1) + " of " + pages, bitmap.getWidth() / 10f, bitmap.getHeight() / 5f, paint);
    }
}
