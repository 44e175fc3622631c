package com.brivitor.unity;

import static org.junit.Assert.fail;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Does Unity's part in the tests: starts the game and reads what reaches the log. */
final class TestGame {

    /**
     * Flurry is one per process and keeps writing to the files of the application it was first built
     * in: the first that this class starts, so every test starts the game here.
     */
    static File flurryFiles;

    /** Starts the game as Unity does: the application from the manifest, then LemonChiliActivity. */
    static LemonChiliActivity start() {
        if (flurryFiles == null)
            flurryFiles = LemonChiliApplication.current.getFilesDir();
        return Robolectric.setupActivity(LemonChiliActivity.class);
    }

    /** The messages logged under the tag, one a line; "Unity" holds UnitySendMessage's. */
    static String logs(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            text.append(item.msg).append('\n');
        return text.toString();
    }

    /** Waits up to 10 s for text written by another thread to match the pattern, and returns the match. */
    static String await(Callable<String> text, String regex) throws Exception {
        Pattern pattern = Pattern.compile(regex);
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            Matcher matcher = pattern.matcher(text.call());
            if (matcher.find())
                return matcher.group();
        }
        fail("No " + regex + " in:\n" + text.call());
        return null;
    }
}
