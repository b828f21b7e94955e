// Replacement for the wallet library com.hope.mylibrary (outside code that can't be had): a plain
// screen that opens.
package com.hope.mylibrary.activity;

import android.app.Activity;

public class HomeActivity extends Activity {
}
