/*
 * Checks the analytics plug-in classes by calling them as Unity would and reading what reaches
 * each backend. The Firebase and GameAnalytics tests read log text through TestGame.logs, while
 * the Flurry tests wait for Flurry's own record file. Several tests check that a setting made
 * first, such as a user property or custom dimensions, shows up in a later event.
 */
package com.brivitor.unity;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

/** Firebase, Flurry and GameAnalytics, as the game calls them. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Before
    public void startGame() {
        TestGame.start();
    }

    private static void assertLogged(String tag, String text) {
        // Passing the whole log as the failure message shows what was actually logged when the
        // text is absent.
        assertTrue(TestGame.logs(tag), TestGame.logs(tag).contains(text));
    }

    @Test
    public void firebaseUserPropertyGoesWithLaterEvents() {
        // The property is set on one instance and the event sent from another, so the user
        // property is held beyond a single instance.
        new LemonChiliFirebase().SetCustomDimension("tier", "gold");
        new LemonChiliFirebase().SendEvent("open", new String[0]);
        assertLogged("FirebaseAnalytics", "event open params {} user {tier=gold}");
    }

    @Test
    public void firebaseEventSplitsKeyAtValue() {
        // "score@10" becomes score=10, and "level", which has no @, becomes level with an empty
        // value.
        new LemonChiliFirebase().SendEvent("win", new String[]{"score@10", "level"});
        assertLogged("FirebaseAnalytics", "event win params {level=, score=10}");
    }

    // Flurry writes its records, names and values in base64, to its file on its own thread.
    private static String flurryRecord(String regex) throws Exception {
        // The supplier yields an empty string until the file exists; ISO-8859-1 maps every byte to
        // one char, so any file content can be matched.
        File file = new File(TestGame.flurryFiles, ".fstreaming/fInProgress/currentFile");
        return TestGame.await(() -> file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1) : "", regex);
    }

    private static String b64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void flurryEventsCarryTheirParameters() throws Exception {
        LemonChiliFlurry flurry = new LemonChiliFlurry();
        // Opened with true, the boss event is recorded with fl.timed.event.starting false, and
        // shop, opened with false, with fl.event.timed false. The closed braces in each regex show
        // each EventSend carries only the parameters added since its EventOpen.
        flurry.EventOpen("boss", true);
        flurry.EventAddParam("weapon", "axe");
        flurry.EventSend();
        flurry.EventOpen("shop", false);
        flurry.EventAddParam("item", "sword");
        flurry.EventSend();
        flurryRecord("\"fl.event.name\":\"" + b64("boss") + "\",[^}]*\"fl.timed.event.starting\":false,[^}]*"
                + "\"fl.event.user.parameters\":\\{\"" + b64("weapon") + "\":\"" + b64("axe") + "\"\\}");
        flurryRecord("\"fl.event.name\":\"" + b64("shop") + "\",[^}]*\"fl.event.timed\":false,[^}]*"
                + "\"fl.event.user.parameters\":\\{\"" + b64("item") + "\":\"" + b64("sword") + "\"\\}");
    }

    @Test
    public void flurryErrorIsReported() throws Exception {
        new LemonChiliFlurry().LogError("save_failed", "disk full");
        // Error name and message are written plainly, not in base64 like event names, and the
        // class is recorded as Unity.
        flurryRecord("\"fl.error.name\":\"save_failed\",[^}]*\"fl.error.message\":\"disk full\",\"fl.error.class\":\"Unity\"");
    }

    @Test
    public void gameAnalyticsDesignEvent() {
        new LemonChiliGameAnalytics().SendDesignEvent("boss:killed", 2.5f);
        assertLogged("GameAnalytics", "design [boss:killed, 2.5]");
    }

    @Test
    public void gameAnalyticsErrorAndWarning() {
        new LemonChiliGameAnalytics().LogError("crash");
        new LemonChiliGameAnalytics().LogWarning("slow");
        assertLogged("GameAnalytics", "error [Error, crash]");
        assertLogged("GameAnalytics", "error [Warning, slow]");
    }

    @Test
    public void gameAnalyticsBusinessEvent() {
        // All eight arguments reach GameAnalytics in order, the amount 199 unchanged.
        new LemonChiliGameAnalytics().AddBusinessEventWithCurrency("USD", 199, "pack", "gems", "shop", "r", "google_play", "s");
        assertLogged("GameAnalytics", "business [USD, 199, pack, gems, shop, r, google_play, s]");
    }

    @Test
    public void gameAnalyticsSinkAndSource() {
        new LemonChiliGameAnalytics().SinkVirtualResource("coins", 50, "boost", "shield");
        new LemonChiliGameAnalytics().SourceVirtualResource("coins", 20, "reward", "chest");
        // Amounts come back as floats, 50 as 50.0, with Sink or Source first.
        assertLogged("GameAnalytics", "resource [Sink, coins, 50.0, boost, shield]");
        assertLogged("GameAnalytics", "resource [Source, coins, 20.0, reward, chest]");
    }

    @Test
    public void gameAnalyticsCustomDimensionsGoWithLaterEvents() {
        LemonChiliGameAnalytics gameAnalytics = new LemonChiliGameAnalytics();
        gameAnalytics.SetCustomDimension01("a");
        gameAnalytics.SetCustomDimension02("b");
        gameAnalytics.SetCustomDimension03("c");
        gameAnalytics.LogWarning("w");
        // The three dimensions set before the warning are attached to it in the order 01, 02, 03.
        assertLogged("GameAnalytics", "error [Warning, w] dimensions [a, b, c]");
    }

    @Test
    public void gameAnalyticsLevelNamesArePaddedToThreeDigits() {
        // Level names are padded to three digits: 7 gives level007 and 12 gives level012, while
        // 1234 is longer and stays level1234. LevelAchieved and LevelFailed append their second
        // argument, 5 and 3.
        new LemonChiliGameAnalytics().LevelStarted(7);
        new LemonChiliGameAnalytics().LevelAchieved(1234, 5);
        new LemonChiliGameAnalytics().LevelFailed(12, 3);
        assertLogged("GameAnalytics", "progression [Start, level007, , ]");
        assertLogged("GameAnalytics", "progression [Complete, level1234, , , 5]");
        assertLogged("GameAnalytics", "progression [Fail, level012, , , 3]");
    }
}
