/*
 * Displays a local PDF one page at a time as a zoomable bitmap, with previous, next and close
 * buttons. The file path comes from the COURSE_PDF_PATH extra. openRenderer opens the file in
 * onCreate and again in onRestart, and closeRenderer releases it in onStop after the current page
 * index has been saved. showPage is the one path for drawing: it closes the open page, opens the
 * requested one, renders it to a bitmap, and lets updateUi enable the buttons for the new
 * position. The methods share mCurrentPage and mPdfRenderer, and closeRenderer leaves both null
 * while the activity is stopped.
 */
package com.zennenor.empoweredtls.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.ortiz.touchview.TouchImageView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;

public class CoursePdfOpenerActivity extends AppCompatActivity {

    private static final String STATE_CURRENT_PAGE_INDEX = "current_page_index";
    private String localFileName;
    private PdfRenderer mPdfRenderer;
    private Button mButtonPrevious;
    private Button mButtonNext;
    private PdfRenderer.Page mCurrentPage;
    private FileDescriptor mFileDescriptor;
    private TouchImageView mPDFImageView;
    private AppCompatImageView closePdf;
    /**
     * The page shown when onStop ran, restored by onRestart; it stays 0 if no page was open.
     */
    private int mStoppedPageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_pdf_opener);
        ButterKnife.bind(this);

        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        if (getIntent().hasExtra("COURSE_PDF_PATH")) {
            localFileName = getIntent().getStringExtra("COURSE_PDF_PATH");
        }
        mPDFImageView = findViewById(R.id.pdfImage);
        mButtonPrevious = findViewById(R.id.previous);
        mButtonNext = findViewById(R.id.next);
        closePdf = findViewById(R.id.closePdf);

        // Bind events.
        mButtonPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // updateUi disables this button on page 0, so a negative index is not normally
                // requested; if one were, openPage would throw and the catch in showPage would log
                // it.
                showPage(mCurrentPage.getIndex() - 1);
            }
        });

        mButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPage(mCurrentPage.getIndex() + 1);
            }
        });

        closePdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // On failure the user sees the message and the activity finishes, but showPage(0) below
        // still runs, and its catch absorbs the missing renderer.
        try {
            openRenderer(this);
        } catch (IOException e) {
            LogPrint.errorStack(e);
            Toast.makeText(this, "Error! " + e.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        }
        showPage(0);
    }

    private void openRenderer(Context context) throws IOException {
        File file = new File(localFileName);
        // The renderer takes ownership of the descriptor and closes it when the renderer itself is
        // closed.
        mPdfRenderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE));
    }

    /**
     * The page has to be closed before its renderer; both fields are nulled so that later calls
     * see nothing open.
     */
    private void closeRenderer() throws IOException {
        if (null != mCurrentPage) {
            mCurrentPage.close();
            mCurrentPage = null;
        }
        if (null != mPdfRenderer) {
            mPdfRenderer.close();
            mPdfRenderer = null;
        }
    }

    private void showPage(int index) {
        try {
            // Only the upper bound is checked: with 5 pages, index 5 returns early and leaves the
            // current page on screen.
            if (mPdfRenderer.getPageCount() <= index) {
                return;
            }
            // Close the current page before opening another one.
            if (null != mCurrentPage) {
                // PdfRenderer allows only one open page at a time, and openPage throws while
                // another page is still open.
                mCurrentPage.close();
            }
            // Use `openPage` to open a specific page in PDF.
            mCurrentPage = mPdfRenderer.openPage(index);

            // The bitmap is sized in page points, one pixel each; a 612 by 792 page at 4 bytes per
            // pixel takes about 1.9 MB.
            Bitmap bitmap = Bitmap.createBitmap(mCurrentPage.getWidth(), mCurrentPage.getHeight(), Bitmap.Config.ARGB_8888);
            // A null clip and a null transform draw the whole page scaled to fill the bitmap.
            mCurrentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

            mPDFImageView.setImageBitmap(bitmap);
            updateUi();
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    private void updateUi() {
        int index = mCurrentPage.getIndex();
        int pageCount = mPdfRenderer.getPageCount();
        // Next stays enabled while a later page exists: with 3 pages, index 2 gives 3 < 3, which
        // is false, so Next turns off on the last page.
        mButtonPrevious.setEnabled(0 != index);
        mButtonNext.setEnabled(index + 1 < pageCount);
    }

    @Override
    protected void onStop() {
        // The index is saved before closeRenderer nulls mCurrentPage.
        if (null != mCurrentPage) {
            mStoppedPageIndex = mCurrentPage.getIndex();
        }
        try {
            closeRenderer();
        } catch (IOException e) {
            LogPrint.errorStack(e);
        }
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            // A new renderer is needed because onStop closed the old one; if opening fails it is
            // only logged, and showPage then fails quietly inside its own catch.
            openRenderer(this);
        } catch (IOException e) {
            LogPrint.errorStack(e);
        }
        showPage(mStoppedPageIndex);
    }
}
