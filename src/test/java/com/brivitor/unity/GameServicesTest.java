/*
 * Tests sign-in, player identity, leaderboards, achievements, cloud saves, events and the
 * signed-out guard through LemonChiliGameServices. Results are read from the logs under the Games
 * and Unity tags and from activities started on the test activity. Any sign-out happens inside a
 * test, after the common sign-in.
 */
package com.brivitor.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

/** The Play Games stand-in lives for the whole test run, so each test signs in first. */
@RunWith(RobolectricTestRunner.class)
public class GameServicesTest {

    private LemonChiliActivity activity;
    /**
     * JUnit makes a new test object for each test method, so each test gets its own instance.
     */
    private final LemonChiliGameServices games = new LemonChiliGameServices();

    @Before
    public void startGameAndSignIn() {
        activity = TestGame.start();
        games.SignIn();
    }

    @Test
    public void autoSignInStaysOutAfterThePlayersSignOut() {
        // A player SignOut is remembered, so AutoSignIn stays out. Only a player SignIn clears it,
        // after which AutoSignIn leaves the player signed in.
        games.SignOut();
        assertFalse(games.IsSignedIn());
        games.AutoSignIn();
        assertFalse(games.IsSignedIn());
        games.SignIn();
        games.AutoSignIn();
        assertTrue(games.IsSignedIn());
    }

    @Test
    public void playerIdentityOnlyWhileSignedIn() {
        // Signed in, the player is local-player named Player One; signed out, both getters give
        // empty strings rather than null.
        assertEquals("local-player", games.GetPlayerId());
        assertEquals("Player One", games.GetPlayerDisplayName());
        games.SignOut();
        assertEquals("", games.GetPlayerId());
        assertEquals("", games.GetPlayerDisplayName());
    }

    @Test
    public void leaderboardKeepsTheBestScoreAndShows() {
        games.SubmitScore("board_main", 20);
        // The lower score of 10, sent after 20, does not replace it, so the single entry holds
        // rank 1 and score 20.
        games.SubmitScore("board_main", 10);
        games.GetLeaderboardScores("board_main", 5);
        assertEquals("PlatformServices.SendLeaderboardScores([{\"rank\":1,\"playerId\":\"local-player\","
                + "\"displayName\":\"Player One\",\"score\":20}])\n", TestGame.logs("Unity"));
        games.ShowLeaderboard("board_main");
        // ShowLeaderboard starts an activity for result whose intent carries the board id.
        assertEquals("board_main", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("leaderboardId"));
    }

    @Test
    public void achievementsUnlockAtOneHundredPercent() {
        // Only the 100 percent progress unlocks. half stays at 50.0, and done, unlocked directly,
        // reads 100.0 in the achievements map.
        games.SubmitAchievementProgress("half", 50);
        games.SubmitAchievementProgress("full", 100);
        games.SubmitAchievementComplete("done");
        assertTrue(TestGame.logs("Games").contains("achievement full unlocked"));
        games.ShowAchievements();
        ShadowActivity.IntentForResult shown = shadowOf(activity).getNextStartedActivityForResult();
        Map<?, ?> achievements = (Map<?, ?>) shown.intent.getSerializableExtra("achievements");
        assertEquals(50.0, achievements.get("half"));
        assertEquals(100.0, achievements.get("done"));
    }

    @Test
    public void cloudSaveRoundTrip() {
        games.SaveGameState(3600, "{\"coins\":5}");
        games.LoadGameStateAsync();
        games.DeleteGameState();
        // After DeleteGameState the load still answers Unity, with an empty message in place of
        // the old data.
        games.LoadGameStateAsync();
        assertEquals("PlatformServices.SendGameStateLoaded({\"coins\":5})\nPlatformServices.SendGameStateLoaded()\n",
                TestGame.logs("Unity"));
    }

    @Test
    public void eventIncrementAddsUp() {
        games.EventIncrement("chests_opened", 2);
        games.EventIncrement("chests_opened", 3);
        // Increments of 2 and 3 on the same event id sum to 5.
        assertTrue(TestGame.logs("Games").contains("event chests_opened now 5"));
    }

    @Test
    public void callsWhileSignedOutDoNothing() {
        games.SignOut();
        games.SubmitScore("board_signed_out", 7);
        games.LoadGameStateAsync();
        games.ShowAchievements();
        // Signed out, each call only logs and returns: the score never reaches Games, Unity gets
        // no message and no activity starts.
        assertTrue(TestGame.logs("LCU:GameServicesHelper").contains("Not signed in, ignoring submitScore"));
        assertFalse(TestGame.logs("Games").contains("board_signed_out"));
        assertEquals("", TestGame.logs("Unity"));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
