// Replacement for the wallet library com.hope.mylibrary (outside code that can't be had): the
// server's referral answer, read by Gson.
package com.hope.mylibrary.model;

public class IsValidRefferel {
    public Data data;

    public static class Data {
        public boolean sts;
    }
}
