/*
 * Shows the Mello total saved under "key" in the private "gameData" preferences, and its two click
 * handlers open the pad screen or the video-ads screen.
 */
package com.blogspot.norvara.marshmelloalonelaunchpad;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        TextView counter = (TextView) findViewById(R.id.counter);

        SharedPreferences settings = getSharedPreferences("gameData", MODE_PRIVATE);
        // The total is read only in onCreate, so a total changed elsewhere appears only when this
        // activity is created again; with no saved value it shows 0.
        int value = (settings.getInt("key", 0));

        counter.setText("Mello's:  " + value);
    }

    public void Launchpad(View view) {
        startActivity(new Intent(this, Pad2Activity.class));
    }

    public void VideoAds(View view) {
        startActivity(new Intent(this, VideoAdsActivity.class));
    }
}
