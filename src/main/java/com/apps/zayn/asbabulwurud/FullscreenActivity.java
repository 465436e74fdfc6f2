/*
 * Shows one wurud entry as HTML in a WebView and lets the user step to the neighbouring title.
 * onCreate loads the banner ad, takes the title list from MyApplication and opens DB. It then
 * splits the intent extra into bab, judul and mode, wires the prev and next buttons in the custom
 * action bar, and renders the first entry. The buttons change the judul field and call load_wurud
 * again, which reads bab and judul to query DB. The connection stays open until onDestroy.
 */
package com.apps.zayn.asbabulwurud;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FullscreenActivity extends AppCompatActivity {

    private WebView mWebView;
    private AdView mAdView;
    private Button btn_next;
    private Button btn_prev;
    public static final String ARG_ITEM_ID = "item_id";

    /**
     * Ordered titles that prev and next step through; navigation works only when judul is found
     * here by equals.
     */
    private String[] global_daftar_judul;

    private static final boolean AUTO_HIDE = true;

    private static final int AUTO_HIDE_DELAY_MILLIS = 3000;

    private Snackbar snackbar = null;
    private RelativeLayout relativeLayout = null;
    private int snackbar_height;

    private int judul_akhir;
    private int judul_awal;

    String bab,judul,mode;
    private String[] detail;
    DB db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fullscreen);

        mAdView = (AdView) findViewById(R.id.adView_detail);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        global_daftar_judul = ((MyApplication) getApplication()).get_daftar_judul();

        db = new DB();
        db.cekDB(getApplicationContext());
        // Extra has the form "bab::judul::mode"
        String[] temp = getIntent().getStringExtra(ARG_ITEM_ID).split("::");
        bab = temp[0];
        judul = temp[1];
        mode = temp[2];

            this.getSupportActionBar().setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
            this.getSupportActionBar().setCustomView(R.layout.action_view_button);
            btn_prev = (Button) findViewById(R.id.btn_prev);
            btn_next = (Button) findViewById(R.id.btn_next);

        // Opened from a search result: no paging between titles
        if(mode.equals("cari")){
            btn_next.setVisibility(View.INVISIBLE);
            btn_prev.setVisibility(View.INVISIBLE);
        }

        TextView tv_home = (TextView)findViewById(R.id.tv_action_bars);
        tv_home.setTextSize(18);

        Typeface custom_font = Typeface.createFromAsset(getApplicationContext().getAssets(),  "hafs.otf");

        load_wurud();

        btn_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int indeks = -1;
                // Takes the first title equal to the current judul, or leaves -1 when none
                // matches.
                for(int i = 0; i < global_daftar_judul.length; i++){
                    if(global_daftar_judul[i].equals(judul)){
                        indeks = i;
                        break;
                    }
                }

                // Index 0 (the first title) and -1 (not found) both show the toast instead of
                // moving.
                if(indeks > 0) {
                    judul = global_daftar_judul[indeks - 1];
                    load_wurud();
                }
                else
                    Toast.makeText(getApplicationContext(), "Anda sudah berada di awal bab", Toast.LENGTH_LONG).show();

            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int indeks = -1;
                for(int i = 0; i < global_daftar_judul.length; i++){
                    if(global_daftar_judul[i].equals(judul)){
                        indeks = i;
                        break;
                    }
                }

                // With five titles, index 4 and -1 both stay put and show the toast, while indexes
                // 0 to 3 move forward.
                if(indeks > -1 && indeks < global_daftar_judul.length - 1) {
                    judul = global_daftar_judul[indeks + 1];
                    load_wurud();
                }
                else
                    Toast.makeText(getApplicationContext(), "Anda sudah berada di akhir bab", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Builds the page from the current bab and judul fields, so callers set judul before calling
     * it.
     */
    private void load_wurud(){
        TextView tv_home = (TextView)findViewById(R.id.tv_action_bars);
        tv_home.setText(judul);

        tv_home.setTextColor(Color.WHITE);

        detail = db.getDetail(bab,judul);

        String text = "<html>";

        text += "<body style='background-color:#f3ead6;font-size:18px;text-align:justify;margin-left:15px;margin-right:15px;'>";

        // This is a plain text replace, so every "h1" becomes "h2", which turns <h1> headings into
        // <h2>.
        detail[2] = detail[2].replace("h1","h2");

        text += "<p align='justify'>"+ detail[2];
        text += "</p><br><br><br>";

        text += "</body></html>";

        WebView wv = (WebView)findViewById(R.id.wv_detail);
        // With a null base URL the page loads as about:blank.
        wv.loadDataWithBaseURL(null,text,"text/html","utf-8", null);
    }

    @Override
    protected void onDestroy() {
        // Closes the connection that cekDB opened in onCreate.
        db.closeCon();
        super.onDestroy();
    }
}
