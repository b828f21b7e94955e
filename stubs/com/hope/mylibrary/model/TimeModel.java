// Replacement for the wallet library com.hope.mylibrary (outside code that can't be had): the
// server's time answer, read by Gson.
package com.hope.mylibrary.model;

public class TimeModel {
    /** "yyyy-MM-dd'T'HH:mm:ss" */
    public String date;
}
