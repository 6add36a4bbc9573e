/*
 * Opens the central library from the social screen and checks its book list through that test's
 * helpers: three books at first, one after a category is chosen and one after a search. Opening
 * the book found starts the PDF viewer with a downloaded, non-empty file.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;

public class CentralLibraryActivityTest extends AppTest {

    /** A category lists its books, a search the matching ones; the found book downloads and opens. */
    @Test
    public void categoryAndSearchFindBooks() throws Exception {
        Activity library = ActivitySocialTest.fromSocial(R.id.cardCentralLibrary);
        RecyclerView books = library.findViewById(R.id.recycleCentralLibrary);
        assertEquals(3, books.getAdapter().getItemCount());

        ActivitySocialTest.choose(library, R.id.spinnerSelectLibraryBook, "Finance");
        // The category and the search each leave a single book, so each expected list holds one
        // book's title, author and language.
        assertEquals(Arrays.asList("Numbers that Matter", "S. Gupta", "Hindi"), ActivitySocialTest.rows(books));

        ActivitySocialTest.searchWithIcon(library, R.id.searchCentralBook, "care");
        assertEquals(Arrays.asList("Selling with Care", "A. Thomas", "English"), ActivitySocialTest.rows(books));

        Activity viewer = ActivitySocialTest.clickRow(library, books, 0);
        assertEquals(PDFOpenerActivity.class, viewer.getClass());
        // The viewer gets the downloaded file's path as an extra; its name and non-zero length
        // show the download finished.
        File file = new File(viewer.getIntent().getStringExtra("SocialFile"));
        assertEquals("selling-with-care.pdf", file.getName());
        assertTrue(file.length() > 0);
    }
}
