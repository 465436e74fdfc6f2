/*
 * Multidex application that holds the current title array, so the list screen and later screens
 * can share it.
 */
package com.apps.zayn.asbabulwurud;

import android.support.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication {

    public String[] get_daftar_judul() {
        return daftar_judul;
    }

    public void set_daftar_judul(String[] daftar_judul) {
        this.daftar_judul = daftar_judul;
    }

    public String[] daftar_judul;

}
