/*
 * Opens Publications from the social section, narrows the list with the search field's icon, and
 * opens a matching row in the PDF viewer, identified by the downloaded file name.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;

import java.io.File;

public class PublicationActivityTest extends AppTest {

    /** A search lists the matching publications; a tap downloads one and opens it. */
    @Test
    public void searchedPublicationOpens() throws Exception {
        Activity publications = ActivitySocialTest.fromSocial(R.id.cardPublication);
        RecyclerView list = publications.findViewById(R.id.recyclePublication);
        assertTrue(ActivitySocialTest.rows(list).contains("Annual Review"));

        // searchWithIcon types the term and taps the search icon, so the filter runs on submit.
        ActivitySocialTest.searchWithIcon(publications, R.id.searchPublication, "insight");
        // The same RecyclerView is read again: its rows change in place, with no new screen.
        assertFalse(ActivitySocialTest.rows(list).contains("Annual Review"));

        // Row 1 of the filtered list is expected to be volume 13.
        Activity viewer = ActivitySocialTest.clickRow(publications, list, 1);
        assertEquals(PDFOpenerActivity.class, viewer.getClass());
        assertEquals("insight-vol-13.pdf", new File(viewer.getIntent().getStringExtra("SocialFile")).getName());
    }
}
