/*
 * Opens News and Updates from the social section, filters it by a search term, and taps the
 * remaining item's image to reach the media screen.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;

public class NewsUpdateActivityTest extends AppTest {

    /** The news from the server; a search shows the matching item, whose image opens. */
    @Test
    public void searchResultOpensItsImage() throws Exception {
        Activity news = ActivitySocialTest.fromSocial(R.id.cardNewsUpdate);
        assertTrue(AppHost.visibleTexts(news).contains("Town hall with the leadership team"));

        // The filter runs on the search icon's click, not on typing, so both steps are needed. The
        // lower-case term must still match the capitalised title.
        AppHost.type(news, R.id.newsSearch, "pune");
        AppHost.click(news, R.id.newsSearchImage);
        assertTrue(AppHost.visibleTexts(news).contains("New branch opens in Pune"));
        assertFalse(AppHost.visibleTexts(news).contains("Town hall with the leadership team"));

        ViewPager pager = news.findViewById(R.id.newsViewPager);
        // Child 0 is the pager's first page, which after the search is the matching item.
        Activity media = AppHost.tap(news, pager.getChildAt(0).findViewById(R.id.newsImageView));
        assertEquals(OpenMediaActivity.class, media.getClass());
    }
}
