package com.apps.zayn.asbabulwurud;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

/**
 * Shows an entry as text in tv_detail and also adds ItemDetailFragment. Both parse the same
 * "item_id" extra.
 */
public class ItemDetailActivity extends AppCompatActivity {
    public static final String ARG_ITEM_ID = "item_id";
    String surat,ayat;

    DB db;
    private AdView mAdView;
    private WebView mWebView;
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {

        return super.onCreateView(parent, name, context, attrs);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);

        // The extra needs at least one ':', or temp[1] throws. Parts after the second ':' are
        // ignored.
        String[] temp = getIntent().getStringExtra(ARG_ITEM_ID).split(":");
        surat = temp[0];
        ayat = temp[1];



        db = new DB();
        db.cekDB(getApplicationContext());
        // surat is matched as bab and ayat as judul.
        String[] detail = db.getDetail(surat,ayat);
        db.closeCon();
        // Highlight quoted passages in green and bold
        detail[2] = detail[2].replace(" \u2018"," <font color='#004600'><b>\u2018");
        // Only quotes with a space before ‘ or after ’ are styled. A quote at the very start or
        // end of the text stays plain.
        detail[2] = detail[2].replace("\u2019 ","\u2019</b></font> ");

        String text = "<html>";
        text += "<body style='margin-left:20px;margin-right:20px;'>";
        text += "<h3>"+detail[0]+"</h3>";
        text += "<br><i>"+detail[1]+"</i>";
        text += "<br><h3>Asbabun Nuzul</h3><p align='justify'>"+detail[2];
        text += "</p>";
        text += "</body></html>";

        Typeface custom_font = Typeface.createFromAsset(getApplicationContext().getAssets(),  "hafs.otf");

        ((TextView) findViewById(R.id.tv_detail)).setText(Html.fromHtml(text));
        ((TextView) findViewById(R.id.tv_detail)).setTextSize(18);

        ActionBar actionBar = getSupportActionBar();
         if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // savedInstanceState is non-null when there is fragment state
        // saved from previous configurations of this activity
        // (e.g. when rotating the screen from portrait to landscape).
        // In this case, the fragment will automatically be re-added
        // to its container so we don't need to manually add it.
        if (savedInstanceState == null) {
            // Create the detail fragment and add it to the activity
            // using a fragment transaction.
            Bundle arguments = new Bundle();
            // Passes the raw extra on, and the fragment splits it on ':' again.
            arguments.putString(ItemDetailFragment.ARG_ITEM_ID,
                    getIntent().getStringExtra(ItemDetailFragment.ARG_ITEM_ID));
            ItemDetailFragment fragment = new ItemDetailFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.item_detail_container, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // This ID represents the Home or Up button.
            NavUtils.navigateUpTo(this, new Intent(this, ItemListActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super. finishActivity(0) also closes any activity this one
        // started with request code 0.
        Log.d("---------BACK--","--PRESSED------");
        finish();
        finishActivity(0);
    }

}
