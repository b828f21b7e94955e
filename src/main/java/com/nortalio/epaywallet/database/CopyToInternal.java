/*
 * Runs in two steps: the copy happens on a worker thread, then onPostExecute runs on the main
 * thread and casts the context to MainActivity. So with() must be given that activity. An
 * IOException is only printed, and setAdapter is called either way.
 */
package com.nortalio.epaywallet.database;

import android.content.Context;
import android.os.AsyncTask;

import com.nortalio.epaywallet.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the bundled assets/database.sqlite to the database path SQLHelper opens, in the
 * background, then has MainActivity fill its list.
 */
public class CopyToInternal extends AsyncTask<Void, Void, Void> {

    private static final String DATABASE_NAME = "database.sqlite";
    private Context context;

    private CopyToInternal(Context context) {
        this.context = context;
    }

    public static CopyToInternal with(Context context) {
        return new CopyToInternal(context);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        File database = context.getDatabasePath(DATABASE_NAME);
        // FileOutputStream does not create missing folders, and the databases folder may not exist
        // yet on a fresh install.
        database.getParentFile().mkdirs();
        // FileOutputStream opened without append replaces any existing file, so each run writes a
        // full new copy.
        try (InputStream in = context.getAssets().open(DATABASE_NAME);
             OutputStream out = new FileOutputStream(database)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the asset; each chunk of up to 8192 bytes is written
            // as soon as it is read.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        ((MainActivity) context).setAdapter();
    }
}
