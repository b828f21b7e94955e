// Replacement for the wallet library com.hope.mylibrary (outside code that can't be had).
package com.hope.mylibrary.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginPreference {
    private SharedPreferences preferences;

    private LoginPreference(Context context) {
        preferences = context.getSharedPreferences("LoginPreference", Context.MODE_PRIVATE);
    }

    public static LoginPreference getInstances(Context context) {
        return new LoginPreference(context);
    }

    /** The saved login flag; false until a login saves it. */
    public boolean getSTS() {
        return preferences.getBoolean("sts", false);
    }

    public void saveIMEI(String imei) {
        preferences.edit().putString("imei", imei).apply();
    }

    public void saveIMEI2(String imei2) {
        preferences.edit().putString("imei2", imei2).apply();
    }
}
