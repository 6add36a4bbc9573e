/*
 * Shows one article's text with markup tags stripped out. onCreateView reads the topic name and
 * the raw description from the arguments bundle. It sets the topic name as the host activity's
 * toolbar title and puts the filtered text into the bound text view.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.view.InterestingArticleActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**This Fragment is for Topic Article Description.
 * @see InterestingArticleActivity
 **/

public class FragmentlArticleDescription extends Fragment {
    private static final String TAG = "FragmentlArticleDescription";
    View rootview;
    @BindView(R.id.articleDescription)
    AppCompatTextView txtArticleDescription;
    /**
     * A reluctant match runs from each "<" to the nearest ">" on the same line and needs at least
     * one character between them. For example, "<p>Hi <b>there</b></p>" becomes "Hi there", while
     * "<>" and entities such as "&amp;" are kept.
     */
    private static final Pattern REMOVE_TAGS = Pattern.compile("<.+?>");


    public FragmentlArticleDescription() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootview = inflater.inflate(R.layout.fragment_article_details, container, false);
        ButterKnife.bind(this, rootview);
        Bundle bundle = getArguments();
        // The keys "articleTopicName" and "articleDesc" must be supplied. The host must be an
        // InterestingArticleActivity, or the cast throws ClassCastException.
        if (getArguments() != null) {
            ((InterestingArticleActivity) getActivity()).setToolbarTitle(bundle.getString("articleTopicName"));
            String filterStr = removeTags(bundle.getString("articleDesc"));
            txtArticleDescription.setText(filterStr);
        }
        return rootview;
    }

    /*
    It will remove tags from string or description
     */
    public String removeTags(String string) {
        // Null or empty input is returned as is, without running the matcher.
        if (string == null || string.length() == 0) {
            return string;
        }
        Matcher m = REMOVE_TAGS.matcher(string);
        return m.replaceAll("");
    }
}
