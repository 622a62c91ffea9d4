package com.talrator.hritik.ignite_quotes.util;

import java.util.ArrayList;
import java.util.Random;

public class ColorPicker {
    /**
     * Shared across all callers; getColors refills it on each call.
     */
    static ArrayList<String> colors = new ArrayList<>();

    /**
     * Each call clears the list and adds the same 34 entries, and returns the same shared instance.
     */
    public static ArrayList<String> getColors(){
        colors.clear();
        colors.add("#b71c1c");
        colors.add("#880e4f");
        colors.add("#311b92");
        colors.add("#1a237e");
        colors.add("#004d40");
        colors.add("#0d47a1");
        colors.add("#006064");
        colors.add("#4a148c");
        colors.add("#1b5e20");
        colors.add("#ff6f00");
        colors.add("#827717");
        colors.add("#bf360c");
        colors.add("#33691e");
        colors.add("#01579b");
        colors.add("#e65100");
        colors.add("#5d4037");
        colors.add("#212121");
        colors.add("#455a64");
        colors.add("#3f51b5");
        colors.add("#263238");
        colors.add("#558b2f");
        colors.add("#00897b");
        colors.add("#f44336");
        colors.add("#283593");
        colors.add("#dd2c00");
        colors.add("#00796b");
        colors.add("#3e2723");
        colors.add("#303f9f");
        colors.add("#37474f");
        colors.add("#ef6c00");
        colors.add("#ff5722");
        colors.add("#8d6e63");
        colors.add("#8e24aa");
        colors.add("#283593");
        return colors;
    }

    public static String randomColor(){
        Random rand = new Random();
        // The bound 34 matches the number of entries, 0 to 33.
        int random = rand.nextInt(34);
        return getColors().get(random);
    }
}
