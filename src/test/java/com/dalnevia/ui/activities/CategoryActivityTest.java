/*
 * Checks the category screen against the test server. The fixture data is changed first so that 8
 * of 9 ringtones belong to the Classic category, one of them only through its Guitar subcategory.
 * The test then waits for the first page, scrolls to load the rest, and checks the adapter's
 * contents and the ad row. Finally it checks that back leads to the main screen when the screen
 * was opened from outside.
 */
package com.dalnevia.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalnevia.TestServer;
import com.dalnevia.model.Ringtone;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h320dp")
public class CategoryActivityTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void showsOnlyItsRingtonesPagedWithAnAdRowAndBackOpensMainWhenFromOutside() {
        // Ringtones 3-7 join "Guitar" (under "Classic") and a ninth joins "Classic": 8 of 9 are Classic's.
        JsonArray all = server.data().getAsJsonArray("ringtones");
        for (int i = 2; i < 7; i++) {
            all.get(i).getAsJsonObject().getAsJsonArray("categories").add(5);
        }
        // The ninth ringtone is a deep copy of the first with a new id, so it has the first one's
        // categories, which include Classic.
        JsonObject ninth = all.get(0).getAsJsonObject().deepCopy();
        ninth.addProperty("id", 9);
        all.add(ninth);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
                .putExtra("id", 1).putExtra("title", "Classic").putExtra("from", "outside");
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        // The first page holds 5 items and must be laid out before scrolling can load more.
        TestServer.waitFor(() -> category.adapter.getItemCount() == 5 && category.recyclerView.getChildCount() > 0);

        // Scrolling far past the end loads the next page; the adapter then holds 9 items, the 8
        // Classic ringtones followed by the ad row at index 8 with view type 4.
        category.recyclerView.scrollBy(0, 10000);
        TestServer.waitFor(() -> category.adapter.getItemCount() == 9);
        assertEquals(4, category.adapter.getItemViewType(8));
        Set<Integer> ids = new HashSet<>();
        // Order is not checked, only that the first 8 items are exactly the Classic ringtones with
        // ids 1 to 7 and 9.
        for (Ringtone r : category.items.subList(0, 8)) {
            ids.add(r.getId());
        }
        assertEquals(new HashSet<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 9)), ids);

        // Because the screen was opened with from set to outside, back starts MainActivity and
        // finishes.
        category.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(category).getNextStartedActivity().getComponent().getClassName());
        assertTrue(category.isFinishing());
    }
}
