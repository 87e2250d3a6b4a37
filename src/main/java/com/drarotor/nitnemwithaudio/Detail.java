/*
 * Shows one prayer's text in a WebView and plays its matching bundled audio track, both chosen by
 * the "p" extra of the launching intent. onCreate maps that code to an HTML asset and to one of
 * seven setup methods, each of which creates the MediaPlayer, sizes the seek bar to the track and
 * shows its length. Play starts the player and a once-a-second handler loop that moves the seek
 * bar and elapsed-time text; when the track completes, the player is released and the same setup
 * method builds a fresh one. An ongoing notification reopens this activity, and ads are loaded at
 * creation and sometimes shown on back. onDestroy clears pending ticks, releases the player and
 * cancels notifications.
 */
package com.drarotor.nitnemwithaudio;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.NotificationCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class Detail extends AppCompatActivity {

    WebView webView;
    /**
     * Carries the progress ticks posted by updateProgress; onDestroy removes everything queued on
     * it before the player is released.
     */
    private final Handler handler = new Handler();
    TextView durationText, currentTimeText;
    /**
     * Read once in onCreate, then reused to fill the notification's intent and, on completion, to
     * pick which setup method reloads the track.
     */
    String prayerCode;
    ImageButton pauseButton;
    private ImageButton playButton;
    /**
     * Replaced by every setup call, so play, pause, seek and progress always act on the most
     * recently created player.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Its max is the track duration in milliseconds, so its progress is a playback position in
     * milliseconds and can be passed straight to seekTo.
     */
    private SeekBar seekBar;
    int groupIndex;

    /**
     * Seeks only while playing. When paused, a drag moves the thumb but not the player, and the
     * next play resets the thumb to the player's real position through updateProgress.
     */
    private void seekToView(View view) {
        if (mediaPlayer.isPlaying()) {
            SeekBar bar = (SeekBar) view;
            mediaPlayer.seekTo(bar.getProgress());
        }
    }

    /**
     * Returns a value from 1 to 8 inclusive; the argument is not used.
     */
    private int pickRandom(int i) {
        Random random = new Random();
        return random.nextInt(8) + 1;
    }

    /**
     * Posts an ongoing notification, so it cannot be swiped away, that reopens this activity with
     * the current prayer code.
     */
    private void showNotification() {
        NotificationCompat.Builder builder = (NotificationCompat.Builder) new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Nitnem")
                .setContentText("With Audio");
        builder.setOngoing(true);
        Intent intent = new Intent(this, Detail.class);
        intent.putExtra("p", prayerCode);
        // CLEAR_TOP drops any activities above an existing Detail, and SINGLE_TOP reuses that
        // instance when it is on top instead of creating another.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means a later call replaces the stored extra, so
        // the notification always reopens the latest prayer.
        PendingIntent pending = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pending);
        Notification notification = builder.build();
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // ID 0 is fixed, so each call replaces the previous notification instead of adding
        // another.
        manager.notify(0, notification);
    }

    /**
     * Builds the player for the japjisahib track and wires the shared controls. MediaPlayer.create
     * returns a prepared player, so getDuration is valid right away for the seek bar max and the
     * duration text.
     */
    private void setupJapji() {
        currentTimeText = (TextView) findViewById(R.id.currentTime);
        durationText = (TextView) findViewById(R.id.duration);
        playButton = (ImageButton) findViewById(R.id.playstp);
        // Both listeners only call instance methods, so re-running a setup method after completion
        // simply replaces them with equivalent ones.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio();
            }
        });
        mediaPlayer = MediaPlayer.create(this, R.raw.japjisahib);
        seekBar = (SeekBar) findViewById(R.id.seek);
        seekBar.setMax(mediaPlayer.getDuration());
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                seekToView(view);
                // Returning false lets the SeekBar still handle the touch itself and move its
                // thumb.
                return false;
            }
        });
        // Splits milliseconds into whole minutes and leftover seconds. Example: 754,321 ms gives
        // 12 minutes, 754 seconds minus 720 leaves 34, shown as "12:34". Minutes are not wrapped
        // at 60, so a 75-minute track shows "75:xx".
        String formattedDuration = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getDuration()), TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getDuration()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getDuration())));
        durationText.setText(formattedDuration);
    }

    /**
     * Same steps as setupJapji, using the jaapsahib track.
     */
    private void setupJaap() {
        currentTimeText = (TextView) findViewById(R.id.currentTime);
        durationText = (TextView) findViewById(R.id.duration);
        playButton = (ImageButton) findViewById(R.id.playstp);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio();
            }
        });
        mediaPlayer = MediaPlayer.create(this, R.raw.jaapsahib);
        seekBar = (SeekBar) findViewById(R.id.seek);
        seekBar.setMax(mediaPlayer.getDuration());
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                seekToView(view);
                return false;
            }
        });
        String formattedDuration = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getDuration()), TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getDuration()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getDuration())));
        durationText.setText(formattedDuration);
    }

    /**
     * Same steps as setupJapji, using the tav track.
     */
    private void setupTav() {
        currentTimeText = (TextView) findViewById(R.id.currentTime);
        durationText = (TextView) findViewById(R.id.duration);
        playButton = (ImageButton) findViewById(R.id.playstp);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio();
            }
        });
        mediaPlayer = MediaPlayer.create(this, R.raw.tav);
        seekBar = (SeekBar) findViewById(R.id.seek);
        seekBar.setMax(mediaPlayer.getDuration());
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                seekToView(view);
                return false;
            }
        });
        String formattedDuration = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getDuration()), TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getDuration()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getDuration())));
        durationText.setText(formattedDuration);
    }

    /**
     * Same steps as setupJapji, using the chaupaisahib track.
     */
    private void setupChaupai() {
        currentTimeText = (TextView) findViewById(R.id.currentTime);
        durationText = (TextView) findViewById(R.id.duration);
        playButton = (ImageButton) findViewById(R.id.playstp);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio();
            }
        });
        mediaPlayer = MediaPlayer.create(this, R.raw.chaupaisahib);
        seekBar = (SeekBar) findViewById(R.id.seek);
        seekBar.setMax(mediaPlayer.getDuration());
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                seekToView(view);
                return false;
            }
        });
        String formattedDuration = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getDuration()), TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getDuration()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getDuration())));
        durationText.setText(formattedDuration);
    }

    /**
     * Same steps as setupJapji, using the anandsahib track.
     */
    private void setupAnand() {
        currentTimeText = (TextView) findViewById(R.id.currentTime);
        durationText = (TextView) findViewById(R.id.duration);
        playButton = (ImageButton) findViewById(R.id.playstp);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio();
            }
        });
        mediaPlayer = MediaPlayer.create(this, R.raw.anandsahib);
        seekBar = (SeekBar) findViewById(R.id.seek);
        seekBar.setMax(mediaPlayer.getDuration());
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                seekToView(view);
                return false;
            }
        });
        String formattedDuration = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getDuration()), TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getDuration()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getDuration())));
        durationText.setText(formattedDuration);
    }

    /**
     * Same steps as setupJapji, using the rehrassahib track.
     */
    private void setupRehras() {
        currentTimeText = (TextView) findViewById(R.id.currentTime);
        durationText = (TextView) findViewById(R.id.duration);
        playButton = (ImageButton) findViewById(R.id.playstp);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio();
            }
        });
        mediaPlayer = MediaPlayer.create(this, R.raw.rehrassahib);
        seekBar = (SeekBar) findViewById(R.id.seek);
        seekBar.setMax(mediaPlayer.getDuration());
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                seekToView(view);
                return false;
            }
        });
        String formattedDuration = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getDuration()), TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getDuration()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getDuration())));
        durationText.setText(formattedDuration);
    }

    /**
     * Same steps as setupJapji, using the kirtansohila track.
     */
    private void setupKirtan() {
        currentTimeText = (TextView) findViewById(R.id.currentTime);
        durationText = (TextView) findViewById(R.id.duration);
        playButton = (ImageButton) findViewById(R.id.playstp);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio();
            }
        });
        mediaPlayer = MediaPlayer.create(this, R.raw.kirtansohila);
        seekBar = (SeekBar) findViewById(R.id.seek);
        seekBar.setMax(mediaPlayer.getDuration());
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                seekToView(view);
                return false;
            }
        });
        String formattedDuration = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getDuration()), TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getDuration()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getDuration())));
        durationText.setText(formattedDuration);
    }



    /**
     * Starts playback, begins the once-a-second progress loop and swaps the play button for the
     * pause button. Start has to come first, because updateProgress only schedules the next tick
     * while isPlaying is true.
     */
    private void playAudio() {
        try {
            mediaPlayer.start();
            updateProgress();
            playButton = (ImageButton) findViewById(R.id.playstp);
            playButton.setVisibility(View.GONE);
            pauseButton = (ImageButton) findViewById(R.id.med_pause);
            pauseButton.setVisibility(View.VISIBLE);
        } catch (IllegalStateException e) {
            // If start throws IllegalStateException, the buttons keep their current state and
            // pause is called instead.
            mediaPlayer.pause();
        }
    }

    /**
     * Created lazily by initInterstitial and reused for every later load and show.
     */
    private InterstitialAd interstitialAd;


    //Interstitial AD
    private void initInterstitial() {
        // The guard makes sure only one instance and one listener are set up, however often
        // showInterstitial runs.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.Interstitialad));
            interstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    // Closing a shown ad immediately requests the next one, so another may be
                    // ready for a later back press.
                    showInterstitial();
                }
            });
        }
    }

    private boolean isInterstitialLoaded() {
        if (interstitialAd != null) {
            return interstitialAd.isLoaded();
        }
        return false;
    }

    /**
     * Loads rather than displays: it makes sure the instance exists and then requests a new ad.
     */
    private void showInterstitial() {
        initInterstitial();
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * The ad container stays hidden until onAdLoaded fires, so no empty banner space shows if
     * loading never succeeds.
     */
    private void setupBannerAd() {
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.Bannerad));
        final LinearLayout adverLayout = (LinearLayout) findViewById(R.id.adver);
        adverLayout.setVisibility(View.GONE);
        adverLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adverLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Moves the whole task behind other apps without finishing this activity, so nothing here
     * stops playback.
     */
    public void bg(View view) {
        moveTaskToBack(true);
        Toast.makeText(this, "App running in background", Toast.LENGTH_SHORT).show();
    }

    /**
     * cancelAll removes the ongoing notification posted under ID 0, together with any other
     * notification from this app.
     */
    public void cancelNotifications() {
        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    /**
     * Each call moves the seek bar to the current position. While playing, it queues itself again
     * 1000 ms later and refreshes the elapsed-time text, so the loop ends at the first tick after
     * playback stops.
     */
    public void updateProgress() {
        seekBar.setProgress(mediaPlayer.getCurrentPosition());
        if (mediaPlayer.isPlaying()) {
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    updateProgress();
                }
            };
            handler.postDelayed(runnable, 1000);
            // Same minutes and leftover seconds split as the duration text. Example: a position of
            // 65,000 ms shows "01:05".
            String formattedTime = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getCurrentPosition()), TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getCurrentPosition())));
            currentTimeText.setText(formattedTime);
        } else {
            // The loop ends here because no further tick is posted.
            mediaPlayer.pause();
        }
        // A new listener is registered on every tick, so it is always attached to whichever player
        // is current.
        MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer player) {
                pauseButton = (ImageButton) findViewById(R.id.med_pause);
                pauseButton.setVisibility(View.GONE);
                playButton = (ImageButton) findViewById(R.id.playstp);
                playButton.setVisibility(View.VISIBLE);
                currentTimeText.setText("00:00");
                // The finished player is reset and released before a setup method replaces it, so
                // the next play starts the track again from zero.
                mediaPlayer.reset();
                mediaPlayer.release();
                // Reload the same prayer's audio so it can be played again
                if (prayerCode.equals("g1") || prayerCode.equals("h1") || prayerCode.equals("e1")) {
                    setupJapji();
                } else if (prayerCode.equals("g2") || prayerCode.equals("h2") || prayerCode.equals("e2")) {
                    setupJaap();
                } else if (prayerCode.equals("g3") || prayerCode.equals("h3") || prayerCode.equals("e3")) {
                    setupTav();
                } else if (prayerCode.equals("g4") || prayerCode.equals("h4") || prayerCode.equals("e4")) {
                    setupChaupai();
                } else if (prayerCode.equals("g5") || prayerCode.equals("h5") || prayerCode.equals("e5")) {
                    setupAnand();
                } else if (prayerCode.equals("g6") || prayerCode.equals("h6") || prayerCode.equals("e6")) {
                    setupRehras();
                } else if (prayerCode.equals("g7") || prayerCode.equals("h7") || prayerCode.equals("e7")) {
                    setupKirtan();
                }
            }
        };
        mediaPlayer.setOnCompletionListener(completionListener);
    }

    /**
     * Starts a fresh load first and then shows an ad only if one is already reported as loaded at
     * this moment; otherwise nothing is displayed.
     */
    public void showInterstitialIfReady() {
        showInterstitial();
        if (isInterstitialLoaded()) {
            if (interstitialAd.isLoaded())
            {
                interstitialAd.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // pickRandom gives 1 to 8. Values 1, 3 and 6 skip the ad, so 5 of the 8 values (62.5%) try
        // to show one before the usual back handling.
        int x = pickRandom(groupIndex);
        switch (x) {
            case 1:
            case 3:
            case 6:
                break;
            default:
                showInterstitialIfReady();
                break;
        }
        // Runs whether or not an ad was shown, so back always continues with the default behavior.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Keeps the display awake while this window is visible, for reading along with the audio.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The launching intent must carry extras with a "p" string; both the launcher of this
        // screen and the notification intent supply it.
        prayerCode = getIntent().getExtras().getString("p");

        webView = (WebView) findViewById(R.id.activity_main_webview);
        // The first letter (g, h or e) picks the HTML set and the digit 1 to 7 picks the prayer
        // and its audio. For example, "h5" runs setupAnand and loads h_anand.html.
        if (prayerCode.equals("g1")) {
            setupJapji();
            webView.loadUrl("file:///android_asset/g_japji.html");
        } else if (prayerCode.equals("g2")) {
            setupJaap();
            webView.loadUrl("file:///android_asset/g_jaap.html");
        } else if (prayerCode.equals("g3")) {
            setupTav();
            webView.loadUrl("file:///android_asset/g_tav.html");
        } else if (prayerCode.equals("g4")) {
            setupChaupai();
            webView.loadUrl("file:///android_asset/g_chaupai.html");
        } else if (prayerCode.equals("g5")) {
            setupAnand();
            webView.loadUrl("file:///android_asset/g_anand.html");
        } else if (prayerCode.equals("g6")) {
            setupRehras();
            webView.loadUrl("file:///android_asset/g_rehras.html");
        } else if (prayerCode.equals("g7")) {
            setupKirtan();
            webView.loadUrl("file:///android_asset/g_kirtan.html");
        } else if (prayerCode.equals("h1")) {
            setupJapji();
            webView.loadUrl("file:///android_asset/h_japji.html");
        } else if (prayerCode.equals("h2")) {
            setupJaap();
            webView.loadUrl("file:///android_asset/h_jaap.html");
        } else if (prayerCode.equals("h3")) {
            setupTav();
            webView.loadUrl("file:///android_asset/h_tav.html");
        } else if (prayerCode.equals("h4")) {
            setupChaupai();
            webView.loadUrl("file:///android_asset/h_chaupai.html");
        } else if (prayerCode.equals("h5")) {
            setupAnand();
            webView.loadUrl("file:///android_asset/h_anand.html");
        } else if (prayerCode.equals("h6")) {
            setupRehras();
            webView.loadUrl("file:///android_asset/h_rehras.html");
        } else if (prayerCode.equals("h7")) {
            setupKirtan();
            webView.loadUrl("file:///android_asset/h_kirtan.html");
        } else if (prayerCode.equals("e1")) {
            setupJapji();
            webView.loadUrl("file:///android_asset/e_japji.html");
        } else if (prayerCode.equals("e2")) {
            setupJaap();
            webView.loadUrl("file:///android_asset/e_jaap.html");
        } else if (prayerCode.equals("e3")) {
            setupTav();
            webView.loadUrl("file:///android_asset/e_tav.html");
        } else if (prayerCode.equals("e4")) {
            setupChaupai();
            webView.loadUrl("file:///android_asset/e_chaupai.html");
        } else if (prayerCode.equals("e5")) {
            setupAnand();
            webView.loadUrl("file:///android_asset/e_anand.html");
        } else if (prayerCode.equals("e6")) {
            setupRehras();
            webView.loadUrl("file:///android_asset/e_rehras.html");
        } else if (prayerCode.equals("e7")) {
            setupKirtan();
            webView.loadUrl("file:///android_asset/e_kirtan.html");
        }
        // Starts loading an interstitial early, so one may already be loaded by the time back is
        // pressed.
        showInterstitial();
        setupBannerAd();
        showNotification();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.listt, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null token removes every queued tick. This has to happen before release, so no
        // pending updateProgress call touches the released player.
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.stop();
        mediaPlayer.release();
        cancelNotifications();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final String appID = this.getPackageName();
        switch (item.getItemId()) {
            case R.id.otherapps:
                try {
                    // The market: URI opens the store app. If no app can handle it,
                    // ActivityNotFoundException triggers the web URL fallback instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:exampleapps")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=exampleapps")));
                }
                return true;

            case R.id.rate:
                try {
                    // The store listing is built from this package's own name, so it matches
                    // whichever package the app is installed under.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appID)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appID)));
                }
                return true;

            case R.id.share:
                try {
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    String shareText = "Let me recommend this application" + "\n\n";
                    String appName = "Nitnem With Audio" + "\n\n";
                    String storeLink = "https://play.google.com/store/apps/details?id=" + appID;
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText + appName + storeLink);
                    // Any exception from building or launching the share chooser is caught and
                    // ignored, and the item still reports as handled.
                    startActivity(Intent.createChooser(shareIntent, "Choose One"));
                } catch (Exception e) {

                }
                return true;

            default:
                // Any other item is also reported as handled, so no item reaches the superclass
                // handling.
                return true;
        }
    }


    /**
     * A paused player keeps its position, so the next play resumes from there. The progress loop
     * stops at its next tick because isPlaying is then false.
     */
    public void pause(View view) {
        mediaPlayer.pause();
        pauseButton = (ImageButton) findViewById(R.id.med_pause);
        pauseButton.setVisibility(View.GONE);
        playButton = (ImageButton) findViewById(R.id.playstp);
        playButton.setVisibility(View.VISIBLE);
    }

    /**
     * Text zoom is a percentage applied to the page text; each tap adds 13, so 100 becomes 113,
     * then 126.
     */
    public void zoomIn(View view) {
        WebSettings webSettings = webView.getSettings();
        int currentZoom = webSettings.getTextZoom();
        webSettings.setTextZoom(currentZoom + 13);
    }

    /**
     * Each tap subtracts 13 from the text zoom percentage, so 100 becomes 87, then 74.
     */
    public void zoomOut(View view) {
        WebSettings webSettings = webView.getSettings();
        int currentZoom = webSettings.getTextZoom();
        webSettings.setTextZoom(currentZoom - 13);
    }
}
