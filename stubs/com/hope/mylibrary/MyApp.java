// Replacement for the wallet library com.hope.mylibrary (outside code that can't be had).
package com.hope.mylibrary;

public class MyApp {
    /** The server's time, and the device clock when it was taken. */
    public static long initTime;
    public static long startTimeWhenInit;
}
