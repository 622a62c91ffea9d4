/*
 * Plain holder for one quote's text and author, plus a category that is set only for bookmark
 * rows; category has a setter but no getter here.
 */
package com.talrator.hritik.ignite_quotes.data.model;

public class Quote
{
    private String  quote, author, category;

    public String getAuthor()
    {
        return author;
    }

    public String getQuote()
    {
        return quote;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }




}
