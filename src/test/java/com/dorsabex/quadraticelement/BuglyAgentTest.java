/*
 * Checks that an exception posted through a BuglyAgent.postException bridge line ends up as one
 * row in the t_cr table of Bugly's local database.
 */
package com.dorsabex.quadraticelement;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Bugly starts once a process and keeps its store in the data folder of that start; the Config
 * gives this class a sandbox of its own, so that the store is in this test's folder.
 */
@Config(instrumentedPackages = "com.tencent.bugly")
public class BuglyAgentTest extends BridgeTestBase {

    @Test
    public void postedExceptionReachesBugly() throws Exception {
        bridge("BuglyAgent.postException 4 TypeError x-is-undefined at-main.js:3");
        SQLiteDatabase store = SQLiteDatabase.openDatabase(activity.getDatabasePath("bugly_db_").getPath(), null, 0);
        // The database is read directly rather than through Bugly, so the count is what was
        // actually saved.
        assertEquals(1, DatabaseUtils.queryNumEntries(store, "t_cr"));
    }
}
