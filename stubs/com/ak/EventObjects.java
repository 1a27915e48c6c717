// Stand-in for the calendar library class com.ak.EventObjects (not the real library).
package com.ak;

import java.util.Date;

public class EventObjects {
    private final String message;
    private final Date date;

    public EventObjects(String message, Date date) {
        this.message = message;
        this.date = date;
    }

    public String getMessage() {
        return message;
    }

    public Date getDate() {
        return date;
    }
}
