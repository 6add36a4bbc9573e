/*
 * From the social screen's articles card, picks the category at index 1, searches its topics for
 * "first", opens the first topic left and checks the article's title and body text.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;

public class InterestingArticleActivityTest extends AppTest {

    /** A category shows its topics; a search narrows them; a found topic opens its article. */
    @Test
    public void searchedTopicOpensArticle() throws Exception {
        Activity articles = ActivitySocialTest.fromSocial(R.id.cardInterestingArticle);
        assertTrue(AppHost.visibleTexts(articles).contains("Customer Service"));

        // The category at index 1 is the one whose topics include "Handling a complaint".
        ActivitySocialTest.clickRow(articles, articles.findViewById(R.id.recycleArticleCategories), 1);
        assertTrue(AppHost.visibleTexts(articles).contains("Handling a complaint"));

        ActivitySocialTest.searchWithIcon(articles, R.id.editSearchArticleTopic, "first");
        // Searching for "first" hides the topic that does not match.
        assertFalse(AppHost.visibleTexts(articles).contains("Handling a complaint"));

        // After filtering, index 0 is the matching topic.
        ActivitySocialTest.clickRow(articles, articles.findViewById(R.id.recycleArticleTopic), 0);
        assertTrue(AppHost.visibleTexts(articles).contains("The first five minutes"));
        assertTrue(AppHost.visibleTexts(articles).contains("Greet the customer by name and ask what brought them in today."));
    }
}
