/*
 * Tests DB against the database shipped in the assets. Starting ItemListActivity must replace a
 * stale copy that has an old schema. search and cari must find entries and mark matched words with
 * ForegroundColorSpan, and each query must leave its cursor closed. getDaftar must begin with
 * "All". Each test opens its own DB through cekDB on the Robolectric application context.
 */
package com.apps.zayn.asbabulwurud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private DB openDB() {
        DB db = new DB();
        db.cekDB(context);
        return db;
    }

    /**
     * Collects the text under every ForegroundColorSpan in the order getSpans returns them, so a
     * test can compare exactly which words were coloured.
     */
    private static List<String> highlighted(Spanned text) {
        List<String> words = new ArrayList<>();
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            words.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        }
        return words;
    }

    @Test
    public void outdatedCopyIsReplacedAtStart() {
        // Writes a database that holds only a surat table at the path the app copies to, so the
        // app starts with a copy that exists but is outdated.
        File copy = context.getDatabasePath("asbabulwurud.db");
        copy.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(copy, null);
        old.execSQL("CREATE TABLE surat (no INTEGER, nama TEXT)");
        old.close();

        ListView list = Robolectric.buildActivity(ItemListActivity.class).setup().get()
                .findViewById(R.id.lv_main);
        // The first chapter row can only read "BAB 1 : Iman" if the start replaced this copy with
        // the shipped file.
        assertEquals("BAB 1 : Iman", list.getAdapter().getItem(0).toString());
        assertTrue(openDB().isUpdated());
    }

    @Test
    public void searchMatchesWordsInOrderAndHighlightsEach() {
        DB db = openDB();
        // With false, the words must occur in the given order but need not be adjacent. "orang
        // sabar" hits two entries, which getPosisiCari reports as pairs {1,1} and {2,7}; the first
        // result's heading "Al-Fatihah : 1" matches the first pair.
        Spanned[] found = db.search(0, "orang sabar", false);
        assertEquals(2, db.getJumlahHasil());
        assertArrayEquals(new int[][] {{1, 1}, {2, 7}}, db.getPosisiCari());
        assertEquals("Al-Fatihah : 1", found[0].toString().trim().split("\n")[0]);
        assertEquals(Arrays.asList("orang", "sabar"), highlighted(found[1]));
        // A double space must give the same text and highlights as a single space, so the gap is
        // not treated as an extra search word.
        Spanned[] spaced = db.search(0, "orang  sabar", false);
        assertEquals(found[1].toString(), spaced[1].toString());
        assertEquals(Arrays.asList("orang", "sabar"), highlighted(spaced[1]));
        // Reversing the two words finds nothing, which shows that word order matters in this mode.
        assertEquals(0, db.search(0, "sabar orang", false).length);
    }

    @Test
    public void searchMatchesPhraseWithinOneSurah() {
        DB db = openDB();
        // With true, the words must appear together as one phrase. The first argument 0 yields
        // both hits, while 2 keeps only the hit at {2,7}.
        assertEquals(2, db.search(0, "yang sabar", true).length);
        assertEquals(0, db.search(0, "orang sabar", true).length);
        Spanned[] found = db.search(2, "yang sabar", true);
        assertEquals(1, db.getJumlahHasil());
        assertArrayEquals(new int[][] {{2, 7}}, db.getPosisiCari());
        assertEquals(Arrays.asList("yang sabar"), highlighted(found[0]));
        assertEquals("Al-Baqarah : 7", found[0].toString().trim().split("\n")[0]);
    }

    @Test
    public void cariGivesSurahNamesOrKosong() {
        DB db = openDB();
        assertEquals("Al-Baqarah", db.cari("berilmu")[0].toString());
        assertEquals("Al-Fatihah", db.cari("contoh buatan")[0].toString());
        // When nothing matches, cari returns a one-element array holding "--KOSONG--" instead of
        // an empty array.
        Spanned[] none = db.cari("tidak ada");
        assertEquals(1, none.length);
        assertEquals("--KOSONG--", none[0].toString());
    }

    @Test
    public void queriesCloseTheirCursors() {
        DB db = openDB();
        db.getDetail("Iman", "Niat yang ikhlas");
        // cursor is the field the last query used, and getDetail, search and cari must each leave
        // it closed.
        assertTrue(db.cursor.isClosed());
        db.search(0, "orang sabar", false);
        assertTrue(db.cursor.isClosed());
        db.cari("berilmu");
        assertTrue(db.cursor.isClosed());
    }

    @Test
    public void daftarStartsWithAllThenDistinctNames() {
        assertArrayEquals(new String[] {"All", "Hadist", "Tafsir"}, openDB().getDaftar());
    }
}
