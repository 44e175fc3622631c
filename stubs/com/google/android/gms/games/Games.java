/*
 * Stand-in for Google Play Games (not served here; a sign-in service and a game's server are not
 * rebuilt): one local player, who stands for the account on the device, signs in and out; each
 * leaderboard keeps the best score per player; achievements keep their percentage, unlocked at
 * 100; one saved game per player (its play time is only logged); event counters; Intents for the
 * leaderboard and achievements screens. All of it lives in memory for the life of the process, and
 * each change is logged under the tag "Games".
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Games {
    public static final class Score {
        public final String playerId;
        public final String displayName;
        public final long value;

        Score(String playerId, String displayName, long value) {
            this.playerId = playerId;
            this.displayName = displayName;
            this.value = value;
        }
    }

    private static final String LOCAL_PLAYER_ID = "local-player";
    private static final String LOCAL_PLAYER_NAME = "Player One";
    private static final Map<String, Map<String, Score>> leaderboards = new HashMap<>();
    private static final Map<String, Double> achievementPercents = new HashMap<>();
    private static final Map<String, String> savedData = new HashMap<>();
    private static final Map<String, Long> events = new HashMap<>();
    private static boolean signedIn;

    private static void log(String message) {
        Log.i("Games", message);
    }

    public static synchronized void signIn() {
        signedIn = true;
        log("signed in " + LOCAL_PLAYER_ID);
    }

    public static synchronized void signOut() {
        signedIn = false;
        log("signed out");
    }

    /** The signed-in player's id, null while signed out. */
    public static synchronized String getCurrentPlayerId() {
        return signedIn ? LOCAL_PLAYER_ID : null;
    }

    public static synchronized String getCurrentPlayerDisplayName() {
        return signedIn ? LOCAL_PLAYER_NAME : null;
    }

    public static synchronized void submitScore(String leaderboardId, long score) {
        Map<String, Score> best = leaderboards.computeIfAbsent(leaderboardId, k -> new HashMap<>());
        Score old = best.get(LOCAL_PLAYER_ID);
        if (old == null || score > old.value)
            best.put(LOCAL_PLAYER_ID, new Score(LOCAL_PLAYER_ID, LOCAL_PLAYER_NAME, score));
        log("leaderboard " + leaderboardId + " score " + score);
    }

    /** The best scores of the leaderboard, highest first, at most maxResults of them. */
    public static synchronized List<Score> loadTopScores(String leaderboardId, int maxResults) {
        List<Score> top = new ArrayList<>(leaderboards.getOrDefault(leaderboardId, new HashMap<>()).values());
        top.sort((a, b) -> Long.compare(b.value, a.value));
        return top.subList(0, Math.min(maxResults, top.size()));
    }

    public static synchronized void setAchievementPercent(String achievementId, double percent) {
        achievementPercents.put(achievementId, percent);
        log("achievement " + achievementId + " at " + percent + "%");
    }

    public static synchronized void unlockAchievement(String achievementId) {
        achievementPercents.put(achievementId, 100.0);
        log("achievement " + achievementId + " unlocked");
    }

    public static synchronized void saveGame(String playerId, String data, long playTime) {
        savedData.put(playerId, data);
        log("saved game of " + playerId + ", play time " + playTime);
    }

    /** The player's saved data, null when there is none. */
    public static synchronized String loadGame(String playerId) {
        return savedData.get(playerId);
    }

    public static synchronized void deleteGame(String playerId) {
        savedData.remove(playerId);
        log("deleted saved game of " + playerId);
    }

    public static synchronized void incrementEvent(String eventId, int increment) {
        log("event " + eventId + " now " + events.merge(eventId, (long) increment, Long::sum));
    }

    public static Intent getLeaderboardIntent(String leaderboardId) {
        return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
    }

    public static synchronized Intent getAchievementsIntent() {
        return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS")
                .putExtra("achievements", new HashMap<>(achievementPercents));
    }
}
