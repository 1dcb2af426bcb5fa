/*
 * Robolectric tests that open SearchActivity with a query extra and use TestServer.waitFor to wait
 * for the test server's results before checking the result list and the ad container. The
 * TestServer rule applies to each test. One test turns on the global AdConstants.showBanner flag
 * and turns it back off in a finally block.
 */
package com.dalnevia.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnevia.TestServer;
import com.dalnevia.local_ad.AdConstants;

import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import setjio.dalnevia.R;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public TestServer server = new TestServer();

    /**
     * Builds the activity through create, start and resume with the query in the "query" extra.
     * Results arrive later than setup returns, so callers must wait before reading the list.
     */
    private SearchActivity search(String query) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("query", query);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    @Test
    public void findsByTitleAndByTag() {
        // "beep" is Pop Beep's title and a tag of Wake Up Alarm and Sam Tone.
        SearchActivity search = search("beep");
        TestServer.waitFor(() -> search.resultsList.getChildCount() == 3);
        Set<String> titles = new HashSet<>();
        // Titles are gathered into a set because the tests check which three rows appear, not the
        // order the server returns them in.
        for (int i = 0; i < 3; i++) {
            titles.add(((TextView) search.resultsList.getChildAt(i).findViewById(R.id.text_view_item_ringtone_title)).getText().toString());
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("Pop Beep", "Wake Up Alarm", "Sam Tone")), titles);
        // With showBanner left false, nothing is added to the ad container.
        assertEquals(0, ((LinearLayout) search.findViewById(R.id.l_adview)).getChildCount());
    }

    @Test
    public void anUnknownWordShowsTheEmptyViewAndTheBannerWhenSwitchedOn() {
        // The flag is static, so it must be set before the activity is built for the banner to be
        // added.
        AdConstants.showBanner = true;
        try {
            SearchActivity search = search("zzz");
            TestServer.waitFor(() -> search.emptyImage.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, search.resultsList.getVisibility());
            assertEquals(View.GONE, search.errorLayout.getVisibility());
            assertTrue(((LinearLayout) search.findViewById(R.id.l_adview)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        } finally {
            // Resetting the static flag keeps the banner from reaching later tests that run in the
            // same process.
            AdConstants.showBanner = false;
        }
    }
}
