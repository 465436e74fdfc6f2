package com.apps.zayn.asbabulwurud;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the SQLite database shipped in the assets. createDataBase copies it to the app's database
 * folder when no copy is there yet; update_database replaces that copy with the one from the assets.
 */
public class Connection extends SQLiteOpenHelper {

    private static final String DB_NAME = "asbabulwurud.db";
    private final Context context;

    public Connection(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    public void createDataBase() throws IOException {
        if (!checkDataBase()) {
            copyDataBase();
        }
    }

    public boolean checkDataBase() {
        return context.getDatabasePath(DB_NAME).exists();
    }

    public SQLiteDatabase openDataBase() {
        return getWritableDatabase();
    }

    public void update_database() {
        close();
        context.deleteDatabase(DB_NAME);
        try {
            copyDataBase();
        } catch (IOException e) {
            throw new RuntimeException("Cannot copy the database from the assets", e);
        }
    }

    private void copyDataBase() throws IOException {
        File file = context.getDatabasePath(DB_NAME);
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
    }

    // The tables come with the copied file.
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
