/*
 * Entry screen that sends the user on to the library's login or home screens. If the build is not
 * the store version, the button only opens this app's store page. If LoginPreference's STS flag is
 * set, the screen fetches the current time and opens HomeActivity. Otherwise the button asks for a
 * referral code: that needs the phone-state permission, reads the device IDs into LoginPreference,
 * checks the code through APIcallUtill and, if it is valid, opens LoginActivity with it. Server
 * replies arrive through APIResponse callbacks, which start the next screen.
 */
package com.nortalio.epaywallet;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hope.mylibrary.MyApp;
import com.hope.mylibrary.Utill.APIcallUtill;
import com.hope.mylibrary.Utill.AllParams.Params;
import com.hope.mylibrary.Utill.CommonUtill;
import com.hope.mylibrary.activity.HomeActivity;
import com.hope.mylibrary.activity.LoginActivity;
import com.hope.mylibrary.model.IsValidRefferel;
import com.hope.mylibrary.model.TimeModel;
import com.hope.mylibrary.preference.LoginPreference;
import com.hope.mylibrary.ui.dialogs.ReferralDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SkipActivity extends AppCompatActivity implements View.OnClickListener {
    Button btn_login;
    /**
     * onRequestPermissionsResult matches this request code to recognise the phone-state request.
     */
    private final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip);
        btn_login = findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        // The checks run in order, so a non-store build never reaches the STS or referral cases.
        if (!CommonUtill.isStoreVersion(this)) {
            btn_login.setText("Installed From Google PlayStore");
            // Replaces the listener set above, so this activity's onClick never runs for such
            // builds.
            btn_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse("market://details?id=" + getPackageName()));
                    try {
                        startActivity(goToMarket);
                    } catch (Exception e) {
                        Toast.makeText(SkipActivity.this, "You don't have Google Play installed or Internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else if (LoginPreference.getInstances(this).getSTS()) {
            btn_login.setText("Welcome");

            // With STS set, the time request starts as soon as the screen opens, before any tap.
            getTimeNow();

        } else {
            btn_login.setText("Add RefferelCode");
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // STS is read again on every tap, not taken from the value seen in onCreate.
                if (LoginPreference.getInstances(this).getSTS()) {
                    getTimeNow();
                } else
                    onLogin();

                break;
        }
    }

    private void onLogin() {
        // Below Android 6.0 the permission is granted at install time, so only newer versions
        // check it. When it is missing, only the request is made and no dialog opens, so the user
        // must tap again after granting it.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) &&
                (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)) {
            getPermission();
        } else {
            try
            {
                // Runs before the dialog opens. Any exception it throws is ignored and the dialog
                // still shows.
                imeiNumberGetMethod();

            }
            catch (Exception e){

            }
            ReferralDialog referralDialog = new ReferralDialog(this) {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    super.onClick(dialogInterface, i);
                    // A check runs only for the positive button with a code that is not blank. A
                    // blank or whitespace-only code does nothing.
                    if (i == DialogInterface.BUTTON_POSITIVE) {
                        if (!getReferralCode().trim().isEmpty()) {
                            String rcode = getReferralCode();
                            isValidateRcode(rcode);
                        }
                    }
                }
            };
            referralDialog.show();

        }
    }

    @TargetApi(23)
    private void imeiNumberGetMethod() {
        boolean imeiSaved = true;
        try {
            // Reads the single default device ID first. If this throws, nothing is saved and the
            // per-slot reads below are skipped.
            TelephonyManager mTelephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            @SuppressLint("MissingPermission") String imeiNumber1 = mTelephony.getDeviceId();
            LoginPreference.getInstances(this).saveIMEI(imeiNumber1);
        } catch (Exception e) {
            e.printStackTrace();
            imeiSaved = false;
        }
        if (imeiSaved)
            try {
                // The per-slot reads overwrite the IMEI saved above. With two slots, slot 0 and
                // slot 1 fill IMEI and IMEI2; any other count reads only slot 0 and saves IMEI2 as
                // an empty string.
                TelephonyManager mTelephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    String imeiNumber1;
                    String imeiNumber2;
                    if (mTelephony.getPhoneCount() == 2) {
                        imeiNumber1 = mTelephony.getDeviceId(0);
                        imeiNumber2 = mTelephony.getDeviceId(1);
                    } else {
                        imeiNumber1 = mTelephony.getDeviceId(0);
                        imeiNumber2 = "";
                    }
                    LoginPreference.getInstances(this).saveIMEI(imeiNumber1);
                    LoginPreference.getInstances(this).saveIMEI2(imeiNumber2);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
            }

    }

    private void getPermission() {
        // Requests whenever the permission is missing, also after an earlier denial.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_PHONE_STATE},
                    MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_PHONE_STATE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
            }
        }
    }

    private void isValidateRcode(final String rcode) {
        try {
            // Passes the request that Params builds for this code to APIcallUtill. The callback
            // then either opens LoginActivity or shows a toast.
            APIcallUtill.getInstance(this, new APIcallUtill.APIResponse() {
                @Override
                public void getResponse(String response) {
                    Gson g = new Gson();
                    // Only data.sts decides; an answer that can't be read counts as not valid. On
                    // success, LoginActivity gets the code exactly as typed, under "referral".
                    boolean sts = false;
                    try {
                        IsValidRefferel isValidRefferel = g.fromJson(response,
                                new TypeToken<IsValidRefferel>() {
                                }.getType());
                        // A null or empty reply makes fromJson return null, and a missing data
                        // field throws as well. Both cases are caught and leave sts false.
                        sts = isValidRefferel.data.sts;
                    } catch (Exception e) {

                    }
                    if (sts) {
                        Intent i = new Intent(SkipActivity.this, LoginActivity.class);
                        i.putExtra("referral", rcode);
                        startActivity(i);
                    } else {
                        try {
                            Toast.makeText(SkipActivity.this, rcode + " is not Valid", Toast.LENGTH_LONG).show();
                        } catch (Exception e) {

                        }
                    }
                }
            }).execute(Params.getInstances(SkipActivity.this).getRcodeValidParams(rcode).toString());
        } catch (Exception e) {

        }
    }

    //get time
    private void getTimeNow() {
        try {
            // Asks the server for the current time. Once the callback runs, HomeActivity opens
            // whether or not the reply could be parsed.
            APIcallUtill.getInstance(SkipActivity.this, new APIcallUtill.APIResponse() {
                @Override
                public void getResponse(String response) {
                    Gson g = new Gson();
                    try {
                        TimeModel model = g.fromJson(response,
                                new TypeToken<TimeModel>() {
                                }.getType());
                        // Parsed in the device's default time zone with no offset in the pattern.
                        // Any parse failure, including an unreadable answer or a null date, falls
                        // back to the device clock.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK);
                        // model.date must match the pattern from its first character.
                        // parse(String) ignores any trailing text, such as fractional seconds or a
                        // zone.
                        Date date = format.parse(model.date);
                        // Milliseconds since the epoch for that instant, read as local time.
                        MyApp.initTime = date.getTime();

                    } catch (Exception e) {
                        MyApp.initTime = new Date().getTime();

                    }
                    // Paired with initTime: this is the device clock at the moment initTime was
                    // set, taken in both the parsed and fallback cases.
                    MyApp.startTimeWhenInit = System.currentTimeMillis();
                    Intent i = new Intent(SkipActivity.this, HomeActivity.class);
                    startActivity(i);
                }
            }).execute(Params.getInstances(this).getTime().toString());
        } catch (Exception e) {

        }
    }
}
