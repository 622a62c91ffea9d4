/*
 * Pages through a list of quotes, building one QuoteFragment per page from that quote's text and
 * author plus one category shared by all pages. setQuotes replaces the list reference and
 * setCategory sets the shared name. The page count follows the list, so the empty starting list
 * gives no pages.
 */
package com.talrator.hritik.ignite_quotes.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talrator.hritik.ignite_quotes.data.model.Quote;
import com.talrator.hritik.ignite_quotes.fragments.QuoteFragment;

import java.util.ArrayList;

public class QuotesPagerAdapter extends FragmentStatePagerAdapter {

    ArrayList<Quote> quotes = new ArrayList<>();
    String category;

    public QuotesPagerAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public int getCount()
    {
        return quotes.size();
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setQuotes(ArrayList<Quote> quotes) {
        this.quotes = quotes;
    }

    @Override
    public Fragment getItem(int i) {

        return new QuoteFragment().newInstance(quotes.get(i).getQuote(), quotes.get(i).getAuthor(), category);
    }
}
