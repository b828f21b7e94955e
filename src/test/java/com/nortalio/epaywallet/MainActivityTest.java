/*
 * Robolectric tests drive MainActivity until its background copy has finished, then check that the
 * RecyclerView lists the four bundled strings in order. They also check that tapping a row starts
 * ShayriActivity with that row's text in the "sha" extra. Each MainActivity test swaps the
 * AsyncTask executor for an inline one, so the copy runs during setup. The static SQLHelper
 * instance is closed and nulled after every test, so the next activity cannot reuse it.
 */
package com.nortalio.epaywallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.nortalio.epaywallet.database.SQLHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;
import java.util.List;

/** The list of the bundled shayari, and one shayari. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Expected rows in display order; the tap test uses index 2.
     */
    private static final List<String> BUNDLED = Arrays.asList(
            "सुबह की धूप में तेरी याद मुस्कुराती है",
            "दो पल की बात थी, उम्र भर की सौगात बन गई",
            "चाँद से पूछो, रात कितनी लंबी थी",
            "कदम रुके नहीं, रास्ते खुद बनते गए");

    @After
    public void forgetHelper() {
        // The null guard lets this teardown run after any test, including one where no helper was
        // ever assigned.
        if (SQLHelper.sqlHelper != null) {
            SQLHelper.sqlHelper.close();
        }
        SQLHelper.sqlHelper = null;
    }

    private RecyclerView listAfterCopy(MainActivity activity) {
        // Running the main looper delivers whatever the copy posted back to the main thread before
        // the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.shayriList);
        // Robolectric does not lay views out by itself, so measuring and laying out at 1080x4000
        // is what makes the RecyclerView bind rows that getChildAt can return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void listShowsEveryBundledRowOnceTheCopyEnds() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = listAfterCopy(activity);

        assertEquals(BUNDLED.size(), list.getAdapter().getItemCount());
        for (int i = 0; i < BUNDLED.size(); i++) {
            // Each row view is read as a TextView, and child i must match bundled entry i.
            assertEquals(BUNDLED.get(i), ((TextView) list.getChildAt(i)).getText().toString());
        }
    }

    @Test
    public void tapOpensShayriWithThatRowsText() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicks the third row, whose text is BUNDLED.get(2).
        listAfterCopy(activity).getChildAt(2).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShayriActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(BUNDLED.get(2), started.getStringExtra("sha"));

        // Building ShayriActivity from the captured intent checks that the receiving screen shows
        // the same text.
        ShayriActivity shayri = Robolectric.buildActivity(ShayriActivity.class, started).setup().get();
        assertEquals(BUNDLED.get(2), ((TextView) shayri.findViewById(R.id.shayri)).getText().toString());
    }

    @Test
    public void shayriWithoutExtraShowsEmptyText() {
        // With no "sha" extra, the screen must show empty text.
        ShayriActivity shayri = Robolectric.buildActivity(ShayriActivity.class).setup().get();
        assertEquals("", ((TextView) shayri.findViewById(R.id.shayri)).getText().toString());
    }
}
