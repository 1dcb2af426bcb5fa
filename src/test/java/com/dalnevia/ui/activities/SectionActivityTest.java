/*
 * Robolectric tests for SectionActivity opened for section id 1. The first test checks that the
 * test server's categories for that section are listed in order, and that tapping a row starts
 * CategoryActivity with that category's id. The second test adds categories until the list
 * overflows a short screen. It then checks that a reload started just before a scroll leaves the
 * adapter with exactly one copy of each row.
 */
package com.dalnevia.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.dalnevia.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import setjio.dalnevia.R;

@RunWith(RobolectricTestRunner.class)
public class SectionActivityTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void listsTheSectionsCategoriesThatOpen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SectionActivity.class).putExtra("id", 1).putExtra("title", "Classic");
        SectionActivity section = Robolectric.buildActivity(SectionActivity.class, intent).setup().get();
        TestServer.waitFor(() -> section.recyclerView.getChildCount() == 2);
        assertEquals("Piano", ((TextView) section.recyclerView.getChildAt(0).findViewById(R.id.text_view_item_category_title)).getText().toString());
        assertEquals("Guitar", ((TextView) section.recyclerView.getChildAt(1).findViewById(R.id.text_view_item_category_title)).getText().toString());

        // The second row is the one titled Guitar, so the started intent must carry id 5.
        section.recyclerView.getChildAt(1).findViewById(R.id.card_view_item_category).performClick();
        Intent category = shadowOf(section).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(5, category.getIntExtra("id", 0));
    }

    /**
     * The 320dp-tall screen qualifier means five rows do not all fit, so the scroll below actually
     * moves the list and recycles rows.
     */
    @Test
    @Config(qualifiers = "h320dp")
    public void listScrolledWhileAReloadIsPendingStaysWhole() {
        // Three more categories under "Classic": five rows, more than the screen holds.
        JsonArray categories = server.data().getAsJsonArray("categories");
        for (int i = 0; i < 3; i++) {
            // Each copy keeps every field of entry 4 but takes a new id, 20, 21 or 22, so the
            // server serves it as a separate category.
            JsonObject extra = categories.get(4).getAsJsonObject().deepCopy();
            extra.addProperty("id", 20 + i);
            categories.add(extra);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SectionActivity.class).putExtra("id", 1).putExtra("title", "Classic");
        SectionActivity section = Robolectric.buildActivity(SectionActivity.class, intent).setup().get();
        // Both conditions are needed: the items must be loaded and the list must have laid out at
        // least one row before the reload is triggered.
        TestServer.waitFor(() -> section.items.size() == 5 && section.recyclerView.getChildCount() > 0);

        // A second load is started and the list is scrolled to the bottom before that load
        // answers. The adapter is therefore refilled while most rows are off screen, and the item
        // count must still be exactly 5 once refreshing stops.
        section.loadSection();
        section.recyclerView.scrollBy(0, 10000);
        TestServer.waitFor(() -> section.items.size() == 5 && !section.refreshLayout.isRefreshing());
        assertEquals(5, section.sectionAdapter.getItemCount());
    }
}
