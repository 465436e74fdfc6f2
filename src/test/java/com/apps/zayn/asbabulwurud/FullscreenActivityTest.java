/*
 * Drives FullscreenActivity in two ways. One is the way a user reaches it: tapping a chapter and
 * then a title in ItemListActivity, then starting the intent that the tap records. The other uses
 * a hand-built item id ending in "cari". Tests read the title bar text and the HTML last loaded
 * into the WebView, and press prev and next to page through the chapter.
 */
package com.apps.zayn.asbabulwurud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FullscreenActivityTest {

    /**
     * Kept so a test can move the activity through later lifecycle steps, such as destroy, after
     * open.
     */
    private ActivityController<FullscreenActivity> controller;
    private FullscreenActivity activity;

    /** Taps the chapter and then the title on the chapter list, and opens what that starts. */
    private void openFromList(int chapter, int title) {
        ListView list = Robolectric.buildActivity(ItemListActivity.class).setup().get()
                .findViewById(R.id.lv_main);
        // The first click replaces the chapter rows with that chapter's titles, so the second
        // click picks a title, not a chapter.
        shadowOf(list).performItemClick(chapter);
        shadowOf(list).performItemClick(title);
        // Robolectric only records the started intent, so it is taken from the application's queue
        // and the activity is built from it here.
        open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private void open(Intent intent) {
        controller = Robolectric.buildActivity(FullscreenActivity.class, intent).setup();
        activity = controller.get();
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.tv_action_bars)).getText().toString();
    }

    private String page() {
        WebView page = activity.findViewById(R.id.wv_detail);
        // Reads back what the activity passed to loadDataWithBaseURL, so the checks see the raw
        // HTML string.
        return shadowOf(page).getLastLoadDataWithBaseURL().data;
    }

    private void click(int button) {
        activity.findViewById(button).performClick();
    }

    @Test
    public void showsTappedEntryWithHeadingsShrunk() {
        openFromList(1, 0);
        assertEquals("Menuntut ilmu", title());
        assertTrue(page().contains("<h2>Sebab Menuntut ilmu</h2>"));
        // The entry's heading must appear as h2, and no h1 may remain anywhere in the page.
        assertFalse(page().contains("h1"));
    }

    @Test
    public void nextAndPrevStepThroughChapter() {
        openFromList(1, 0);
        // Chapter 2 holds two titles in the list, so from the first entry prev shows a toast, and
        // next moves once before it hits the end.
        click(R.id.btn_prev);
        assertEquals("Anda sudah berada di awal bab", ShadowToast.getTextOfLatestToast());
        click(R.id.btn_next);
        assertEquals("Adab kepada guru", title());
        assertTrue(page().contains("Sebab Adab kepada guru"));
        click(R.id.btn_next);
        assertEquals("Anda sudah berada di akhir bab", ShadowToast.getTextOfLatestToast());
        click(R.id.btn_prev);
        assertEquals("Menuntut ilmu", title());
        assertTrue(page().contains("Sebab Menuntut ilmu"));
    }

    @Test
    public void searchModeShowsEntryWithoutPaging() {
        // The id joins chapter, title and mode with "::". Mode "cari" must show the entry with
        // both paging buttons invisible.
        open(new Intent(RuntimeEnvironment.getApplication(), FullscreenActivity.class)
                .putExtra(FullscreenActivity.ARG_ITEM_ID, "Zakat::Sedekah diam-diam::cari"));
        assertEquals("Sedekah diam-diam", title());
        assertTrue(page().contains("Sebab Sedekah diam-diam"));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_prev).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_next).getVisibility());
    }

    @Test
    public void closingTheEntryClosesItsDatabase() {
        openFromList(1, 0);
        controller.destroy();
        // activity.db.db is the SQLite handle behind the shown entry, and destroying the activity
        // must close it.
        assertFalse(activity.db.db.isOpen());
    }
}
