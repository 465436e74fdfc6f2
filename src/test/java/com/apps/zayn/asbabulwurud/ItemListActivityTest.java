/*
 * Starts ItemListActivity fresh before each test and checks the two levels of its single ListView.
 * The first level lists chapters as "BAB n : name"; after a tap, the list shows that chapter's
 * titles. Tapping a title starts FullscreenActivity, Back steps from titles back to chapters, and
 * Back on the chapter list asks for confirmation before finishing.
 */
package com.apps.zayn.asbabulwurud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ItemListActivityTest {

    private ItemListActivity activity;
    private ListView list;
    private Toolbar toolbar;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(ItemListActivity.class).setup().get();
        list = activity.findViewById(R.id.lv_main);
        toolbar = activity.findViewById(R.id.toolbar);
    }

    private String row(int position) {
        return list.getAdapter().getItem(position).toString();
    }

    @Test
    public void startListsChaptersFromShippedDatabase() {
        assertEquals("Asbabul Wurud Hadist", toolbar.getTitle().toString());
        assertEquals("BAB 1 : Iman", row(0));
        assertEquals("BAB 6 : Akhlak", row(5));
    }

    private void tap(int position) {
        shadowOf(list).performItemClick(position);
    }

    @Test
    public void tappingChapterListsItsTitles() {
        tap(1);
        assertEquals("BAB 2 : Ilmu", toolbar.getTitle().toString());
        // The number before a title is not its row position: the first row of chapter 2 reads 3.
        assertEquals("3. Menuntut ilmu", row(0));
        assertEquals("4. Adab kepada guru", row(1));
        // The same titles are also kept on MyApplication, in list order and without their numbers.
        assertArrayEquals(new String[] {"Menuntut ilmu", "Adab kepada guru"},
                ((MyApplication) activity.getApplication()).get_daftar_judul());
    }

    @Test
    public void tappingTitleOpensItsEntry() {
        tap(1);
        tap(1);
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(FullscreenActivity.class.getName(), started.getComponent().getClassName());
        // The extra joins chapter, title and mode "list" with "::", the same form
        // FullscreenActivityTest builds by hand with mode "cari".
        assertEquals("Ilmu::Adab kepada guru::list", started.getStringExtra("item_id"));
    }

    @Test
    public void backFromTitlesRestoresChapterList() {
        tap(5);
        activity.onBackPressed();
        assertEquals("Asbabul Wurud Hadist", toolbar.getTitle().toString());
        assertEquals("BAB 6 : Akhlak", row(5));
        assertEquals(1, list.getSelectedItemPosition());
    }

    @Test
    public void backOnChapterListAsksBeforeLeaving() {
        activity.onBackPressed();
        // Back on the chapter list must show this dialog instead of finishing at once.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Apakah anda ingin keluar?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the dialog's queued click handling before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // The positive button on a second dialog must finish the activity, which the negative
        // button did not.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
