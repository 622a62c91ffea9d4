/*
 * Carries a submitted quote as five strings, which the constructor stores unchecked.
 */
package com.talrator.hritik.ignite_quotes.model;

/**
 * One user-submitted quote for the user_submitted_quotes collection; the fields are public and
 * there are no accessors.
 */
public class QuoteSubmission {
    public String username;
    public String email;
    public String quote;
    public String author;
    public String category;

    /**
     * All five parameters are Strings, so passing two of them in the wrong order still compiles;
     * the order is username, email, quote, author, category.
     */
    public QuoteSubmission(String username, String email, String quote, String author, String category){
        this.username = username;
        this.email = email;
        this.quote = quote;
        this.author = author;
        this.category = category;
    }
}
