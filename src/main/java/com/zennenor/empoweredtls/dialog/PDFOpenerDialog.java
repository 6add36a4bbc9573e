package com.zennenor.empoweredtls.dialog;

import android.app.Activity;

/**
 * The name CoursePlayerActivity opens a course's local PDF under. It is the paged PDF dialog of
 * CoursePDFOpener, with the same constructor: the activity and the PDF's absolute file path.
 */
public class PDFOpenerDialog extends CoursePDFOpener {

    public PDFOpenerDialog(Activity context, String localFileName) {
        super(context, localFileName);
    }
}
