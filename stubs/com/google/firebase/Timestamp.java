// Stand-in for Firebase's Timestamp, which no registry here serves: a point in time.
package com.google.firebase;

import java.util.Date;

/**
 * Keeps only milliseconds and offers no getters, unlike Firebase's Timestamp, which has
 * getSeconds, getNanoseconds and toDate.
 */
public final class Timestamp {
    private final long millis;

    public Timestamp(Date date) {
        millis = date.getTime();
    }
}
