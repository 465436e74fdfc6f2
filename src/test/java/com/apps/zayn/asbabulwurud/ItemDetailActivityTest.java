/*
 * Opens ItemDetailActivity with an item id of chapter and title joined by a single colon. It
 * checks the spanned detail text, the HTML in the embedded ItemDetailFragment's WebView, Up and
 * Back navigation, an entry that does not exist, and that destroy closes both database handles.
 * Activities are built as UpRecordingActivity so the Up intent can be inspected.
 */
package com.apps.zayn.asbabulwurud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ItemDetailActivityTest {

    /** Records the Up intent, which Robolectric's host does not carry out. */
    public static class UpRecordingActivity extends ItemDetailActivity {
        Intent upIntent;

        @Override
        public boolean navigateUpTo(Intent upIntent) {
            this.upIntent = upIntent;
            return true;
        }
    }

    private ActivityController<UpRecordingActivity> controller;

    private UpRecordingActivity open(String itemId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity.class)
                .putExtra(ItemDetailActivity.ARG_ITEM_ID, itemId);
        controller = Robolectric.buildActivity(UpRecordingActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void showsEntryWithQuotedPassageInGreenAndFragment() {
        ItemDetailActivity activity = open("Iman:Niat yang ikhlas");
        Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.tv_detail)).getText();
        String shown = text.toString();
        assertTrue(shown.contains("Iman") && shown.contains("Niat yang ikhlas"));
        assertTrue(shown.contains("Asbabun Nuzul") && shown.contains("Contoh buatan untuk bab Iman nomor 1"));
        // Takes the first colour span, which must cover the quoted passage including its curly
        // quotes.
        ForegroundColorSpan green = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        // 0xFF004600 is the opaque ARGB form of #004600, the colour that the fragment's font tag
        // uses.
        assertEquals(0xFF004600, green.getForegroundColor());
        assertEquals("\u2018Aku ingin belajar tentang niat yang ikhlas\u2019",
                shown.substring(text.getSpanStart(green), text.getSpanEnd(green)));

        WebView fragmentPage = (WebView) activity.getSupportFragmentManager()
                .findFragmentById(R.id.item_detail_container).getView();
        String markup = shadowOf(fragmentPage).getLastLoadDataWithBaseURL().data;
        assertTrue(markup.contains("<h3>Iman</h3>"));
        // The fragment shows the same passage as HTML, bold inside a font tag, rather than as
        // spans.
        assertTrue(markup.contains("<font color='#004600'><b>\u2018Aku ingin belajar tentang niat yang ikhlas\u2019</b></font>"));
    }

    @Test
    public void upGoesToChapterListAndBackFinishes() {
        UpRecordingActivity activity = open("Iman:Niat yang ikhlas");
        // Clicks the home item, as the toolbar's Up arrow would.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(ItemListActivity.class.getName(), activity.upIntent.getComponent().getClassName());
        // Up alone must not finish the activity; only the Back press that follows does.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownEntryShowsEmptyFields() {
        // With no matching row, only the fixed "Asbabun Nuzul" label remains after trimming, so
        // the other fields must come out empty.
        TextView detail = open("Tidak ada:Judul lain").findViewById(R.id.tv_detail);
        assertEquals("Asbabun Nuzul", detail.getText().toString().trim());
    }

    @Test
    public void closingTheEntryClosesItsDatabases() {
        ItemDetailActivity activity = open("Iman:Niat yang ikhlas");
        // The fragment is fetched before destroy so that its database handle can still be checked
        // afterwards.
        ItemDetailFragment fragment = (ItemDetailFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.item_detail_container);
        controller.destroy();
        assertFalse(activity.db.db.isOpen());
        // The activity and its fragment each hold their own DB, and destroy must close both.
        assertFalse(fragment.db.db.isOpen());
    }
}
