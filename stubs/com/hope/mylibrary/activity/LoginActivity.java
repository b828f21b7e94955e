// Replacement for the wallet library com.hope.mylibrary (outside code that can't be had): a plain
// screen that opens with the extra "referral".
package com.hope.mylibrary.activity;

import android.app.Activity;

public class LoginActivity extends Activity {
}
