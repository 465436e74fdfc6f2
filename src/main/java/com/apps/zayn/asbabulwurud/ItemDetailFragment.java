/*
 * Detail fragment that reads a "surat:ayat" argument and fetches the matching entry through DB. It
 * wraps the entry in HTML with green bold quoted passages and loads it into the WebView of the
 * item_detail view it returns. The DB connection is opened in onCreate, used in onCreateView and
 * closed in onDestroy.
 */
package com.apps.zayn.asbabulwurud;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.apps.zayn.asbabulwurud.dummy.DummyContent;
import com.google.android.gms.ads.AdView;

public class ItemDetailFragment extends Fragment {
    public static final String ARG_ITEM_ID = "item_id";
    String surat,ayat;
    DB db;
    private WebView mWebView;
    private AdView mAdView;
    private DummyContent.DummyItem mItem;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ItemDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        db = new DB();
        db.cekDB(getContext());
        // Without the key, surat and ayat stay null, and getDetail binds them as the text "null".
        if (getArguments().containsKey(ARG_ITEM_ID)) {
            // Splits on a single colon, so "2:5" gives surat "2" and ayat "5"; a value without a
            // colon throws at temp[1].
            String[] temp = getArguments().getString(ARG_ITEM_ID).split(":");
            surat = temp[0];
            ayat = temp[1];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


            View rootView = inflater.inflate(R.layout.item_detail, container, false);
            View rootView2 = inflater.inflate(R.layout.item_detail2, container, false);

        String[] detail = db.getDetail(surat,ayat);
        // Highlight quoted passages in green and bold
        detail[2] = detail[2].replace("\u2018","<font color='#004600'><b>\u2018");
        detail[2] = detail[2].replace("\u2019","\u2019</b></font>");

        String text = "<html><head><style type='text/css'>";

        text += "</style></head><body style='margin-left:20px;margin-right:20px;'>";
        // detail[0] and detail[1] are surat and ayat as passed, or empty when no row matched.
        text += "<h3>"+detail[0]+"</h3>";
        text += "<br><i>"+detail[1]+"</i>";
        text += "<br><h3>Asbabun Nuzul</h3><p align='justify'>"+detail[2];
        text += "</p>";
        text += "</body></html>";

        Typeface custom_font = Typeface.createFromAsset(getContext().getApplicationContext().getAssets(),  "hafs.otf");

        ((TextView) rootView2.findViewById(R.id.item_detail2)).setText(Html.fromHtml(text));
        ((TextView) rootView2.findViewById(R.id.item_detail2)).setTypeface(custom_font);
        ((TextView) rootView2.findViewById(R.id.item_detail2)).setTextSize(18);

        WebView wv = (WebView)rootView.findViewById(R.id.item_detail);
            // With a null base URL the page loads as about:blank.
            wv.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Closes the connection that cekDB opened in onCreate.
        db.closeCon();
        super.onDestroy();
    }
}
