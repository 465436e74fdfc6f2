/*
 * Returns a new, empty HashMap on each call; ctx is never read.
 */
package com.apps.zayn.asbabulwurud;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

public class ExpandableListDataPump {
    public static HashMap<String, List<String>> getData(Context ctx) {
        HashMap<String, List<String>> expandableListDetail = new HashMap<String, List<String>>();


        return expandableListDetail;
    }
}
