/*
 * Shows a banner ad and a list that switches between chapters and the titles of one chapter, using
 * tipe_list to decide what a tap and the back key do. Tapping a chapter parses its name from the
 * row's HTML, loads that chapter's titles from the database and swaps the adapter. Tapping a title
 * starts FullscreenActivity with the chapter name and title packed into one extra. Back from the
 * title list restores the chapters, and back from the chapter list asks before finishing.
 */
package com.apps.zayn.asbabulwurud;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Shows the list of chapters (bab); tapping a chapter shows its titles (judul),
 * and tapping a title opens it in {@link FullscreenActivity}.
 */
public class ItemListActivity extends AppCompatActivity
{
    private boolean mTwoPane;

    private ArrayAdapter<CharSequence> arrayAdapter;
    private ListView lv_main;
    private CheckBox cb_search;
    private EditText et_search;
    private EditText e_cari;
    private Spanned[] daftar_bab;
    private DB db;
    private ListView lv_search_result;
    private ArrayAdapter<CharSequence> arrayAdapter2;
    private String[] posisi_judul;
    private Toolbar toolbar;
    private String[] global_daftar_judul;
    /**
     * Zero while chapters are shown; otherwise the 1-based number of the open chapter, used in the
     * toolbar title and to restore the scroll position.
     */
    private int bab_aktif=0;
    /**
     * Holds "bab" or "judul"; the click handler and onBackPressed both branch on it, so every view
     * switch must update it.
     */
    private String tipe_list;
    private String nama_bab;
    private String mode="list";
    private int[][] posisi_cari;
    private int judul_aktif;
    private AdView mAdView;
    private FloatingActionButton fab;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_list);

        mAdView = (AdView) findViewById(R.id.adView_list);
        AdRequest adRequest = new AdRequest.Builder()
                                           .build();
        mAdView.loadAd(adRequest);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getTitle());


        tipe_list="bab";
        db = new DB();
        db.cekDB(getApplicationContext());

        // When isUpdated reports false, upgradeDB runs and cekDB is repeated before any list is
        // read.
        if(!db.isUpdated()){
            db.upgradeDB();
            db.cekDB(getApplicationContext());
        }


        daftar_bab = db.getDaftarBab();


        lv_main = (ListView) findViewById(R.id.lv_main);

        arrayAdapter = new ArrayAdapter<>(getApplicationContext(),android.R.layout.simple_list_item_1,daftar_bab);
        lv_main.setAdapter(arrayAdapter);

        lv_main.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if (tipe_list=="bab"){
                    // The chapter name is taken from the row's HTML form: text after " : " up to
                    // the next tag, so "...1 : Iman</p>" yields "Iman". Rows without " : " are
                    // ignored and the view stays on chapters.
                    String[] temp0=Html.toHtml(daftar_bab[position]).split(" : ");
                    if(temp0.length>=2){
                        tipe_list="judul";
                        // The list position is 0-based, so the first row becomes chapter 1.
                        bab_aktif=position+1;
                        String[] temp00=temp0[1].split("<");
                        nama_bab=temp00[0];
                        Spanned[] daftar_judul_temp=db.getDaftarJudul(nama_bab);

                        int jlh_not_null=0;
                        for (int p=0;p<daftar_judul_temp.length;p++){
                            if (daftar_judul_temp[p]!=null){
                                jlh_not_null++;
                            }
                        }
                        // Copies the leading entries, so every non-null title is kept only when
                        // the nulls come after them.
                        Spanned[] daftar_judul=new Spanned[jlh_not_null];
                        for (int p=0;p<jlh_not_null;p++){
                            daftar_judul[p]=daftar_judul_temp[p];
                        }
                        posisi_judul=new String[daftar_judul.length-2];

                        global_daftar_judul=new String[daftar_judul.length-2];



                        // Each title's HTML is split on ". " and the text up to the next tag is
                        // stored, so "3. Niat</p>" gives "Niat"; entries without ". " stay null.
                        for (int p=0;p<daftar_judul.length;p++){
                            if (daftar_judul[p]!=null){
                            String[] temp=Html.toHtml(daftar_judul[p]).split("\\. ");
                            if (temp.length>1){
                                String[] temp2=temp[1].split("<");
                                posisi_judul[p]=temp2[0];
                                global_daftar_judul[p]=temp2[0];
                            }
                            }
                        }

                        ((MyApplication) ItemListActivity.this.getApplication()).set_daftar_judul(global_daftar_judul);

                        // global_daftar_judul has just been handed to MyApplication, so other
                        // screens read the same array this list uses.
                        if (daftar_judul != null && daftar_judul.length > 0) {
                            arrayAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, daftar_judul);
                            lv_main.setAdapter(arrayAdapter);
                        }

                        toolbar.setTitle("BAB "+bab_aktif+" : "+nama_bab);
                    }
                }
                else if (tipe_list=="judul"){
                    // Ignores taps on rows that have no entry in global_daftar_judul.
                    if (position<=global_daftar_judul.length-1) {
                        Context context = getApplicationContext();
                        Intent intent = new Intent(context, FullscreenActivity.class);
                        // FullscreenActivity receives chapter and title joined as
                        // "chapter::title::list".
                        intent.putExtra("item_id", nama_bab + "::" + global_daftar_judul[position] + "::list");
                        // The intent is started from the application context rather than the
                        // activity, which requires a new-task flag.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }

            }
        });

    }

    @Override
    public void onBackPressed()
    {
        if (tipe_list=="judul") {
            arrayAdapter = new ArrayAdapter<>(getApplicationContext(),android.R.layout.simple_list_item_1,daftar_bab);
            lv_main.setAdapter(arrayAdapter);
            // Scrolls so the chapter just left sits a few rows below the top; for chapter 8, index
            // 3 becomes the first visible row and chapter 8 is at index 7.
            if(bab_aktif>5) {
                lv_main.setSelection(bab_aktif-5);
            }
            tipe_list = "bab";
            toolbar.setTitle("Asbabul Wurud Hadist");
            // Resetting to zero marks that no chapter is open.
            bab_aktif=0;
        }
        else{

            // Back on the chapter list only finishes after the user confirms with "Ya"; "Tidak"
            // just closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Apakah anda ingin keluar?")
                    .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    })
                    .setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

        }
    }

}
