package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.ortiz.touchview.TouchImageView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;

/**
 * Shows a local PDF one page at a time as a bitmap in a zoomable view, with previous and next
 * buttons.
 */
public class CoursePDFOpener extends Dialog {

    private Context context;

    /**
     * Key for the index of the current page being displayed.
     */
    private static final String STATE_CURRENT_PAGE_INDEX = "current_page_index";

    /**
     * File descriptor of the PDF.
     */
    private FileDescriptor mFileDescriptor;
    /**
     * {@link android.graphics.pdf.PdfRenderer} to render the PDF.
     */
    private PdfRenderer mPdfRenderer;

    /**
     * Page that is currently shown.
     */
    private PdfRenderer.Page mCurrentPage;
    /**
     * {@link android.widget.ImageView} that shows a PDF page as a {@link android.graphics.Bitmap}
     */
    private TouchImageView mPDFImageView;
    /**
     * {@link android.widget.Button} to move to the previous page.
     */
    private Button mButtonPrevious;
    /**
     * {@link android.widget.Button} to move to the next page.
     */
    private Button mButtonNext;
    private String localFileName;

    private String socialFilePath = "";

    private String modulePath;

    private AppCompatImageView closePdf;

    public CoursePDFOpener(Context context, String localFileName) {
        super(context);
        this.context = context;
        this.localFileName = localFileName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfopener);
        ButterKnife.bind(this);

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        mPDFImageView = (TouchImageView) findViewById(R.id.pdfImage);
        mButtonPrevious = (Button) findViewById(R.id.previous);
        mButtonNext = (Button) findViewById(R.id.next);

        closePdf = (AppCompatImageView) findViewById(R.id.closePdf);

        mButtonPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button stays usable only while updateUi has enabled it, so the index stays
                // within the page range.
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
                dismiss();
            }
        });

        try {
            // This is the PdfRenderer we use to render the PDF.
            openRenderer(context);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "Error! " + e.getMessage(), Toast.LENGTH_SHORT).show();
            dismiss();
        }

        showPage(0);
    }

    private void openRenderer(Context context) throws IOException {
        // localFileName must be a file path, not a URI.
        File file = new File(localFileName);
        // This is the PdfRenderer we use to render the PDF.
        mPdfRenderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE));
    }

    /**
     * Closes the PdfRenderer and returns system resources it initially acquired.
     */
    private void closeRenderer() throws IOException {
        // The open page is closed before the renderer, since PdfRenderer allows only one open
        // page.
        if (null != mCurrentPage) {
            mCurrentPage.close();
        }
        if (null != mPdfRenderer) {
            mPdfRenderer.close();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (null == mPdfRenderer) {
            try {
                openRenderer(context);
            } catch (IOException e) {
                LogPrint.errorStack(e);
                dismiss();
                return;
            }
            showPage(0);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            closeRenderer();
        } catch (IOException e) {
            LogPrint.errorStack(e);
        }
        mCurrentPage = null;
        mPdfRenderer = null;
    }

    /**
     * Shows the specified page of the PDF.
     *
     * @param index The page index.
     */
    private void showPage(int index) {
        try {
            // Indexes past the last page are ignored. A negative index makes openPage throw, and
            // that is caught below.
            if (mPdfRenderer.getPageCount() <= index) {
                return;
            }
            // Close the current page before opening another one.
            if (null != mCurrentPage) {
                mCurrentPage.close();
            }
            // Use `openPage` to open a specific page in PDF.
            mCurrentPage = mPdfRenderer.openPage(index);
            // Important: the destination bitmap must be ARGB (not RGB).
            Bitmap bitmap = Bitmap.createBitmap(mCurrentPage.getWidth(), mCurrentPage.getHeight(), Bitmap.Config.ARGB_8888);
            // Here, we render the page onto the Bitmap.
            // To render a portion of the page, use the second and third parameter. Pass nulls to get the default result.
            // Pass either RENDER_MODE_FOR_DISPLAY or RENDER_MODE_FOR_PRINT for the last parameter.
            mCurrentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            // We are ready to show the Bitmap to user.
            mPDFImageView.setImageBitmap(bitmap);
            updateUi();
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * Updates the state of 2 control buttons in response to the current page index.
     */
    private void updateUi() {
        int index = mCurrentPage.getIndex();
        int pageCount = mPdfRenderer.getPageCount();
        // With 5 pages at index 4, Next is disabled because 5 < 5 is false.
        mButtonPrevious.setEnabled(0 != index);
        mButtonNext.setEnabled(index + 1 < pageCount);
    }

}
