package com.talrator.hritik.ignite_quotes.fragments;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.h_2;

import c.c.a.k_2;

import com.talrator.hritik.ignite_quotes.R;
import com.talrator.hritik.ignite_quotes.util.ColorPicker;
import com.talrator.hritik.ignite_quotes.util.ImageRepository;
import com.squareup.picasso.Picasso;

/**
 * A single page showing one quote over a background, styled from shared preferences. Its data
 * comes from the arguments set in newInstance.
 */
public class QuoteFragment extends h_2 {
    public QuoteFragment() {

    }

    private String getStringPref(String key, String defaultValue) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(e());
        return sp.getString(key, defaultValue);
    }

    private boolean getBooleanPref(String key, boolean defaultValue) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(e());
        return sp.getBoolean(key, defaultValue);
    }

    private void loadImage(ImageView imageView, String category, boolean blur) {
        // The category is lowercased before a random image is picked for it.
        category = category.toLowerCase();

        // Blurred images load through Picasso and plain ones through the other loader; both paths
        // use R.drawable.back.
        if (blur)

            Picasso.a().a(ImageRepository.randomImage(category)).a(new h.a.a.a.a_2(e(), 18))

                .c()
                .a()
                .b(R.drawable.back)
                .a(R.drawable.back)
                .a(imageView);

        else
        {

            k_2 req = (k_2) c.c.a.c_2.a(e())
                    .a(ImageRepository
                            .randomImage(category))
                    .b();
            req.a(com.bumptech.glide.load.d.c.c_2.c());
            ((k_2) ((k_2) req.b(R.drawable.back)).a(R.drawable.back)).a(imageView);


        }
    }

    private void applyFont(TextView tvQuote) {
        // The default path uses the same "fonts/" prefix that FontChoiceListener stores, so the
        // named asset must exist.
        String font = getStringPref("key_pfont_style", "fonts/Default.ttf");
        String textSize = getStringPref("font_size_pref", "medium").toLowerCase();
        Typeface typeface = Typeface.createFromAsset(e().getAssets(), font);
        tvQuote.setTypeface(typeface);

        // "medium" and any unlisted value keep the layout's own text size; the others set 18, 26
        // or 30 sp.
        switch (textSize) {
            case "small":
                tvQuote.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                break;
            case "large":
                tvQuote.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                break;
            case "extra large":
                tvQuote.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                break;

        }

    }

    private void applyTint(LinearLayout tint) {
        // Compared in lower case, so the stored "Medium" matches "medium". An unlisted value
        // leaves the layout's background unchanged.
        String tintOption = getStringPref("tint_mode", "medium").toLowerCase();
        switch (tintOption) {
            case "light":
                tint.setBackgroundColor(androidx.core.content.a_2.a(m(), R.color.tintLight));
                break;
            case "medium":
                tint.setBackgroundColor(androidx.core.content.a_2.a(m(), R.color.tintMedium));
                break;
            case "dark":
                tint.setBackgroundColor(androidx.core.content.a_2.a(m(), R.color.tintDark));
                break;
            case "no tint":
                tint.setBackgroundColor(androidx.core.content.a_2.a(m(), R.color.noTint));
                break;

        }
    }

    private void applyBackground(ImageView bgImg, String category, boolean grayscale) {
        // Matching is on the lowercased display text, so these strings must equal the preference
        // entries apart from case.
        String bgPref = getStringPref("background_pref", "in-app images").toLowerCase();
        boolean blur = getBooleanPref("blur_pref", false);
        switch (bgPref) {
            case "random images (requires internet)":
                // no background is applied for this option
                break;
            case "solid random color":
                bgImg.setBackgroundColor(Color.parseColor(ColorPicker.randomColor()));
                break;
            case "in-app images":
                loadImage(bgImg, category, blur);
                // Grayscale applies only to in-app images; a saturation of 0 removes all colour.
                if (grayscale) {
                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.setSaturation(0.0f);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
                    bgImg.setColorFilter(filter);
                }
                break;
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_single_quote, container, false);
        view.setOnTouchListener(new QuoteTouchListener(this));
        String quote = j().getString("quote");
        String author = j().getString("author");
        String category = j().getString("category");
        // The author is shown by default. When this is off, tv_author keeps whatever the layout
        // gives it.
        boolean displayAuthor = getBooleanPref("display_author_pref", true);


        TextView tvQuote = view.findViewById(R.id.tv_quote);
        tvQuote.setText(quote);
        if (displayAuthor) {
            TextView tvAuthor = view.findViewById(R.id.tv_author);
            tvAuthor.setText(author);
        }

        ImageView bgImg = view.findViewById(R.id.bgImg);
        LinearLayout bgTint = view.findViewById(R.id.bg_tint);
        boolean grayscale = getBooleanPref("grayscale_bg", false);
        applyBackground(bgImg, category, grayscale);
        applyFont(tvQuote);
        applyTint(bgTint);


        return view;
    }

    /**
     * Called on a throwaway instance. It builds a new fragment whose data goes into a Bundle
     * handed to m() and is read back with j() in a(...).
     */
    public QuoteFragment newInstance(String quote, String author, String category) {
        QuoteFragment f = new QuoteFragment();
        Bundle args = new Bundle();
        args.putString("quote", quote);
        args.putString("author", author);
        args.putString("category", category);
        f.m(args);
        return f;

    }
}
