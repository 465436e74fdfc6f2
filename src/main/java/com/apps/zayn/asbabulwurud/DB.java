/*
 * Opens an SQLite database through Connection and answers queries against the wurud, surat, quran
 * and daftar tables, returning HTML-formatted Spanned arrays or plain strings. cekDB has to return
 * true first, because it alone assigns db, and closeCon ends the connection. Most queries share
 * the cursor field. getNamaSurat uses cursor2, so search and cari can call it inside their loops
 * without replacing the cursor they are iterating. search also leaves its hit count and hit
 * positions in fields, which getJumlahHasil and getPosisiCari read afterwards.
 */
package com.apps.zayn.asbabulwurud;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Html;
import android.text.Spanned;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DB {
	
	Connection eventoConexion;
	Cursor cursor,cursor2;
	SQLiteDatabase db;

	String arti;
	int jumlah_hasil = 0;
	/**
	 * Holds one row per search hit, in cursor order: [0] is no_surat and [1] is no_ayat.
	 */
	int posisi_cari[][];

	public boolean cekDB(final Context ctx){
		boolean hasil_cek = false;
		eventoConexion = new Connection(ctx);
		try {
			eventoConexion.createDataBase();
		} catch (IOException e) {  

		}
		// db is assigned only on this branch. An IOException from createDataBase is swallowed, and
		// checkDataBase alone decides the result.
		if(eventoConexion.checkDataBase())
		{
			eventoConexion.openDataBase();
			db = eventoConexion.getWritableDatabase();
			hasil_cek = true;
		}
		
		return hasil_cek;		
	}
	
	// The database counts as updated when the column penjelasan_x exists
	public boolean isUpdated(){
		boolean isupdated = false;
		try{
			// rawQuery throws when the column is missing, and the catch turns that into false.
			cursor = db.rawQuery("SELECT penjelasan_x FROM surat", null);
			cursor.close();
			isupdated = true;
		}catch(Exception e){

		}
		return isupdated;
	}
	
	public void upgradeDB(){
		this.eventoConexion.update_database();
	}
	
	public void closeCon(){
		eventoConexion.close();
	}
	
	public Spanned[] getDaftarBab(){
		Spanned daftar[];		
		int i = 0;
		try{
			cursor = db.rawQuery("SELECT DISTINCT bab FROM wurud ORDER BY no", null);

			// Two blank bold entries follow the rows. With three distinct bab values the array has
			// length 5: entries 0 to 2 read BAB 1 to BAB 3, and entries 3 and 4 are empty.
			daftar = new Spanned[cursor.getCount() + 2];
			while(cursor.moveToNext()){
				String temp = "BAB " + (i+1) + " : " + cursor.getString(0);
				daftar[i] = Html.fromHtml("<b>" + temp + "</b>");
				i++;
			}
			daftar[i] = Html.fromHtml("<b>" + "" + "</b>");
			daftar[i+1] = Html.fromHtml("<b>" + "" + "</b>");
		}finally {
		    if (cursor != null) {
		        cursor.close();
		    }
		}
		return daftar;		
	}
	
	public String getNamaSurat(int no_surat){
		String nama_surat = "";
		
		cursor2 = db.rawQuery("SELECT nama FROM surat WHERE no='"+no_surat+"'", null);
		// Returns an empty string when no surat row has that number.
		if(cursor2.moveToFirst()){
			nama_surat = cursor2.getString(0);
		}
		cursor2.close();
		return nama_surat;		
	}
	
	public Spanned[] getDaftarJudul(String bab){
		Spanned daftar[];		
		int i = 0;
		try{
			cursor = db.rawQuery("SELECT no,judul FROM wurud WHERE bab=?", new String[]{String.valueOf(bab)});
			daftar = new Spanned[cursor.getCount() + 2];
			
			while(cursor.moveToNext()){
				String temp = "<font color='white'>"+cursor.getString(0)+". " + cursor.getString(1) + "</font>";
				daftar[i] = Html.fromHtml("<b>" + temp + "</b>");
				i++;
			}
			
			daftar[i] = Html.fromHtml("<b>" + "" + "</b>");
			daftar[i+1] = Html.fromHtml("<b>" + "" + "</b>");
		}finally {
		    if (cursor != null) {
		        cursor.close();
		    }
		}
		return daftar;		
	}
	
	public String[] getDetail(String no_surat,String no_ayat){
		// The result stays all empty when nothing matches. With several matches the last row wins,
		// and slots 0 and 1 just echo the arguments.
		String[] detail = {"","",""};
		
		cursor = db.rawQuery("SELECT asbab FROM wurud WHERE bab=? AND judul=?",
				new String[]{String.valueOf(no_surat), String.valueOf(no_ayat)});
		while(cursor.moveToNext()){
			detail[0] = no_surat;
			detail[1] = no_ayat;
			detail[2] = cursor.getString(0);
		}
		cursor.close();
		
		return detail;
		
	}
	
	public Spanned[] search(int no_surat, String search, boolean berurutan){
		Spanned[] search_result;
		if(!berurutan){
			// Unordered mode turns spaces into wildcards, so "a b" becomes LIKE '%a%b%': both
			// words, in that order, with anything between them.
			search = search.replace(" ", "%");
		}
		String search_surat = "";
		if(no_surat > 0){
			search_surat = " AND no_surat='"+no_surat+"' ";
		}
		cursor = db.rawQuery("SELECT no_surat,no_ayat,indo FROM quran WHERE indo LIKE ? "+search_surat+" LIMIT 0,100",
				new String[]{"%"+search+"%"});
		search_result = new Spanned[cursor.getCount()];
		String[] temp_search = null;
		int i = 0;
		if(!berurutan){
			search = search.replace("%", " ");
			// Spaces are restored and the text is split on runs of spaces for highlighting, so "a
			// b" gives ["a", "b"].
			temp_search = search.trim().split("\\ +");
		}
		
		posisi_cari = new int[cursor.getCount()][2];
		
		while(cursor.moveToNext()){
			posisi_cari[i][0] = cursor.getInt(0);
			posisi_cari[i][1] = cursor.getInt(1);
			String temp = cursor.getString(2);
			String nama_surat = getNamaSurat(cursor.getInt(0));
			// Highlight the search words, ignoring case
			if(!berurutan){
				for (int s = 0 ; s < temp_search.length; s++){
					// Each word is matched literally and case-insensitively but replaced with the
					// query's own spelling. So "Musa" in the text, searched as "musa", shows as
					// "musa" in yellow.
					temp = temp.replaceAll("(?i)" + Pattern.quote(temp_search[s]),
							Matcher.quoteReplacement("<font color='yellow'>"+temp_search[s]+"</font>"));	
				}
			}else{
				temp = temp.replaceAll("(?i)" + Pattern.quote(search),
						Matcher.quoteReplacement("<font color='yellow'>"+search+"</font>"));
			}

			search_result[i] = Html.fromHtml("<br>"+nama_surat + " : " + cursor.getInt(1) + "<br>" + temp + "<br>");
			
			i++;
		}
		cursor.close();
		
		jumlah_hasil = i;
		
		return search_result;
		
	}

	public int getJumlahHasil(){
		return this.jumlah_hasil;
	}

	public int[][] getPosisiCari(){
		return this.posisi_cari;
	}
	
	public Spanned[] cari(String q){
		Spanned[] hasil;
		q = q.replace(" ", "%");
		
		// Returns up to 10 rows whose indo or asbab matches, and each entry shows only the bold
		// surat name.
		cursor = db.rawQuery("SELECT no_surat,no_ayat,indo FROM quran WHERE indo LIKE ? or asbab LIKE ? LIMIT 0,10",
				new String[]{"%"+q+"%", "%"+q+"%"});
		hasil = new Spanned[cursor.getCount()];
		
		int i = 0;
		while(cursor.moveToNext()){
			String temp = "<b>"+getNamaSurat(cursor.getInt(0))+"</b>";
			
			hasil[i] = Html.fromHtml(temp);
			i++;
		}
		cursor.close();
		
		if(i == 0){
			hasil = new Spanned[1];
			hasil[i] = Html.fromHtml("<b>--KOSONG--</b>");
		}
		
		return hasil;
		
	}
	
	public String[] getDaftar(){
		String daftar[];		
		try{
			cursor = db.rawQuery("SELECT DISTINCT nama FROM daftar", null);
	
			
			daftar = new String[cursor.getCount() + 1];
			daftar[0] = "All";
			int i = 1;
			while(cursor.moveToNext()){
				daftar[i] = cursor.getString(0);
				i++;
			}			
		}finally {
		    cursor.close();
		}
		return daftar;		
	}
	
}
