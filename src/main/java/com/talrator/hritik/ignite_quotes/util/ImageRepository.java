/*
 * Maps category names to drawable resource ids, either a fixed cover image per category or a
 * random background. Random picks avoid returning the same index twice in a row, and both image
 * groups share one remembered index.
 */
package com.talrator.hritik.ignite_quotes.util;

import com.talrator.hritik.ignite_quotes.R;

import java.util.Random;

public class ImageRepository {
    /**
     * Last index handed out by randomImage, shared by both arrays; it starts at 0, so the first
     * pick is never index 0.
     */
    private static int lastIndex;

    /**
     * Matching ignores case, so "Move On" and "move on" both reach the same image; a null category
     * throws on toLowerCase, and any unknown name, such as "Bookmarks", falls through to the
     * default.
     */
    public static int getCategoryImage(String category){
        switch (category.toLowerCase()){
            case "love":
                return R.drawable._catlove;
            case "happiness":
                return R.drawable._cathappiness;
            case "life":
                return R.drawable._catlife;
            case "inspirational":
                return R.drawable._catinsp;
            case "friendship":
                return R.drawable._catfriend;
            case "strength":
                return R.drawable._catstrength;
            case "family":
                return R.drawable._catfamily;
            case "dream":
                return R.drawable._catdream;
            case "motivational":
                return R.drawable._catmotiva;
            case "change":
                return R.drawable._catchange;
            case "move on":
                return R.drawable._catmove;
            case "famous":
                return R.drawable._catfamous;
            case "nature":
                return R.drawable._catnature;
            case "travel":
                return R.drawable._cattravel;
            case "death":
                return R.drawable._catdeath;
            default:
                return R.drawable._gen10;
        }
    }

    /**
     * 26 entries, indices 0 to 25.
     */
    static int[] loveImages = {R.drawable._love01, R.drawable._love02, R.drawable._love03, R.drawable._love04, R.drawable._love05,
            R.drawable._love06, R.drawable._love07, R.drawable._love08, R.drawable._love09, R.drawable._love10,
            R.drawable._love11, R.drawable._love12, R.drawable._love13, R.drawable._love14, R.drawable._love15,
            R.drawable._love16, R.drawable._love17, R.drawable._love18, R.drawable._love19, R.drawable._love20,
            R.drawable._love21, R.drawable._love22, R.drawable._love23, R.drawable._love24, R.drawable._love25, R.drawable._love26,
    };

    /**
     * 35 entries, indices 0 to 34.
     */
    static int[] generalImages = {
            R.drawable._gen01,R.drawable._gen02,R.drawable._gen03,R.drawable._gen04,R.drawable._gen05,
            R.drawable._gen06,R.drawable._gen07,R.drawable._gen08,R.drawable._gen09,R.drawable._gen10,
            R.drawable._gen11,R.drawable._gen12,R.drawable._gen13,R.drawable._gen14,R.drawable._gen15,
            R.drawable._gen16,R.drawable._gen17,R.drawable._gen18,R.drawable._gen19,R.drawable._gen20,
            R.drawable._gen21,R.drawable._gen22,R.drawable._gen23,R.drawable._gen24,R.drawable._gen25,
            R.drawable._gen26,R.drawable._gen27,R.drawable._gen28,R.drawable._gen29,R.drawable._gen30,
            R.drawable._gen31,R.drawable._gen32,R.drawable._gen33,R.drawable._gen34,R.drawable._gen35,
    };

    /**
     * Draws again whenever the draw equals lastIndex; with lastIndex 3, a draw of 3 is rejected
     * and a draw of 7 is kept. Because lastIndex is shared, after a general pick of 30 any love
     * index is accepted on the first draw. Each array must hold at least two entries, or the loop
     * can never exit.
     */
    public static int randomImage(String category){
        int randomIndex;
        Random random = new Random();

        // Only "love" has its own set; every other category, including unknown ones, uses the
        // general set.
        switch (category.toLowerCase()){
            case "love":
                int len = loveImages.length;
                do {
                    randomIndex = random.nextInt(len);
                }while (randomIndex == lastIndex);
                lastIndex = randomIndex;
                return loveImages[randomIndex];
            default:
                len = generalImages.length;
                do {
                    randomIndex = random.nextInt(len);
                }while (randomIndex == lastIndex);
                lastIndex = randomIndex;
                return generalImages[randomIndex];
        }
    }
}
