package com.brivitor.unity;

import android.util.Log;

/**
 * Forwards every call to the GameServicesHelper owned by PlatformAndroid and holds no state of its
 * own.
 */
public class LemonChiliGameServices {

    private static final String TAG = "LCU:GameServices";

    private GameServicesHelper gameServices;

    // Send message to Log
    private static void log(String message) {
        Log.i(TAG, message);
    }

    public LemonChiliGameServices() {
        // Game Service/Achievement initialization
        gameServices = PlatformAndroid.getInstance().getGameServices();
    }

    public void AutoSignIn() {
        gameServices.autoSignIn();
    }

    /**
     * Returns whether the player is signed in.
     */
    public boolean IsSignedIn(){return gameServices.isSignedIn();}

    public void SignIn(){
        log("Signin requested.");
        gameServices.connect(true);
    }

    /**
     * Signs out of the Google Play Games Platform.
     */
    public void SignOut(){
        log("Performing sign out.");
        gameServices.disconnect(true);
    }

    public String GetPlayerId() {
        return gameServices.getPlayerId();
    }


    public String GetPlayerDisplayName() {
        return gameServices.getPlayerDisplayName();
    }

    /**
     * Submits a leaderboard score to Google Play
     * @param leaderboardId The leaderboard ID
     * @param score The score
     */
    public void SubmitScore(String leaderboardId, int score){
        gameServices.submitScore(leaderboardId, score);
    }

    /**
     * Requests scores from a leaderboard.
     * @param leaderboardId leaderboard ID
     * @param maxResults Maximum number of scores to fetch
     */
    public void GetLeaderboardScores(String leaderboardId, int maxResults){
        gameServices.getLeaderboardScores(leaderboardId, maxResults);
    }

    /**
     * Sets the progress for an Achievement.
     * @param achievementId The achievement ID
     * @param percentCompleted Between 0 and 100
     */
    public void SubmitAchievementProgress(String achievementId, double percentCompleted){
        // The value is passed through unchanged, and the callers' contract is 0 to 100.
        gameServices.progressAchievement(achievementId, percentCompleted);
    }

    /**
     * Unlocks an achievement.
     * @param achievementId The achievement ID
     */
    public void SubmitAchievementComplete(String achievementId){
        gameServices.unlockAchievement(achievementId);
    }

    /**
     * Does nothing on Android.
     */
    public void ResetAchievements(){

    }

    /**
     * Displays the leaderboard overlay.
     * @param leaderboardId Use the Google Play Services generated leaderboard ID.
     */
    public void ShowLeaderboard(String leaderboardId){
        gameServices.showLeaderboard(leaderboardId);
    }

    /**
     * Displays the overlay with all of the recorded achievements
     */
    public void ShowAchievements(){
        gameServices.showAchievements();
    }

    // Cloud Save methods

    /**
     * Saves state to the cloud.
     * @param progressValue The play time stored with the save.
     * @param data String data to be saved to the cloud.
     */
    public  void SaveGameState(long progressValue, String data){
        // Both values go to the helper unchanged. The progress value is the play time stored
        // alongside the data.
        gameServices.saveGameState(progressValue, data);
    }

    /**
     * Loads the save data from the cloud asynchronously.
     */
    public void LoadGameStateAsync(){
        gameServices.loadGameStateAsync();
    }

    /**
     * Deletes the save data stored in the cloud.
     */
    public void DeleteGameState(){
        gameServices.deleteGameState();
    }

    /**
     * Increments an event by the given amount.
     */
    public void EventIncrement(String eventId, int increment){
        // The increment is passed through as given, with no check on sign or size.
        gameServices.eventIncrement(eventId, increment);
    }
}
