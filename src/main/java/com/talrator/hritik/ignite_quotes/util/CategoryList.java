/*
 * Supplies the fixed list of category names used by the app, in display order.
 */
package com.talrator.hritik.ignite_quotes.util;

import java.util.ArrayList;

public class CategoryList {
    /**
     * Each call builds a new list, so a caller may change its copy without affecting others.
     */
    public static ArrayList<String> getCategories(){
        ArrayList<String> cats = new ArrayList<>();
        cats.add("Love");
        cats.add("Happiness");
        cats.add("Life");
        cats.add("Inspirational");
        cats.add("Friendship");
        cats.add("Strength");
        cats.add("Family");
        cats.add("Dream");
        cats.add("Motivational");
        cats.add("Change");
        cats.add("Move On");
        cats.add("Famous");
        cats.add("Nature");
        cats.add("Travel");
        cats.add("Death");
        // No case in ImageRepository.getCategoryImage matches "bookmarks", so this entry gets the
        // default image there.
        cats.add("Bookmarks");
        return cats;
    }
}
