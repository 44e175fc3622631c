package com.brivitor.unity;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.games.Games;
import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Signs the player in to Google Play Games and carries out LemonChiliGameServices' calls. Answers
 * that come later go to Unity through UnitySendMessage.
 */
public class GameServicesHelper {

    private static final String TAG = "LCU:GameServicesHelper";
    private static final String PREFS = "LCU:GameServices";
    // Remembers across starts that the player signed out on purpose, so AutoSignIn leaves them out.
    private static final String SIGNED_OUT_BY_PLAYER = "signedOutByPlayer";
    private static final int RC_UNUSED = 5001;

    private static void log(String message) {
        Log.i(TAG, message);
    }

    private static SharedPreferences prefs() {
        return UnityPlayer.currentActivity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The signed-in player's id, or null after logging that the call needs a signed-in player.
     */
    private String playerFor(String what) {
        String playerId = Games.getCurrentPlayerId();
        if (playerId == null)
            log("Not signed in, ignoring " + what);
        return playerId;
    }

    public void autoSignIn() {
        if (prefs().getBoolean(SIGNED_OUT_BY_PLAYER, false))
            log("The player signed out, no automatic sign-in.");
        else
            connect(false);
    }

    public boolean isSignedIn() {
        return Games.getCurrentPlayerId() != null;
    }

    /**
     * @param userRequested whether the player asked for it, which clears an earlier sign-out of theirs
     */
    public void connect(boolean userRequested) {
        if (userRequested)
            prefs().edit().putBoolean(SIGNED_OUT_BY_PLAYER, false).apply();
        Games.signIn();
    }

    /**
     * @param userRequested whether the player asked for it, which keeps AutoSignIn from signing in
     */
    public void disconnect(boolean userRequested) {
        if (userRequested)
            prefs().edit().putBoolean(SIGNED_OUT_BY_PLAYER, true).apply();
        Games.signOut();
    }

    public String getPlayerId() {
        String playerId = Games.getCurrentPlayerId();
        return playerId == null ? "" : playerId;
    }

    public String getPlayerDisplayName() {
        String name = Games.getCurrentPlayerDisplayName();
        return name == null ? "" : name;
    }

    public void submitScore(String leaderboardId, int score) {
        if (playerFor("submitScore") != null)
            Games.submitScore(leaderboardId, score);
    }

    /**
     * Sends the top maxResults entries to Unity as a JSON array of rank, playerId, displayName and
     * score.
     */
    public void getLeaderboardScores(String leaderboardId, int maxResults) {
        if (playerFor("getLeaderboardScores") == null)
            return;
        List<Games.Score> scores = Games.loadTopScores(leaderboardId, maxResults);
        JSONArray json = new JSONArray();
        try {
            for (int i = 0; i < scores.size(); i++) {
                Games.Score score = scores.get(i);
                json.put(new JSONObject().put("rank", i + 1).put("playerId", score.playerId)
                        .put("displayName", score.displayName).put("score", score.value));
            }
        } catch (JSONException ex) {
            PlatformAndroid.getInstance().logException(ex);
            return;
        }
        UnityPlayer.UnitySendMessage("PlatformServices", "SendLeaderboardScores", json.toString());
    }

    /**
     * @param percent between 0 and 100; at 100 the achievement is unlocked
     */
    public void progressAchievement(String achievementId, double percent) {
        if (playerFor("progressAchievement") == null)
            return;
        Games.setAchievementPercent(achievementId, percent);
        if (percent >= 100)
            Games.unlockAchievement(achievementId);
    }

    public void unlockAchievement(String achievementId) {
        if (playerFor("unlockAchievement") != null)
            Games.unlockAchievement(achievementId);
    }

    public void showLeaderboard(String leaderboardId) {
        if (playerFor("showLeaderboard") != null)
            UnityPlayer.currentActivity.startActivityForResult(Games.getLeaderboardIntent(leaderboardId), RC_UNUSED);
    }

    public void showAchievements() {
        if (playerFor("showAchievements") != null)
            UnityPlayer.currentActivity.startActivityForResult(Games.getAchievementsIntent(), RC_UNUSED);
    }

    /**
     * @param playTime the play time stored with the data
     */
    public void saveGameState(long playTime, String data) {
        String playerId = playerFor("saveGameState");
        if (playerId != null)
            Games.saveGame(playerId, data, playTime);
    }

    /**
     * Sends the saved data to Unity, "" when there is none.
     */
    public void loadGameStateAsync() {
        String playerId = playerFor("loadGameStateAsync");
        if (playerId == null)
            return;
        String data = Games.loadGame(playerId);
        UnityPlayer.UnitySendMessage("PlatformServices", "SendGameStateLoaded", data == null ? "" : data);
    }

    public void deleteGameState() {
        String playerId = playerFor("deleteGameState");
        if (playerId != null)
            Games.deleteGame(playerId);
    }

    public void eventIncrement(String eventId, int increment) {
        if (playerFor("eventIncrement") != null)
            Games.incrementEvent(eventId, increment);
    }
}
