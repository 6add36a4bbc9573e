/*
 * Replaces PdfDocument's native calls with Java code. Creating a document registers this shadow
 * under a new handle. Starting a page makes a white bitmap and returns a raster canvas over it,
 * and finishing the page appends that bitmap. Writing emits a PDF with one full-page image per
 * bitmap. Calls must come in the order create, then start/finish for each page, then write, then
 * close.
 */
package com.zennenor.empoweredtls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;

/**
 * The host's PDF writer: Robolectric has no native side for android.graphics.pdf.PdfDocument (the
 * device's Skia PDF backend), so this plain stand-in gives each page a bitmap canvas and writes the
 * pages as PDF 1.4 image pages of their size. The app's own PdfDocument code runs as is.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /**
     * The static nativeStartPage receives only the handle, so this map leads it back to the
     * instance that owns the pages.
     */
    private static final Map<Long, ShadowPdfDocument> DOCUMENTS = new HashMap<>();
    private static long lastDocument;

    private final List<Bitmap> pages = new ArrayList<>();
    private Bitmap currentPage;

    @Implementation
    protected long nativeCreateDocument() {
        // Pre-increment, so handles count up from 1 and each document gets its own.
        DOCUMENTS.put(++lastDocument, this);
        return lastDocument;
    }

    @Implementation
    protected static long nativeStartPage(long document, int pageWidth, int pageHeight,
                                          int contentLeft, int contentTop, int contentRight, int contentBottom) {
        ShadowPdfDocument pdf = DOCUMENTS.get(document);
        pdf.currentPage = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
        // A new ARGB_8888 bitmap is transparent, and its RGB would write as black, so the page
        // starts white like paper.
        pdf.currentPage.eraseColor(Color.WHITE);
        // Gives the app's Canvas a native raster over this bitmap, so whatever it draws lands in
        // the page.
        return ReflectionHelpers.callStaticMethod(Canvas.class, "nInitRaster",
                ClassParameter.from(long.class, pdf.currentPage.getNativeInstance()));
    }

    @Implementation
    protected void nativeFinishPage(long document) {
        pages.add(currentPage);
        currentPage = null;
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        List<byte[]> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            Bitmap page = pages.get(i);
            // Objects 1 and 2 are the catalog and page tree; page i then takes three numbers: its
            // dictionary, content stream and image. For example, the second page (i=1) uses 6, 7
            // and 8.
            int pageObject = 3 + 3 * i;
            kids.append(pageObject).append(" 0 R ");
            ByteArrayOutputStream rgb = new ByteArrayOutputStream();
            int[] pixels = new int[page.getWidth() * page.getHeight()];
            page.getPixels(pixels, 0, page.getWidth(), 0, 0, page.getWidth(), page.getHeight());
            byte[] samples = new byte[pixels.length * 3];
            // Alpha is dropped, leaving three bytes per pixel in row order, as DeviceRGB with 8
            // bits per component expects.
            for (int p = 0; p < pixels.length; p++) {
                samples[3 * p] = (byte) Color.red(pixels[p]);
                samples[3 * p + 1] = (byte) Color.green(pixels[p]);
                samples[3 * p + 2] = (byte) Color.blue(pixels[p]);
            }
            // Closing the deflater flushes the compressed data before rgb is read below.
            try (DeflaterOutputStream deflate = new DeflaterOutputStream(rgb)) {
                deflate.write(samples);
            }
            // The cm operator scales the image's unit square to the page's width and height before
            // drawing it.
            String drawing = "q " + page.getWidth() + " 0 0 " + page.getHeight() + " 0 0 cm /Im Do Q";
            objects.add(("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + page.getWidth() + " " + page.getHeight()
                    + "] /Resources << /XObject << /Im " + (pageObject + 2) + " 0 R >> >> /Contents "
                    + (pageObject + 1) + " 0 R >>").getBytes(StandardCharsets.ISO_8859_1));
            objects.add(stream("", drawing.getBytes(StandardCharsets.ISO_8859_1)));
            objects.add(stream("/Type /XObject /Subtype /Image /Width " + page.getWidth() + " /Height " + page.getHeight()
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode ", rgb.toByteArray()));
        }
        // Added in front after the loop, so each object's list index plus one is its object
        // number.
        objects.add(0, "<< /Type /Catalog /Pages 2 0 R >>".getBytes(StandardCharsets.ISO_8859_1));
        objects.add(1, ("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>").getBytes(StandardCharsets.ISO_8859_1));

        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        pdf.write("%PDF-1.4\n".getBytes(StandardCharsets.ISO_8859_1));
        // The count includes the free object 0, hence size + 1.
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++) {
            // The offset is taken before the "obj" header is written, since the xref must point at
            // that header.
            xref.append(String.format("%010d 00000 n \n", pdf.size()));
            pdf.write(((i + 1) + " 0 obj\n").getBytes(StandardCharsets.ISO_8859_1));
            pdf.write(objects.get(i));
            pdf.write("\nendobj\n".getBytes(StandardCharsets.ISO_8859_1));
        }
        int xrefStart = pdf.size();
        pdf.write((xref + "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xrefStart + "\n%%EOF\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        // The whole file is built in memory and written to the stream in one call.
        out.write(pdf.toByteArray());
    }

    @Implementation
    protected void nativeClose(long document) {
        DOCUMENTS.remove(document);
    }

    /**
     * Length is the byte count of data as given; for images that is the compressed size.
     */
    private static byte[] stream(String dictionary, byte[] data) throws IOException {
        ByteArrayOutputStream object = new ByteArrayOutputStream();
        object.write(("<< " + dictionary + "/Length " + data.length + " >>\nstream\n").getBytes(StandardCharsets.ISO_8859_1));
        object.write(data);
        object.write("\nendstream".getBytes(StandardCharsets.ISO_8859_1));
        return object.toByteArray();
    }
}
