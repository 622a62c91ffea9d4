/*
 * Renders one quote page. onCreateView reads the quote, author and category from the arguments
 * that newInstance set, then styles the page from default shared preferences. The background
 * option picks one of three results: an in-app image for the category (blurred through Picasso or,
 * optionally, grayscale), a random solid color, or nothing. Further preferences choose the font
 * file, the text size and the tint overlay color. Every preference read goes through
 * getActivity(), so the fragment must be attached.
 */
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.talrator.hritik.ignite_quotes.R;
import com.talrator.hritik.ignite_quotes.util.ColorPicker;
import com.talrator.hritik.ignite_quotes.util.ImageRepository;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class QuoteFragment extends Fragment {
    public QuoteFragment() {

    }

    private String getStringPref(String key, String defaultValue) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        return sp.getString(key, defaultValue);
    }

    private boolean getBooleanPref(String key, boolean defaultValue) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * Both paths load ImageRepository.randomImage for the lower-cased category and center-crop it.
     * The blurred path uses Picasso with BlurTransformation radius 18 and fit(), which sizes the
     * request to the ImageView and so waits until the view is laid out.
     */
    private void loadImage(ImageView imageView, String category, boolean blur) {
        category = category.toLowerCase();

        // Blurred images load through Picasso and plain ones through Glide; both paths
        // use R.drawable.back.
        if (blur)

            Picasso.get().load(ImageRepository.randomImage(category)).transform(new BlurTransformation(getActivity(), 18))

                .fit()
                .centerCrop()
                .placeholder(R.drawable.back)
                .error(R.drawable.back)
                .into(imageView);

        else
        {

            Glide.with(getActivity())
                    .load(ImageRepository
                            .randomImage(category))
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.drawable.back)
                    .error(R.drawable.back)
                    .into(imageView);


        }
    }

    private void applyFont(TextView tvQuote) {
        // The default "fonts/Default.ttf" has the same "fonts/" + file form that
        // FontChoiceListener stores. createFromAsset needs that file to exist under assets.
        String font = getStringPref("key_pfont_style", "fonts/Default.ttf");
        String textSize = getStringPref("font_size_pref", "medium").toLowerCase();
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), font);
        tvQuote.setTypeface(typeface);

        // Sizes are matched in lower case: small is 18sp, large 26sp and extra large 30sp.
        // "medium" or any other value has no case here and keeps the size set in the layout.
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
        String tintOption = getStringPref("tint_mode", "medium").toLowerCase();
        // A value other than the four listed names leaves the tint's background as the layout set
        // it.
        switch (tintOption) {
            case "light":
                tint.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.tintLight));
                break;
            case "medium":
                tint.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.tintMedium));
                break;
            case "dark":
                tint.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.tintDark));
                break;
            case "no tint":
                tint.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.noTint));
                break;

        }
    }

    private void applyBackground(ImageView bgImg, String category, boolean grayscale) {
        // Stored values are lower-cased before matching, so a label such as "In-app Images" hits
        // the "in-app images" case. An unknown value applies nothing.
        String bgPref = getStringPref("background_pref", "in-app images").toLowerCase();
        boolean blur = getBooleanPref("blur_pref", false);
        switch (bgPref) {
            case "random images (requires internet)":
                // no background is applied for this option
                break;
            case "solid random color":
                // Color.parseColor throws IllegalArgumentException unless the string is a form it
                // accepts, such as "#RRGGBB".
                bgImg.setBackgroundColor(Color.parseColor(ColorPicker.randomColor()));
                break;
            case "in-app images":
                loadImage(bgImg, category, blur);
                // The filter is set on the ImageView rather than on a bitmap, so it also covers
                // the image Glide or Picasso draws into it later. Saturation 0 removes all color.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_single_quote, container, false);
        // The listener returns false, so the page never consumes a touch and normal handling goes
        // on.
        view.setOnTouchListener(new QuoteTouchListener(this));
        String quote = getArguments().getString("quote");
        String author = getArguments().getString("author");
        String category = getArguments().getString("category");
        boolean displayAuthor = getBooleanPref("display_author_pref", true);


        TextView tvQuote = view.findViewById(R.id.tv_quote);
        tvQuote.setText(quote);
        // With author display off, tv_author keeps whatever text the layout gives it.
        if (displayAuthor) {
            TextView tvAuthor = view.findViewById(R.id.tv_author);
            tvAuthor.setText(author);
        }

        ImageView bgImg = view.findViewById(R.id.bgImg);
        LinearLayout bgTint = view.findViewById(R.id.bg_tint);
        // Grayscale only takes effect under the in-app images background option.
        boolean grayscale = getBooleanPref("grayscale_bg", false);
        applyBackground(bgImg, category, grayscale);
        applyFont(tvQuote);
        applyTint(bgTint);


        return view;
    }

    /**
     * Called on a throwaway instance. It builds a new fragment whose data goes into a Bundle
     * handed to setArguments() and is read back with getArguments() in onCreateView(...).
     */
    public QuoteFragment newInstance(String quote, String author, String category) {
        QuoteFragment f = new QuoteFragment();
        Bundle args = new Bundle();
        args.putString("quote", quote);
        args.putString("author", author);
        args.putString("category", category);
        f.setArguments(args);
        return f;

    }
}
