package com.apps.zayn.asbabulwurud.dummy;

/**
 * Holds only the item type that ItemDetailFragment declares its field with.
 */
public class DummyContent {

    public static class DummyItem {
    }
}
