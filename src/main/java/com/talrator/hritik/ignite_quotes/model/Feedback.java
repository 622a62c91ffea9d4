/*
 * Carries a feedback message as three strings, which the constructor stores unchecked in the order
 * name, email, message.
 */
package com.talrator.hritik.ignite_quotes.model;

/**
 * One feedback document for the feedbacks collection; the fields are public and there are no
 * accessors.
 */
public class Feedback {
    public String name;
    public String email;
    public String message;

    public Feedback(String name, String email, String message){
        this.name = name;
        this.email = email;
        this.message = message;
    }
}
