/*
 * Opens QuotesDisplayActivity for the tapped category. On click it takes the name at the stored
 * position in the adapter's list and logs an event named "Category_" plus that name. It then
 * starts the activity through the adapter's context, passing the name in the "category" extra.
 */
package com.talrator.hritik.ignite_quotes.adapters;

import android.content.Intent;
import android.view.View;

import com.talrator.hritik.ignite_quotes.QuotesDisplayActivity;
import com.talrator.hritik.ignite_quotes.util.ShareHelper;

class CategoryClickListener implements View.OnClickListener
{
    final int position;
    final CategoriesAdapter adapter;

    CategoryClickListener(CategoriesAdapter adapter, int pos)
    {
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View view)
    {
        String category = adapter.categories.get(position);
        ShareHelper.logEvent("Category_" + category);
        Intent intent = new Intent(adapter.context, QuotesDisplayActivity.class);
        intent.putExtra("category", category);
        adapter.context.startActivity(intent);
    }
}
