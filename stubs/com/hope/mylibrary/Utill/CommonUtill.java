// Replacement for the wallet library com.hope.mylibrary (outside code that can't be had).
package com.hope.mylibrary.Utill;

import android.content.Context;

public class CommonUtill {

    /** True only when the package manager says the Play Store installed this app. */
    public static boolean isStoreVersion(Context context) {
        return "com.android.vending".equals(
                context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    }
}
