/*
 * Builds one quote wallpaper as an off-screen view tree. The constructor inflates the single-quote
 * layout, makes sure a screen size is stored and picks a category from preferences. It then binds
 * a random quote, font, tint and background into the container, and finally broadcasts that the
 * wallpaper is made. Settings are read from default shared preferences each time they are needed.
 * Image loads block on Picasso or Glide, so construction must run off the main thread;
 * getContainer returns the container, measured and laid out to width × height.
 */
package com.talrator.hritik.ignite_quotes.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talrator.hritik.ignite_quotes.R;
import com.talrator.hritik.ignite_quotes.data.database.QuotesDatabase;
import com.talrator.hritik.ignite_quotes.data.model.Quote;
import com.talrator.hritik.ignite_quotes.util.CategoryList;
import com.talrator.hritik.ignite_quotes.util.ColorPicker;
import com.talrator.hritik.ignite_quotes.util.ImageRepository;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutionException;

public class QuoteRenderer {

    private Context context;
    private RelativeLayout container;
    /**
     * Stored screen size read at construction; a zero width or height triggers a save.
     */
    private ScreenSize screenSize;
    private int width;
    private int height;
    /**
     * Set by pickCategory and read by pickQuote and applyBackground, so pickCategory must run
     * first.
     */
    private String currentCategory;

    public QuoteRenderer(Context context, int width, int height) {

        this.context = context;
        this.width = width;
        this.height = height;

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the container is never attached to a window and must be
        // measured and drawn by hand.
        View parent = inflater.inflate(R.layout.fragment_single_quote, null);
        container = parent.findViewById(R.id.rl_single_quote_container);

        // A zero in either dimension means no size was saved yet, so the display size is stored;
        // screenSize itself keeps the zeros.
        screenSize = WallpaperPrefs.getWallpaperSize(context);
        if (screenSize.width == 0 || screenSize.height == 0)
            WallpaperPrefs.saveScreenSize(context);

        // bindQuote relies on the category chosen here.
        pickCategory();
        bindQuote();

        // Sent after every view is bound; LocalBroadcastManager delivers it later on the main
        // thread.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.talrator.hritik.ignite_quoteswallpaper_made"));
    }

    private String getPref(String pref, String def) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(pref, def);
    }

    /**
     * Blocking load of a random image for the category into iv. The blurred path uses Picasso with
     * blur radius 18, cropped and resized to width × height; the other path uses Glide with no
     * explicit size. Failures are printed and leave iv unchanged.
     */
    private void loadBackground(ImageView iv, String category, boolean blur) {
        // ImageRepository gets the lowercased name, e.g. "Love" becomes "love".
        category = category.toLowerCase();

        // Gives the container its final size before the image is set.
        measureLayout();

        if (blur) {
            try {
                Bitmap bitmap = Picasso.get().
                        load(ImageRepository.randomImage(category)).
                        transform(new BlurTransformation(context, 18)).
                        centerCrop().
                        resize(width, height).
                        placeholder(R.drawable.back)
                        .error(R.drawable.back)
                        .get();

                iv.setImageBitmap(bitmap);
            } catch (IOException e) {
                // An IOException leaves the image view as it was.
                e.printStackTrace();
            }

        } else {
            try {
                RequestBuilder<Drawable> requestBuilder =
                        Glide.with(context).
                                load(ImageRepository.randomImage(category)).
                                centerCrop().
                                dontAnimate().
                                placeholder(R.drawable.back).
                                error(R.drawable.back);
                Drawable drawable = requestBuilder.submit().get();
                iv.setImageDrawable(drawable);

            } catch (ExecutionException e) {
                // Either failure only prints the stack trace, so iv keeps its prior image.
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private Quote pickQuote() {
        // Reads every quote of the category and closes the database before drawing; the list is
        // used after closing.
        QuotesDatabase quotesDatabase = new QuotesDatabase(context);
        ArrayList<Quote> quotes = quotesDatabase.getQuotes(currentCategory);

        Quote quote;
        quotesDatabase.close();

        // Draws random quotes, each at most once, until one has at most 200 characters, so the text
        // fits the layout; when none has, the last one drawn is used. An empty list makes nextInt(0)
        // throw IllegalArgumentException.
        do {
            // Example: from quotes of 250 and 180 characters, drawing 250 first removes it and the
            // next pass returns 180; a lone 250-character quote is returned, since the list is
            // then empty.
            quote = quotes.remove(new Random().nextInt(quotes.size()));
        } while (quote.getQuote().length() > 200 && !quotes.isEmpty());

        Log.i("TAG", "Logged Quote");
        return quote;
    }

    /**
     * Measures the container at exactly width × height and lays it out at the origin; an
     * unattached view gets no size otherwise, so this must come before draw().
     */
    private void measureLayout() {
        container.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));

        container.layout(0, 0, width, height);
    }

    /**
     * Fills the container with quote text, the optional author, font and tint, then measures again
     * and sets the background last.
     */
    private void bindQuote() {

        // Shown by default; when false, tv_author keeps its inflated text.
        boolean showAuthor = getBoolPref("display_author_pref", true);

        TextView tv_quote = container.findViewById(R.id.tv_quote);
        Quote quote = pickQuote();

        tv_quote.setText(quote.getQuote());

        if (showAuthor) {
            TextView tv_author = container.findViewById(R.id.tv_author);
            tv_author.setText(quote.getAuthor());
        }

        ImageView iv = container.findViewById(R.id.bgImg);
        LinearLayout tintLayout = container.findViewById(R.id.bg_tint);

        boolean grayscale = getBoolPref("grayscale_bg", false);

        applyFontStyle(tv_quote);
        applyTint(tintLayout);
        // Measured after text and font changes so the background load sees the final layout.
        measureLayout();
        applyBackground(iv, currentCategory, grayscale);

    }

    public RelativeLayout getContainer() {
        return container;
    }

    private boolean getBoolPref(String pref, boolean def) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(pref, def);
    }

    /**
     * Chooses currentCategory at random from the saved category set, which defaults to every
     * category. Bookmarks stays chosen only when bookmarked quotes exist. Otherwise the choice
     * falls back to Love if Bookmarks was the only entry, or to another saved category.
     */
    private void pickCategory() {
      HashSet<String> defaultCategories = new HashSet<>(CategoryList.getCategories());
      SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
      // copy, so removing an entry below does not alter the stored preference
      Set<String> prefCategories = new HashSet<>(defaultSharedPreferences.getStringSet("auto_wallpaper_categories", defaultCategories));
      Random r = new Random();

      // An empty saved set counts as every category, as nextInt(0) would throw.
      if (prefCategories.isEmpty())
        prefCategories = defaultCategories;
      // Example: a saved set {Love, Bookmarks} gives i of 0 or 1, used as an index into toArray,
      // whose order for a HashSet is unspecified.
      int i = r.nextInt(prefCategories.size());
      currentCategory = (String) prefCategories.toArray()[i];

      // Matches any letter case.
      if (currentCategory.equalsIgnoreCase("Bookmarks")) {
        QuotesDatabase database = new QuotesDatabase(context);
        ArrayList<Quote> quotes = database.getQuotes(currentCategory);
        database.close();

        // without bookmarked quotes, fall back to "Love" or another selected category
        if (prefCategories.size() == 1 && quotes.size() == 0) {
          currentCategory = "Love";
        } else if (quotes.size() == 0) {
          prefCategories.remove("Bookmarks");
          // The set held at least two entries here, so it is still non-empty and nextInt gets a
          // positive bound.
          i = r.nextInt(prefCategories.size());
          currentCategory = (String) prefCategories.toArray()[i];
        }
      }
    }

    /**
     * Loads the font asset named by the preference and sets a size in sp: small 18, large 26,
     * extra large 30; medium or any other value keeps the layout's size.
     */
    private void applyFontStyle(TextView tv_quote) {
        String fontFamily = getPref("key_pfont_style", "fonts/FiraMono-Regular.ttf");
        String textSizeCategory = getPref("font_size_pref", "medium");

        textSizeCategory = textSizeCategory.toLowerCase();

        // createFromAsset throws if the asset path does not exist.
        Typeface font = Typeface.createFromAsset(context.getAssets(), fontFamily);
        tv_quote.setTypeface(font);

        switch (textSizeCategory) {

            case "small":
                tv_quote.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                break;

            case "large":
                tv_quote.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                break;

            case "extra large":
                tv_quote.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                break;
        }
    }

    /**
     * Sets the overlay colour from the tint_mode preference; an unknown value leaves the layout's
     * colour.
     */
    private void applyTint(LinearLayout tintLayout) {

        String tintMode = getPref("tint_mode", "medium");
        tintMode = tintMode.toLowerCase();

        switch (tintMode) {

            case "no tint":
                tintLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.noTint));
                break;

            case "light":
                tintLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.tintLight));
                break;

            case "medium":
                tintLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.tintMedium));
                break;

            case "dark":
                tintLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.tintDark));
                break;
        }
    }

    /**
     * in-app images loads a category image, optionally blurred and then greyed; solid random color
     * sets a parsed random colour as the view background. Grayscale applies only to the in-app
     * images case.
     */
    private void applyBackground(ImageView iv, String currentCategory, boolean grayscale) {
        String background = getPref("background_pref", "in-app images");
        background = background.toLowerCase();

        boolean blurBackground = getBoolPref("blur_pref", false);

        switch (background) {

            case "in-app images":
                loadBackground(iv, currentCategory, blurBackground);
                if (grayscale) {
                    ColorMatrix matrix = new ColorMatrix();
                    // Saturation 0 maps every pixel to its grey level.
                    matrix.setSaturation(0);
                    iv.setColorFilter(new ColorMatrixColorFilter(matrix));
                }
                break;

            case "solid random color":
                String color = ColorPicker.randomColor();
                // parseColor throws IllegalArgumentException for a string it cannot parse.
                iv.setBackgroundColor(Color.parseColor(color));
                break;

            case "random images (requires internet)":
                // nothing is loaded for this option here
                break;
        }
    }
}
