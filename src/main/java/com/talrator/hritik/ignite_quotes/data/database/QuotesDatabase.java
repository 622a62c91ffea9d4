/*
 * Reads quotes from a database shipped as an app asset through SQLiteAssetHelper, and keeps user
 * bookmarks in a bookmarks table that the constructor creates when it is absent. getQuotes returns
 * every distinct row of one category's table, and bookmarks is read the same way as a category of
 * its own. addBookmark and deleteBookmark write to that table, keyed by quote and author.
 */
package com.talrator.hritik.ignite_quotes.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.talrator.hritik.ignite_quotes.data.model.Quote;

import java.util.ArrayList;

public class QuotesDatabase extends SQLiteAssetHelper
{

    public QuotesDatabase(Context context)
    {
        // Opens version 1 of the asset database. The bookmarks statement runs on every
        // construction, and IF NOT EXISTS keeps the repeat runs from failing.
        super(context, "efcaea", null, 1);
        getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS bookmarks(" + "quote TEXT," + "author TEXT," + "category TEXT);");
    }

    public ArrayList<Quote> getQuotes(String category)
    {

        // Names are lower-cased, and the space in "move on" becomes an underscore, so "Move On"
        // reads the table move_on.
        category = category.toLowerCase();
        if (category.equals("move on"))
            category = "move_on";
        SQLiteDatabase db = getReadableDatabase();
        // every category is stored in a table of its own name
        Cursor cursor = db.rawQuery("SELECT DISTINCT * FROM " + category, null);
        ArrayList<Quote> quotes = new ArrayList<>();
        if(cursor != null)
        {
            cursor.moveToFirst();
            if(cursor.getCount() == 0) {
                cursor.close();
                return quotes;
            }
            Quote quote = new Quote();
            do{
                quote.setQuote(cursor.getString(cursor.getColumnIndex("quote")));
                quote.setAuthor(cursor.getString(cursor.getColumnIndex("author")));
                // Only bookmarks rows carry a category column; quotes from other tables keep a
                // null category.
                if(category.equals("bookmarks"))
                    quote.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                quotes.add(quote);
                quote = new Quote();
            } while(cursor.moveToNext());
            cursor.close();
        }
        return quotes;
    }

    public void deleteBookmark(String quote, String author)
    {
        SQLiteDatabase db = getWritableDatabase();
        String[] where = {quote, author};
        // Removes every bookmark row where both quote and author match, so duplicate saves of the
        // same pair are deleted together.
        db.delete("bookmarks", "quote=? and author=?", where);
    }

    public void addBookmark(String quote, String author, String category)
    {

        ContentValues c = new ContentValues();
        c.put("quote", quote);
        c.put("author", author);
        c.put("category", category);
        SQLiteDatabase db = getWritableDatabase();
        // insert returns the new row id, or -1 on failure, and that value is only logged.
        long status = db.insert("bookmarks", null, c);
        Log.i("Insert", Long.toString(status));

    }



}
