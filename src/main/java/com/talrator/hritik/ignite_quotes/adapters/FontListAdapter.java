/*
 * Shows a list of font file names, drawing each row in the typeface loaded from that file under
 * assets/fonts.
 */
package com.talrator.hritik.ignite_quotes.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * The rows of the font dialog: one per file of assets/fonts, each named without "-" and ".ttf"
 * and drawn in its own typeface.
 */
public class FontListAdapter extends ArrayAdapter<String>
{
    public FontListAdapter(Context context, String[] fonts)
    {
        super(context, android.R.layout.simple_list_item_1, fonts);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The base class fills the row from the item's toString, so the text is replaced next; the
        // cast holds because that layout's root is a TextView.
        TextView row = (TextView) super.getView(position, convertView, parent);
        String font = getItem(position);
        // For example, My-Font.ttf is shown as My Font, while the typeface below is loaded from
        // the unchanged file name.
        row.setText(font.replace(".ttf", "").replace("-", " "));
        row.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + font));
        return row;
    }
}
