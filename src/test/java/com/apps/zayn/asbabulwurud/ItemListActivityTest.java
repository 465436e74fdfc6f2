package com.apps.zayn.asbabulwurud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
