/*
 * Acts on the item chosen in the quote share dialog. Item 0 shares the current quote as text, and
 * item 1 shares the pager view as an image, both through ShareHelper.
 */
package com.talrator.hritik.ignite_quotes;

import android.content.DialogInterface;

import com.talrator.hritik.ignite_quotes.util.ShareHelper;

/**
 * Handles the behavior of share options in the alert dialog.
 */
class QuotesOptionsListener implements DialogInterface.OnClickListener {
    final QuotesDisplayActivity activity;
    QuotesOptionsListener(QuotesDisplayActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped item's index, so the dialog's item order must match these cases. Any
        // other index does nothing.
        switch (which) {
            case 0:
                // share as text
                String quote = activity.getCurrentQuoteText();
                String author = activity.getCurrentAuthor();
                String shareText;
                // An author of "Unknown" in any letter case is left out, giving just the quoted
                // text. Otherwise the author follows the quote after a blank line.
                if (author.equalsIgnoreCase("unknown")) {
                    shareText = "\"" + quote + "\"";
                } else {
                    shareText = "\"" + quote + "\"" + "\n\n" + author;
                }
                ShareHelper.shareText(activity, shareText);
                break;
            case 1:
                // share as image
                ShareHelper.shareImage(activity, activity.getViewPager(), activity.getCurrentQuoteText());
                break;
            default:
                break;
        }
    }
}
