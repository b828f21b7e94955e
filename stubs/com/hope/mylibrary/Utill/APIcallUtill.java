// Replacement for the wallet library com.hope.mylibrary (outside code that can't be had): posts a
// JSON request to the wallet server (stubs/walletserver) at the address in the system property
// "wallet.server", by default this machine's port 8080.
package com.hope.mylibrary.Utill;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class APIcallUtill extends AsyncTask<String, Void, String> {

    public interface APIResponse {
        void getResponse(String response);
    }

    private APIResponse apiResponse;

    private APIcallUtill(APIResponse apiResponse) {
        this.apiResponse = apiResponse;
    }

    public static APIcallUtill getInstance(Context context, APIResponse apiResponse) {
        return new APIcallUtill(apiResponse);
    }

    /** Returns the server's answer, or null when the call fails. */
    @Override
    protected String doInBackground(String... request) {
        try {
            URL url = new URL(System.getProperty("wallet.server", "http://localhost:8080/"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request[0].getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    body.write(buffer, 0, read);
                }
            }
            return body.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String response) {
        if (response != null) {
            apiResponse.getResponse(response);
        }
    }
}
