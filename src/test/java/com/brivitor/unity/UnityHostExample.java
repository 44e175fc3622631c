/*
 * Runs the plug-in end to end in a single Robolectric test, with no assertions: each LemonChili*
 * class is created and called in turn on the main thread, and each return value is printed to
 * standard output next to the log lines the calls produce. The order matters in three places:
 * logging is routed before the activity starts, sign-in comes before the sign-in queries, and the
 * main looper is run forward before reading Tag Manager and InMobi results, because those two
 * calls may leave work posted for later.
 */
package com.brivitor.unity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Does Unity's part and no more: starts LemonChiliActivity (the application comes from the
 * manifest), creates the LemonChili* classes as a C# script does, calls a few methods of each and
 * prints what comes back; "I/Unity" lines are UnitySendMessage's. Its name keeps it out of the
 * test run: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    /**
     * Prints one line as "call -> answer"; a null answer prints as "null".
     */
    private static void print(String call, Object answer) {
        System.out.println(call + " -> " + answer);
    }

    @Test
    public void run() {
        // Robolectric then copies every Log call to standard output, so the stubs' lines (tags
        // such as Unity, Games and GameAnalytics) appear between the printed answers; it is set
        // before the activity starts so start-up logging shows too.
        ShadowLog.stream = System.out;
        System.out.println("Starting LemonChiliActivity");
        // setupActivity takes the activity through create, start and resume; the manifest's
        // application already exists by then, which is why current can be read on the next line.
        LemonChiliActivity activity = Robolectric.setupActivity(LemonChiliActivity.class);
        print("LemonChiliActivity started, application", LemonChiliApplication.current.getClass().getSimpleName());

        print("LemonChiliHardware.GetMemoryInfo()", new LemonChiliHardware().GetMemoryInfo());

        LemonChiliGameServices games = new LemonChiliGameServices();
        // The two queries below are made after AutoSignIn so their answers show what it did.
        games.AutoSignIn();
        print("LemonChiliGameServices.IsSignedIn()", games.IsSignedIn());
        print("LemonChiliGameServices.GetPlayerDisplayName()", games.GetPlayerDisplayName());
        // These calls return nothing, so their results can be seen only in the log lines.
        games.SubmitScore("leaderboard_main", 1200);
        games.GetLeaderboardScores("leaderboard_main", 10);
        games.SaveGameState(600, "{\"level\":3}");
        games.LoadGameStateAsync();

        new LemonChiliFirebase().SendEvent("level_up", new String[]{"level@4"});
        new LemonChiliGameAnalytics().LevelStarted(4);
        new LemonChiliGoogleAnalytics().SendScreen("main_menu");
        LemonChiliFlurry flurry = new LemonChiliFlurry();
        flurry.EventOpen("tutorial", false);
        flurry.EventAddParam("step", "1");
        flurry.EventSend();

        // Clears the active network in Robolectric's ConnectivityManager before Tag Manager
        // starts, so the run shows its behaviour with no connection.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LemonChiliGoogleTagManager tagManager = new LemonChiliGoogleTagManager();
        tagManager.Init("GTM-EXAMPLE");
        // Moves the main looper's clock forward 2 seconds and runs every task that falls due, so
        // work Init posted runs before GetString is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        print("LemonChiliGoogleTagManager.GetString(\"ad_frequency\")", tagManager.GetString("ad_frequency"));

        LemonChiliInMobi inMobi = new LemonChiliInMobi();
        inMobi.CacheRegularAd("intermission");
        // Likewise moves the clock forward 21 seconds, so anything the caching posts with a delay
        // up to that runs before PlayRegularAd.
        ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS);
        print("LemonChiliInMobi.PlayRegularAd(\"intermission\")", inMobi.PlayRegularAd("intermission"));

        LemonChiliNotifications notifications = new LemonChiliNotifications();
        notifications.ScheduleLocalNotification(3600, "Chest", "Your chest is ready", 1);
        print("LemonChiliNotifications.IsNotificationsEnabled()", notifications.IsNotificationsEnabled());
        print("LemonChiliPermissions.PermissionIsGranted(\"WriteExternalStorage\")",
                new LemonChiliPermissions().PermissionIsGranted("WriteExternalStorage"));
    }
}
