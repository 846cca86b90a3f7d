/*
 * Shows a stored points total and rewards the user for watching Unity video ads. onCreate starts
 * the ads SDK and displays the total from the "gameData" preferences. UnityVideoAds shows an ad if
 * one is ready. When an ad finishes as completed, the listener adds points, saves the new total
 * and returns to MainActivity in a fresh task.
 */
package com.blogspot.norvara.marshmelloalonelaunchpad;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class VideoAdsActivity extends Activity {

    /**
     * One listener instance serves both initialize calls, so every ad event reaches the inner
     * class, which uses this activity's views and preferences.
     */
    private final UnityAdsListener unityAdsListener = new UnityAdsListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //unity ads
        setContentView(R.layout.activity_videoads);

        Button button = (Button) findViewById(R.id.unityadsbutton);
        // Initializing here lets an ad become ready before the user asks for one.
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", unityAdsListener);

        TextView counter = (TextView) findViewById(R.id.counter);

        SharedPreferences settings = getSharedPreferences("gameData", MODE_PRIVATE);
        // Defaults to 0 when no total has been saved yet; addPoints reads and writes this same
        // file and key.
        int value = (settings.getInt("key", 0));

        counter.setText("Mello's:  " + value);
    }
    public void UnityVideoAds(View view) {

        // If no ad is ready, initialization is repeated and the user is asked to retry, so nothing
        // is shown or credited on this path.
        if (UnityAds.isReady()){
            UnityAds.show(this); //shows ad
        } else {
            UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", unityAdsListener);
            Toast.makeText(getApplicationContext(), "Video is not ready, please wait and try again in a few seconds.\nIf you keep seeing this message, it may mean that you've ran out of videos to watch and have to wait 24 hours", Toast.LENGTH_LONG).show();
            //if not ready, reinitialize
        }
    }

    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String s) {
            //ad is ready
        }

        @Override
        public void onUnityAdsStart(String s) {
            //ad started
        }

        /**
         * Only COMPLETED reaches addPoints; SKIPPED and ERROR add nothing.
         */
        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            //ad has finished

            //if watched, FinishState.COMPLETED
            //if skipped, FinishState.SKIPPED
            //if error, FinishState.ERROR

            if(finishState != UnityAds.FinishState.COMPLETED){
                //do nothing

            } else {
                //add points here upon successful finish
                addPoints();
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        }

        private void addPoints(){
            TextView counter = (TextView) findViewById(R.id.counter);

            SharedPreferences shared = getApplicationContext().getSharedPreferences("gameData", MODE_PRIVATE);
            int value = (shared.getInt("key", 0));

            counter.setText("Mello's:  "+ value); //will be old value
            // Each completed ad adds 5000; for example, a stored 2000 becomes 7000.
            value += 5000;
            counter.setText("Mello's:  "+ value);

            //save to gamedata
            SharedPreferences.Editor editor = shared.edit();

            editor.putInt("key", value);

            // apply queues the write in the background instead of blocking the callback.
            editor.apply();

            //back to main
            Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
            // These flags make MainActivity the root of a new task, removing this activity and any
            // beneath it.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mainIntent);
            finish();
        }
    }

    //detect back button here
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Unlike addPoints, no flags are set here, so the existing back stack stays.
        Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(mainIntent);
        finish();

    }
}
