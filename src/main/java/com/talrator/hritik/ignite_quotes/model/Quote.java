/*
 * Plain data holder for one quote with its author and category, timestamped with the creation time
 * when constructed.
 */
package com.talrator.hritik.ignite_quotes.model;

import com.google.firebase.Timestamp;

import java.util.Date;

public class Quote {
    public String text;
    public String author;
    public String category;
    public Timestamp timestamp;

    public Quote(String text, String author, String category){
        this.text = text;
        this.author = author;
        this.category = category;
        timestamp = new Timestamp(new Date());
    }
}
