/*
 * Checks under Robolectric the rows that CustomList builds. Each row is requested directly through
 * getView with a ListView as its parent, and the test then reads the row's two text views, their
 * text sizes and its background colour. One case gives two Arab and two Indo strings; the other
 * passes null for both arrays.
 */
package com.apps.zayn.asbabulwurud;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomListTest {

    /**
     * The plain Activity gives CustomList a context whose resources hold the sepia colours that
     * the rows are compared against.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ListView list = new ListView(activity);

    /**
     * Passing null as the recycled view means no earlier row is offered for reuse, so each check
     * sees a row built for that position alone.
     */
    private View row(CustomList adapter, int position) {
        return adapter.getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private int background(View row) {
        // The cast requires the row background to be a ColorDrawable; any other drawable makes the
        // test fail with ClassCastException.
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    @Test
    public void rowsShowArabOverIndoInAlternatingColours() {
        CustomList adapter = new CustomList(activity, new String[] {"alif", "ba"}, new String[] {"satu", "dua"});
        list.setAdapter(adapter);
        assertEquals(2, list.getCount());
        View first = row(adapter, 0);
        View second = row(adapter, 1);
        assertEquals("alif", text(first, R.id.textViewName));
        assertEquals("satu", text(first, R.id.textViewDesc));
        assertEquals("dua", text(second, R.id.textViewDesc));
        assertEquals(30f, ((TextView) first.findViewById(R.id.textViewName)).getTextSize(), 0.01f);
        assertEquals(18f, ((TextView) first.findViewById(R.id.textViewDesc)).getTextSize(), 0.01f);
        // Position 0 is expected in sepia and position 1 in sepia2, so the row colour alternates
        // by index.
        assertEquals(activity.getResources().getColor(R.color.sepia), background(first));
        assertEquals(activity.getResources().getColor(R.color.sepia2), background(second));
    }

    @Test
    public void nullArabKeepsColoursWithoutText() {
        // With both arrays null, the adapter is still asked for position 1. It must return a row
        // coloured sepia2 with empty name text rather than throw.
        CustomList adapter = new CustomList(activity, null, null);
        list.setAdapter(adapter);
        View second = row(adapter, 1);
        assertEquals(activity.getResources().getColor(R.color.sepia2), background(second));
        assertEquals("", text(second, R.id.textViewName));
    }
}
