/*
 * Hosts FragmentInterestingArticle under a custom toolbar and lets callers set its title text.
 * onCreate binds the views, blocks screenshots when the global flag is on, and slides the fragment
 * into its container; setToolbarTitle changes the title view afterwards.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.zennenor.empoweredtls.view.fragment.FragmentInterestingArticle;
import com.google.android.material.appbar.AppBarLayout;

public class InterestingArticleActivity extends ActivityBase {

    @BindView(R.id.imgArticleBack)
    AppCompatImageView imgArticleBackArrow;
    @BindView(R.id.textAricleTitle)
    AppCompatTextView textArticleTitle;
    @BindView(R.id.toolbarArticle)
    Toolbar toolbar;
    @BindView(R.id.appBar)
    AppBarLayout appBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interesting_article);
        // Must run after setContentView so the title view is bound before setToolbarTitle can use
        // it.
        ButterKnife.bind(this);
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The container is replaced on every onCreate, including recreation after a configuration
        // change, so a new fragment takes the place of any restored one.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_enter, R.anim.fragment_slide_exit);
        transaction.replace(R.id.interestingArticleFrag,new FragmentInterestingArticle());

        // commit schedules the change rather than applying it at once, so the fragment is attached
        // after onCreate returns.
        transaction.commit();
    }

    /**
     * Writes straight to the bound title view, so it works only after onCreate has bound the
     * views.
     */
    public void setToolbarTitle(String title){
        textArticleTitle.setText(title);
    }
}
