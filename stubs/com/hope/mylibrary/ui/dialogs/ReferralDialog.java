// Replacement for the wallet library com.hope.mylibrary (outside code that can't be had): asks for
// a referral code; the OK button reports to this dialog's own onClick.
package com.hope.mylibrary.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

public class ReferralDialog extends AlertDialog implements DialogInterface.OnClickListener {
    private EditText referralCode;

    public ReferralDialog(Context context) {
        super(context);
        referralCode = new EditText(context);
        referralCode.setId(android.R.id.edit);
        referralCode.setHint("Referral code");
        setView(referralCode);
        setButton(BUTTON_POSITIVE, "OK", this);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }

    public String getReferralCode() {
        return referralCode.getText().toString();
    }
}
