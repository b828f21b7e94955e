// Replacement for the wallet library com.hope.mylibrary (outside code that can't be had): builds
// the JSON requests that APIcallUtill posts to the wallet server (stubs/walletserver).
package com.hope.mylibrary.Utill.AllParams;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class Params {

    public static Params getInstances(Context context) {
        return new Params();
    }

    public JSONObject getTime() throws JSONException {
        return new JSONObject().put("method", "getTime");
    }

    public JSONObject getRcodeValidParams(String rcode) throws JSONException {
        return new JSONObject().put("method", "isValidReferral").put("rcode", rcode);
    }
}
