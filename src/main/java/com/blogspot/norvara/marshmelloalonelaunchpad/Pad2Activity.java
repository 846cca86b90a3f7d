/*
 * Runs a grid of eighteen touch pads, where a press lights the pad's text, starts its frame
 * animation and its streamed audio clip, and adds seven points to a score kept in shared
 * preferences. onCreate wires the buttons and touch listeners at once, but the eighteen
 * MediaPlayer fields are created and prepared only in a runnable posted 3000 ms later, which then
 * shows the hidden table layout and, 3000 ms after that, loads a banner and an interstitial ad.
 * Each ACTION_DOWN posts its own delayed reset of the pad's text color and animation. The handler
 * and pendingRunnable fields hold only the latest press's objects. Closing the interstitial opens
 * MainActivity and finishes this activity, while back and onDestroy release the players.
 */
package com.blogspot.norvara.marshmelloalonelaunchpad;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

public class Pad2Activity extends Activity {

    /**
     * Delay between the end of player setup and the ad loading. It is static and not final, so a
     * change here would reach every instance of this activity.
     */
    private static int SPLASH_TIME_OUT2 = 3000;
    /**
     * Replaced on every pad press, so it refers only to the Handler of the most recent press.
     * Runnables posted by earlier presses stay queued on the main looper and still run.
     */
    Handler handler;
    /**
     * Like handler, this holds only the reset runnable from the latest press. It is written by all
     * eighteen touch listeners.
     */
    Runnable pendingRunnable;
    /**
     * Delay from the end of onCreate until the player setup runnable runs on setupHandler.
     */
    private static int SPLASH_TIME_OUT = 3000;
    /**
     * Created when the activity is constructed on the main thread, so its runnables run on the
     * main thread. It is the only Handler that onDestroy clears.
     */
    private final Handler setupHandler = new Handler();

    /**
     * The mgN url strings pair by number with the mgN button, the animN drawable and the mgNmedia
     * player. The setup runnable passes each one to setDataSource, so every clip is streamed and
     * none is bundled.
     */
    final String mg1url = "http://media.example/wp-content/uploads/2017/05/m1.ogg";
    final String mg2url = "http://media.example/wp-content/uploads/2017/05/m2.ogg";
    final String mg3url = "http://media.example/wp-content/uploads/2017/05/m3.ogg";
    final String mg4url = "http://media.example/wp-content/uploads/2017/05/m4.ogg";
    final String mg5url = "http://media.example/wp-content/uploads/2017/05/m5.ogg";
    final String mg6url = "http://media.example/wp-content/uploads/2017/05/m6.ogg";
    final String mg7url = "http://media.example/wp-content/uploads/2017/05/m7.ogg";
    final String mg8url = "http://media.example/wp-content/uploads/2017/05/m8.ogg";
    final String mg9url = "http://media.example/wp-content/uploads/2017/05/m9.ogg";
    final String mg10url = "http://media.example/wp-content/uploads/2017/05/m10.ogg";
    final String mg11url = "http://media.example/wp-content/uploads/2017/05/m11.ogg";
    final String mg12url = "http://media.example/wp-content/uploads/2017/05/m12.ogg";
    final String mg13url = "http://media.example/wp-content/uploads/2017/05/m13.ogg";
    final String mg14url = "http://media.example/wp-content/uploads/2017/05/m14.ogg";
    final String mg15url = "http://media.example/wp-content/uploads/2017/05/m15.ogg";
    final String mg16url = "http://media.example/wp-content/uploads/2017/05/m16.ogg";
    final String mg17url = "http://media.example/wp-content/uploads/2017/05/m17.ogg";
    final String mg18url = "http://media.example/wp-content/uploads/2017/05/m18.ogg";

    /**
     * The eighteen player fields stay null until the setup runnable assigns them. After that each
     * holds a player prepared for the matching url, or one left unprepared if its prepare threw
     * IOException.
     */
    private MediaPlayer mg1media;
    private MediaPlayer mg2media;
    private MediaPlayer mg3media;
    private MediaPlayer mg4media;
    private MediaPlayer mg5media;
    private MediaPlayer mg6media;
    private MediaPlayer mg7media;
    private MediaPlayer mg8media;
    private MediaPlayer mg9media;
    private MediaPlayer mg10media;
    private MediaPlayer mg11media;
    private MediaPlayer mg12media;
    private MediaPlayer mg13media;
    private MediaPlayer mg14media;
    private MediaPlayer mg15media;
    private MediaPlayer mg16media;
    private MediaPlayer mg17media;
    private MediaPlayer mg18media;

    /**
     * Built and given its listener in onCreate, but loaded only from the nested runnable that
     * setup posts.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pad2);

        // The unit id must be set before any loadAd call, which here happens at least 6000 ms
        // later.
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // Built once and captured by the listener, so each ad close starts MainActivity with this
        // same intent.
        final Intent mainIntent = new Intent(Pad2Activity.this,MainActivity.class);

        // Closing the interstitial is one way out of this screen. It starts MainActivity and then
        // finishes this activity, which leads to onDestroy rather than onBackPressed.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                startActivity(mainIntent);

                finish();
            }
        });


        // Every player below uses STREAM_MUSIC, so the hardware volume keys change the level of
        // the pads while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        //find the counterTextView
        final TextView t = (TextView)findViewById(R.id.counter);

        //retrieve score from saved preferences
        SharedPreferences prefs = getSharedPreferences("gameData", MODE_PRIVATE);

        // The score is read once here only for the first display. addPoints reads it again on
        // every press instead of keeping a field.
        int score = prefs.getInt("key", 0); //0 is the default value

        //display score counter

        t.setText("Mello's: "+ " "+ score);

        // The table is looked up again inside the setup runnable, where it is made visible.
        final TableLayout smalltl = (TableLayout)findViewById(R.id.smalltl);

        // INVISIBLE keeps the table's space in the layout while it is hidden, so the screen does
        // not reflow when setup makes it VISIBLE.
        smalltl.setVisibility(View.INVISIBLE);


        // Each mgN button is final so the anonymous touch listener and its reset runnable can
        // capture it.
        final Button mg1 = (Button)findViewById(R.id.mg1);
        final Button mg2 = (Button)findViewById(R.id.mg2);
        final Button mg3 = (Button)findViewById(R.id.mg3);
        final Button mg4 = (Button)findViewById(R.id.mg4);
        final Button mg5 = (Button)findViewById(R.id.mg5);
        final Button mg6 = (Button)findViewById(R.id.mg6);
        final Button mg7 = (Button)findViewById(R.id.mg7);
        final Button mg8 = (Button)findViewById(R.id.mg8);
        final Button mg9 = (Button)findViewById(R.id.mg9);
        final Button mg10 = (Button)findViewById(R.id.mg10);
        final Button mg11 = (Button)findViewById(R.id.mg11);
        final Button mg12 = (Button)findViewById(R.id.mg12);
        final Button mg13 = (Button)findViewById(R.id.mg13);
        final Button mg14 = (Button)findViewById(R.id.mg14);
        final Button mg15 = (Button)findViewById(R.id.mg15);
        final Button mg16 = (Button)findViewById(R.id.mg16);
        final Button mg17 = (Button)findViewById(R.id.mg17);
        final Button mg18 = (Button)findViewById(R.id.mg18);

        // Buttons mg1 to mg15 and mg18 all share the rest background resource. mg16 and mg17 each
        // get their own at 151 and 152.
        mg1.setBackgroundResource(R.drawable.custom_button_padb_rest);
        mg2.setBackgroundResource(R.drawable.custom_button_padb_rest);
        mg3.setBackgroundResource(R.drawable.custom_button_padb_rest);
        mg4.setBackgroundResource(R.drawable.custom_button_padb_rest);
        mg5.setBackgroundResource(R.drawable.custom_button_padb_rest);
        mg6.setBackgroundResource(R.drawable.custom_button_padb_rest);
        mg7.setBackgroundResource(R.drawable.custom_button_padb_rest);
        mg8.setBackgroundResource(R.drawable.custom_button_padb_rest);
        mg9.setBackgroundResource(R.drawable.custom_button_padb_rest);
        mg10.setBackgroundResource(R.drawable.custom_button_padb_rest);
        mg11.setBackgroundResource(R.drawable.custom_button_padb_rest);
        mg12.setBackgroundResource(R.drawable.custom_button_padb_rest);
        mg13.setBackgroundResource(R.drawable.custom_button_padb_rest);
        mg14.setBackgroundResource(R.drawable.custom_button_padb_rest);
        mg15.setBackgroundResource(R.drawable.custom_button_padb_rest);

        // mg16 and mg17 use their own drawables and, in their listeners, shorter reset delays of
        // 7200 ms and 6300 ms.
        mg16.setBackgroundResource(R.drawable.custom_button_padb_16);
        mg17.setBackgroundResource(R.drawable.custom_button_padb_17);
        mg18.setBackgroundResource(R.drawable.custom_button_padb_rest);




        // Every background set above must inflate to an AnimationDrawable. Otherwise one of these
        // casts throws ClassCastException and onCreate fails before any listener is attached.
        final AnimationDrawable anim = (AnimationDrawable) mg1.getBackground();
        final AnimationDrawable anim2 = (AnimationDrawable) mg2.getBackground();
        final AnimationDrawable anim3 = (AnimationDrawable) mg3.getBackground();
        final AnimationDrawable anim4 = (AnimationDrawable) mg4.getBackground();
        final AnimationDrawable anim5 = (AnimationDrawable) mg5.getBackground();
        final AnimationDrawable anim6 = (AnimationDrawable) mg6.getBackground();
        final AnimationDrawable anim7 = (AnimationDrawable) mg7.getBackground();
        final AnimationDrawable anim8 = (AnimationDrawable) mg8.getBackground();
        final AnimationDrawable anim9 = (AnimationDrawable) mg9.getBackground();
        final AnimationDrawable anim10 = (AnimationDrawable) mg10.getBackground();
        final AnimationDrawable anim11 = (AnimationDrawable) mg11.getBackground();
        final AnimationDrawable anim12 = (AnimationDrawable) mg12.getBackground();
        final AnimationDrawable anim13 = (AnimationDrawable) mg13.getBackground();
        final AnimationDrawable anim14 = (AnimationDrawable) mg14.getBackground();
        final AnimationDrawable anim15 = (AnimationDrawable) mg15.getBackground();
        final AnimationDrawable anim16 = (AnimationDrawable) mg16.getBackground();
        final AnimationDrawable anim17 = (AnimationDrawable) mg17.getBackground();
        final AnimationDrawable anim18 = (AnimationDrawable) mg18.getBackground();





        // The listeners for mg1 to mg18 follow one pattern and differ only in their button,
        // animation, player and reset delay.
        mg1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only ACTION_DOWN acts, so a press fires once when the finger touches, not when
                // it lifts or moves.
                if (event.getAction() == MotionEvent.ACTION_DOWN){

                    // White text marks the pad as active until the delayed reset below restores
                    // the color.
                    mg1.setTextColor(Color.WHITE);

                    // If the animation is already running from an earlier press, start leaves it
                    // running and does not restart it.
                    anim.start();

                    // A player that finished its clip starts again from the beginning, and one
                    // still playing keeps playing. This field is null if the setup runnable has
                    // not run yet.
                    mg1media.start();

                    // Every accepted press adds seven points and saves the new total, whether or
                    // not the clip was already playing.
                    addPoints();

                    // A new Handler is made on the main thread for each press, and the shared
                    // field is overwritten.
                    handler = new Handler();

                    pendingRunnable = new Runnable() {
                        @Override
                        public void run() {

                            // Restores the pad's text to the color parsed from the literal,
                            // undoing the white set on press.
                            mg1.setTextColor(Color.parseColor("#000100"));

                            // Stopping the animation ends the lit state this press began.
                            anim.stop();
                        }
                    };

                    // With 13400 ms, a press at 0 s and another at 5 s queue two resets, at 13.4 s
                    // and 18.4 s. The first one already stops the animation that both presses
                    // share.
                    handler.postDelayed(pendingRunnable, 13400);

                    // Returning true consumes ACTION_DOWN, so the button's own onTouchEvent never
                    // receives it.
                    return true;
                }

                // Other actions return false and go on to the button's default touch handling.
                return false;
            }
        });

        mg2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN){

                    mg2.setTextColor(Color.WHITE);

                    anim2.start();

                    // Like every other pad, this assumes the setup runnable has already assigned
                    // mg2media.
                    mg2media.start();

                    addPoints();

                    handler = new Handler();

                    pendingRunnable = new Runnable() {
                        @Override
                        public void run() {

                            mg2.setTextColor(Color.parseColor("#000100"));

                            anim2.stop();

                        }
                    };

                    // This reset fires 13.4 seconds after the press, the same as every pad except
                    // mg16 and mg17.
                    handler.postDelayed(pendingRunnable, 13400);

                    return true;
                }

                return false;
            }
        });

        mg3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN){

                    mg3.setTextColor(Color.WHITE);

                    anim3.start();

                    // Starts this pad's player. Its text and animation were already switched on
                    // above.
                    mg3media.start();

                    addPoints();

                    handler = new Handler();

                    pendingRunnable = new Runnable() {
                        @Override
                        public void run() {

                            mg3.setTextColor(Color.parseColor("#000100"));

                            anim3.stop();

                        }
                    };

                    // Posts the reset that returns mg3 to its resting look after 13400 ms.
                    handler.postDelayed(pendingRunnable, 13400);


                    return true;
                }

                return false;
            }
        });

        mg4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN){

                    mg4.setTextColor(Color.WHITE);

                    anim4.start();

                    // Starts the fourth player, which was the thirteenth one prepared in setup.
                    mg4media.start();

                    addPoints();

                    handler = new Handler();

                    pendingRunnable = new Runnable() {
                        @Override
                        public void run() {

                            mg4.setTextColor(Color.parseColor("#000100"));

                            anim4.stop();

                        }
                    };

                    // Posts the reset for mg4 after the shared 13400 ms delay.
                    handler.postDelayed(pendingRunnable, 13400);


                    return true;
                }

                return false;
            }
        });

        mg5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN){

                    mg5.setTextColor(Color.WHITE);

                    anim5.start();

                    // Starts the fifth player, which setup prepares after mg4media.
                    mg5media.start();

                    addPoints();

                    handler = new Handler();

                    pendingRunnable = new Runnable() {
                        @Override
                        public void run() {

                            mg5.setTextColor(Color.parseColor("#000100"));

                            anim5.stop();

                        }
                    };

                    // Posts the reset for mg5 after 13400 ms.
                    handler.postDelayed(pendingRunnable, 13400);



                    return true;
                }

                return false;
            }
        });

        mg6.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN){

                    mg6.setTextColor(Color.WHITE);

                    anim6.start();

                    // Starts mg6media, which setup prepares fifth.
                    mg6media.start();

                    addPoints();

                    handler = new Handler();

                    pendingRunnable = new Runnable() {
                        @Override
                        public void run() {

                            mg6.setTextColor(Color.parseColor("#000100"));

                            anim6.stop();

                        }
                    };

                    // Posts the reset for mg6 after 13400 ms.
                    handler.postDelayed(pendingRunnable, 13400);


                    return true;
                }

                return false;
            }
        });

        mg7.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN){

                    mg7.setTextColor(Color.WHITE);

                    anim7.start();

                    // mg7media is the second player created in setup.
                    mg7media.start();

                    addPoints();

                    handler = new Handler();

                    pendingRunnable = new Runnable() {
                        @Override
                        public void run() {

                            mg7.setTextColor(Color.parseColor("#000100"));

                            anim7.stop();

                        }
                    };

                    // Posts the reset for mg7 after 13400 ms.
                    handler.postDelayed(pendingRunnable, 13400);

                    return true;
                }

                return false;
            }
        });

        mg8.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN){

                    mg8.setTextColor(Color.WHITE);

                    anim8.start();

                    // mg8media is the first player setup creates.
                    mg8media.start();

                    addPoints();

                    handler = new Handler();

                    pendingRunnable = new Runnable() {
                        @Override
                        public void run() {

                            mg8.setTextColor(Color.parseColor("#000100"));

                            anim8.stop();

                        }
                    };

                    // Posts the reset for mg8 after 13400 ms.
                    handler.postDelayed(pendingRunnable, 13400);

                    return true;
                }

                return false;
            }
        });

        mg9.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN){

                    mg9.setTextColor(Color.WHITE);

                    anim9.start();

                    // mg9media is prepared after mg5media in setup.
                    mg9media.start();

                    addPoints();

                    handler = new Handler();

                    pendingRunnable = new Runnable() {
                        @Override
                        public void run() {

                            mg9.setTextColor(Color.parseColor("#000100"));

                            anim9.stop();

                        }
                    };

                    // Posts the reset for mg9 after 13400 ms.
                    handler.postDelayed(pendingRunnable, 13400);


                    return true;
                }

                return false;
            }
        });

        mg10.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN){

                    mg10.setTextColor(Color.WHITE);

                    anim10.start();

                    // Starts mg10media, which setup prepares sixth.
                    mg10media.start();

                    addPoints();

                    handler = new Handler();

                    pendingRunnable = new Runnable() {
                        @Override
                        public void run() {

                            mg10.setTextColor(Color.parseColor("#000100"));

                            anim10.stop();

                        }
                    };

                    // Posts the reset for mg10 after 13400 ms.
                    handler.postDelayed(pendingRunnable, 13400);


                    return true;
                }

                return false;
            }
        });

        mg11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN){

                    mg11.setTextColor(Color.WHITE);

                    anim11.start();

                    // Starts mg11media, which setup prepares seventh.
                    mg11media.start();

                    addPoints();

                    handler = new Handler();

                    pendingRunnable = new Runnable() {
                        @Override
                        public void run() {

                            mg11.setTextColor(Color.parseColor("#000100"));

                            anim11.stop();

                        }
                    };

                    // Posts the reset for mg11 after 13400 ms.
                    handler.postDelayed(pendingRunnable, 13400);


                    return true;
                }

                return false;
            }
        });

        mg12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN){

                    mg12.setTextColor(Color.WHITE);

                    anim12.start();

                    // Starts mg12media, which setup prepares eighth.
                    mg12media.start();

                    addPoints();

                    handler = new Handler();

                    pendingRunnable = new Runnable() {
                        @Override
                        public void run() {

                            mg12.setTextColor(Color.parseColor("#000100"));

                            anim12.stop();

                        }
                    };

                    // Posts the reset for mg12 after 13400 ms.
                    handler.postDelayed(pendingRunnable, 13400);


                    return true;
                }

                return false;
            }
        });

        mg13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN){

                    mg13.setTextColor(Color.WHITE);

                    anim13.start();

                    // Starts mg13media, which setup prepares ninth.
                    mg13media.start();

                    addPoints();

                    handler = new Handler();

                    pendingRunnable = new Runnable() {
                        @Override
                        public void run() {

                            mg13.setTextColor(Color.parseColor("#000100"));

                            anim13.stop();

                        }
                    };

                    // Posts the reset for mg13 after 13400 ms.
                    handler.postDelayed(pendingRunnable, 13400);



                    return true;
                }

                return false;
            }
        });

        mg14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN){

                    mg14.setTextColor(Color.WHITE);

                    anim14.start();

                    // Starts mg14media, which setup prepares tenth.
                    mg14media.start();

                    addPoints();

                    handler = new Handler();

                    pendingRunnable = new Runnable() {
                        @Override
                        public void run() {

                            mg14.setTextColor(Color.parseColor("#000100"));

                            anim14.stop();

                        }
                    };

                    // Posts the reset for mg14 after 13400 ms.
                    handler.postDelayed(pendingRunnable, 13400);


                    return true;
                }

                return false;
            }
        });
        mg15.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN){

                    mg15.setTextColor(Color.WHITE);

                    anim15.start();

                    // Starts mg15media, which setup prepares fourth.
                    mg15media.start();

                    addPoints();

                    handler = new Handler();

                    pendingRunnable = new Runnable() {
                        @Override
                        public void run() {

                            mg15.setTextColor(Color.parseColor("#000100"));

                            anim15.stop();

                        }
                    };

                    // Posts the reset for mg15 after 13400 ms.
                    handler.postDelayed(pendingRunnable, 13400);


                    return true;
                }

                return false;
            }
        });

        mg16.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN){

                    mg16.setTextColor(Color.WHITE);

                    // anim16 comes from mg16's own drawable, not the shared rest drawable.
                    anim16.start();

                    mg16media.start();

                    addPoints();

                    handler = new Handler();

                    pendingRunnable = new Runnable() {
                        @Override
                        public void run() {

                            mg16.setTextColor(Color.parseColor("#000100"));

                            anim16.stop();

                        }
                    };

                    // mg16 resets after 7200 ms, so a press at 0 s has its text and animation
                    // restored at 7.2 s.
                    handler.postDelayed(pendingRunnable, 7200);


                    return true;
                }

                return false;
            }
        });

        mg17.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN){

                    mg17.setTextColor(Color.WHITE);

                    // anim17 comes from mg17's own drawable.
                    anim17.start();

                    mg17media.start();

                    addPoints();

                    handler = new Handler();

                    pendingRunnable = new Runnable() {
                        @Override
                        public void run() {

                            mg17.setTextColor(Color.parseColor("#000100"));

                            anim17.stop();

                        }
                    };

                    // mg17 has the shortest reset, 6300 ms, so it returns to rest 6.3 s after a
                    // press.
                    handler.postDelayed(pendingRunnable, 6300);


                    return true;
                }

                return false;
            }
        });

        mg18.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN){

                    mg18.setTextColor(Color.WHITE);

                    anim18.start();

                    // mg18media is the last player that setup creates.
                    mg18media.start();

                    addPoints();

                    handler = new Handler();

                    pendingRunnable = new Runnable() {
                        @Override
                        public void run() {

                            mg18.setTextColor(Color.parseColor("#000100"));

                            anim18.stop();

                        }
                    };

                    // mg18 uses the shared background and the 13400 ms delay, like pads 1 to 15.
                    handler.postDelayed(pendingRunnable, 13400);


                    return true;
                }

                return false;
            }
        });

        // Runs 3000 ms (SPLASH_TIME_OUT) after onCreate, on the main thread, unless onDestroy
        // removes it first. Every mgNmedia field is null until this block assigns it, so the touch
        // handlers depend on it having run first.
        setupHandler.postDelayed(new Runnable() {

            @Override
            public void run() {

                // Players are created in the order 8, 7, 1, 15, 6, 10 to 14, 2 to 5, 9, 16, 17,
                // 18, not in numeric order. Each field is assigned before setDataSource, so it is
                // non-null even if prepare fails.
                mg8media = new MediaPlayer();
                // The stream type is set before prepare, the point after which the audio stream of
                // a MediaPlayer can no longer be chosen.
                mg8media.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    mg8media.setDataSource(mg8url);
                    // prepare is synchronous, so it returns only after the remote clip is ready.
                    // The eighteen calls run one after another on the main thread inside this one
                    // runnable.
                    mg8media.prepare();
                } catch (IOException e) {
                    // On IOException the trace is printed, the unprepared player stays in its
                    // field, and setup moves on to the next player.
                    e.printStackTrace();
                }



                mg7media = new MediaPlayer();
                mg7media.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    mg7media.setDataSource(mg7url);
                    mg7media.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }



                // mg1media is assigned in the same main-thread run as the others. So when
                // onBackPressed, also on the main thread, sees it non-null, setup has already
                // finished.
                mg1media = new MediaPlayer();
                mg1media.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    mg1media.setDataSource(mg1url);
                    mg1media.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The remaining players repeat the same create, stream-type, data-source and
                // prepare steps.
                mg15media = new MediaPlayer();
                mg15media.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    mg15media.setDataSource(mg15url);
                    mg15media.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                mg6media = new MediaPlayer();
                mg6media.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    mg6media.setDataSource(mg6url);
                    mg6media.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                mg10media = new MediaPlayer();
                mg10media.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    mg10media.setDataSource(mg10url);
                    mg10media.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                mg11media = new MediaPlayer();
                mg11media.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    mg11media.setDataSource(mg11url);
                    mg11media.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                mg12media = new MediaPlayer();
                mg12media.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    mg12media.setDataSource(mg12url);
                    mg12media.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }



                mg13media = new MediaPlayer();
                mg13media.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    mg13media.setDataSource(mg13url);
                    mg13media.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                mg14media = new MediaPlayer();
                mg14media.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    mg14media.setDataSource(mg14url);
                    mg14media.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }



                mg2media = new MediaPlayer();
                mg2media.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    mg2media.setDataSource(mg2url);
                    mg2media.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                mg3media = new MediaPlayer();
                mg3media.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    mg3media.setDataSource(mg3url);
                    mg3media.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                mg4media = new MediaPlayer();
                mg4media.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    mg4media.setDataSource(mg4url);
                    mg4media.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                mg5media = new MediaPlayer();
                mg5media.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    mg5media.setDataSource(mg5url);
                    mg5media.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                mg9media = new MediaPlayer();
                mg9media.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    mg9media.setDataSource(mg9url);
                    mg9media.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                // mg16 and mg17 are prepared the same way as the others even though their pads
                // reset sooner.
                mg16media = new MediaPlayer();
                mg16media.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    mg16media.setDataSource(mg16url);
                    mg16media.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }



                mg17media = new MediaPlayer();
                mg17media.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    mg17media.setDataSource(mg17url);
                    mg17media.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                mg18media = new MediaPlayer();
                mg18media.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    mg18media.setDataSource(mg18url);
                    mg18media.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                // Runs only after all eighteen prepare calls have returned or failed. GONE removes
                // the ltv view and frees its space.
                TextView view = (TextView)findViewById(R.id.ltv);
                view.setVisibility(View.GONE);

                // This is a new lookup of the same table that onCreate hid, and it is now shown.
                TableLayout smalltl = (TableLayout)findViewById(R.id.smalltl);
                smalltl.setVisibility(View.VISIBLE);



                //perform action on delay end

                //START BANNER AD

                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        //display banner ad
                        AdView mAdView;
                        // Posted through a fresh Handler rather than setupHandler, so the
                        // removeCallbacksAndMessages call in onDestroy does not cancel this ad
                        // runnable. Ads load 3000 ms after setup ends, which is at least 6000 ms
                        // after onCreate.
                        mAdView = (AdView)findViewById(R.id.adView);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        // Loads the banner with a plain request that has no test-device setting.
                        mAdView.loadAd(adRequest);


                        //load interstitial ad

                        adRequest = new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID").build();
                        // Uses a separate request built with addTestDevice. Closing the ad this
                        // loads triggers the listener set in onCreate.
                        mInterstitialAd.loadAd(adRequest);


                    }
                }, SPLASH_TIME_OUT2);




            }
        }, SPLASH_TIME_OUT);


    }


    /**
     * Adds a fixed seven points per press. It reads the stored total again, shows it and writes it
     * back, so the value survives restarts and the 'gameData' file is the only copy of the score.
     */
    private void addPoints() {

        //retrieve points

        SharedPreferences prefs = getSharedPreferences("gameData", MODE_PRIVATE);

        // A missing key gives 0, so the first press after install stores 7.
        int score = prefs.getInt("key", 0); //0 is the default value

        // The counter view is looked up again on each call rather than kept from onCreate.
        final TextView t = (TextView)findViewById(R.id.counter);

        // A stored 14 plus 7 gives 21, which is shown as "Mello's:  21" with two spaces from the
        // concatenation.
        int scoreAddition = 7;

        // The total has no upper bound, and past Integer.MAX_VALUE the int sum wraps to a negative
        // value.
        int newScore = score + scoreAddition;

        // The display updates before the save, using the same label format as onCreate.
        t.setText("Mello's: "+ " "+ newScore);

        SharedPreferences.Editor editor = prefs.edit();

        // The value is written under the same "key" that onCreate and this method read.
        editor.putInt("key", newScore);

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the next addPoints() call already reads the new total.
        editor.apply();
    }


    /**
     * Lets the activity finish, then releases all 18 players, if the delayed setup has created
     * them, and ends the process.
     */
    @Override
    public void onBackPressed() {

        // super.onBackPressed finishes the activity, and the code below runs before the process
        // ends.
        super.onBackPressed();

        // Only mg1media is tested. The other seventeen are assumed to have been assigned in the
        // same setup run.
        if (mg1media != null) {
            mg1media.release();
            mg2media.release();
            mg3media.release();
            mg4media.release();
            mg5media.release();
            mg6media.release();
            mg7media.release();
            mg8media.release();
            mg9media.release();
            mg10media.release();
            mg11media.release();
            mg12media.release();
            mg13media.release();
            mg14media.release();
            mg15media.release();
            mg16media.release();
            mg17media.release();
            mg18media.release();
        }

        // Ending the process right away means onDestroy may not get a chance to release the
        // players a second time.
        System.exit(0);
    }


    /**
     * Removes the delayed setup if it has not run yet and releases the players it created, for
     * any exit other than back, such as a rotation or closing the interstitial.
     */
    @Override
    protected void onDestroy() {

        // This runs on finishes other than back, such as after the interstitial closes or on a
        // configuration change.
        super.onDestroy();

        // A null token removes every pending callback on setupHandler. If setup has not run, the
        // fields below stay null and nothing is released.
        setupHandler.removeCallbacksAndMessages(null);

        // Gathering the fields into an array lets one null check cover each player on its own,
        // unlike the single mg1media test in onBackPressed.
        for (MediaPlayer media : new MediaPlayer[]{mg1media, mg2media, mg3media, mg4media, mg5media,
                mg6media, mg7media, mg8media, mg9media, mg10media, mg11media, mg12media, mg13media,
                mg14media, mg15media, mg16media, mg17media, mg18media}) {
            // This skips only players that setup never assigned. A player whose prepare threw
            // IOException is non-null and is released here.
            if (media != null) {
                media.release();
            }
        }
    }



}
