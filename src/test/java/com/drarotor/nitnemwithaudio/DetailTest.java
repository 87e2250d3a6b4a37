/*
 * Robolectric tests for the prayer screen, Detail, driven as a user would. Each test calls open
 * with a prayer code, which stores the activity and its lifecycle controller in the two shared
 * fields. The test then clicks views found by id or label and advances the main looper's clock
 * with run, so the media player and the on-screen clock move. Assertions read texts, visibilities,
 * the loaded page, the posted notification and the intents the screen starts.
 */
package com.drarotor.nitnemwithaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /**
     * Kept so a test can take the screen through pause, stop and destroy after open has set it up.
     */
    private ActivityController<Detail> controller;
    private Detail detail;

    /**
     * Runs before every test, so each media player already knows its recitation's length when it
     * is created and prepared.
     */
    @Before
    public void registerRecitations() throws Exception {
        Recitations.register();
    }

    /**
     * setup takes the activity through create, start and resume, so its views and any player it
     * creates exist before the first assertion.
     */
    private void open(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Detail.class).putExtra("p", code);
        controller = Robolectric.buildActivity(Detail.class, intent).setup();
        detail = controller.get();
    }

    private View view(int id) {
        return detail.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Takes the first view whose text matches the label and throws IndexOutOfBoundsException when
     * no view matches.
     */
    private void click(String label) {
        ArrayList<View> found = new ArrayList<>();
        detail.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /**
     * Whole minutes, then the seconds left over: 65000 ms gives 65000 / 60000 = 1 and 65 % 60 = 5,
     * so "01:05".
     */
    private static String mmss(int millis) {
        return String.format("%02d:%02d", millis / 60000, millis / 1000 % 60);
    }

    /**
     * The paused main looper does not move by itself; idleFor moves its clock forward and runs
     * every message due in that span, which drives both the clock updates and the player's
     * position.
     */
    private static void run(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * The progress is set from code first, and the ACTION_DOWN then makes the bar report a touch;
     * aTouchOnTheBarSeeksOnlyWhilePlaying shows that the seek happens on that touch only while
     * playing.
     */
    private void touchSeekBar(int progress) {
        SeekBar bar = (SeekBar) view(R.id.seek);
        bar.setProgress(progress);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    @Test
    public void opensThePageAndShowsTheRecitationsLength() throws Exception {
        open("g1");
        // The length comes from the audio file itself, so the expected label and bar maximum
        // follow the recitation.
        int duration = Recitations.duration(R.raw.japjisahib);
        assertEquals("file:///android_asset/g_japji.html",
                shadowOf((WebView) view(R.id.activity_main_webview)).getLastLoadedUrl());
        assertEquals(mmss(duration), text(R.id.duration));
        assertEquals(duration, ((SeekBar) view(R.id.seek)).getMax());
    }

    @Test
    public void playSwapsTheButtonsAndTheClockRuns() {
        open("g1");
        view(R.id.playstp).performClick();
        assertEquals(View.GONE, view(R.id.playstp).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.med_pause).getVisibility());
        // The bar counts milliseconds, so two seconds of play read 2000 on the bar and "00:02" on
        // the clock.
        run(2);
        assertEquals("00:02", text(R.id.currentTime));
        assertEquals(2000, ((SeekBar) view(R.id.seek)).getProgress());
    }

    @Test
    public void pauseShowsPlayAndStopsTheClock() {
        open("g1");
        view(R.id.playstp).performClick();
        run(1);
        view(R.id.med_pause).performClick();
        assertEquals(View.VISIBLE, view(R.id.playstp).getVisibility());
        assertEquals(View.GONE, view(R.id.med_pause).getVisibility());
        // The clock stopped at one second on pause, so two more idle seconds must leave it at
        // "00:01".
        run(2);
        assertEquals("00:01", text(R.id.currentTime));
    }

    @Test
    public void aTouchOnTheBarSeeksOnlyWhilePlaying() {
        // Trace: the touch seeks to 3500 ms and one second of play gives 4500, shown as "00:04".
        // While paused, the touch at 500 must not seek, so play resumes from 4500, and one more
        // second gives 5500, shown as "00:05".
        open("g6");
        view(R.id.playstp).performClick();
        touchSeekBar(3500);
        run(1);
        assertEquals("00:04", text(R.id.currentTime));

        view(R.id.med_pause).performClick();
        touchSeekBar(500);
        view(R.id.playstp).performClick();
        run(1);
        assertEquals("00:05", text(R.id.currentTime));
    }

    @Test
    public void playingToTheEndLoadsTheSamePrayerAgain() throws Exception {
        // The create listener records every player made, so the test can count them and compare
        // their sources.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        open("g3");
        int duration = Recitations.duration(R.raw.tav);
        view(R.id.playstp).performClick();
        // Whole seconds of the length plus two pass the end with margin; a length of 7400 ms gives
        // 7 + 2 = 9 seconds.
        run(duration / 1000 + 2);
        assertEquals("00:00", text(R.id.currentTime));
        assertEquals(View.VISIBLE, view(R.id.playstp).getVisibility());
        assertEquals(View.GONE, view(R.id.med_pause).getVisibility());
        // A second player is expected: reaching the end sets the same recitation up again, so the
        // clock resets and play can start over.
        assertEquals(2, players.size());
        assertEquals(players.get(0).getDataSource(), players.get(1).getDataSource());
        assertEquals(mmss(duration), text(R.id.duration));

        view(R.id.playstp).performClick();
        run(1);
        assertEquals("00:01", text(R.id.currentTime));
    }

    @Test
    public void backWhilePlayingReleasesThePlayerAndEndsTheClock() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        open("g2");
        view(R.id.playstp).performClick();
        run(1);
        detail.onBackPressed();
        controller.pause().stop().destroy();
        run(2);
        // Only the first player may exist, and END means it was released, so nothing keeps playing
        // after the screen goes.
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void zoomButtonsChangeTheTextZoomBy13() {
        open("e2");
        WebView webView = (WebView) view(R.id.activity_main_webview);
        int zoom = webView.getSettings().getTextZoom();
        click("A+");
        assertEquals(zoom + 13, webView.getSettings().getTextZoom());
        click("A-");
        click("A-");
        assertEquals(zoom - 13, webView.getSettings().getTextZoom());
    }

    @Test
    public void backgroundButtonMovesTheTaskBack() {
        open("h2");
        click("Background");
        assertTrue(shadowOf(detail).isTaskMovedToBack());
        assertEquals("App running in background", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationIsPostedOnOpenAndClearedOnDestroy() {
        open("h7");
        NotificationManager manager =
                (NotificationManager) detail.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under id 0, and its content intent must point back at
        // Detail.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Nitnem", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("With Audio", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Detail.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        controller.pause().stop().destroy();
        // Destroying the screen must clear every notification it posted.
        assertEquals(0, shadowOf(manager).size());

        // A tap after the process was killed opens a fresh screen from the notification's intent.
        detail = Robolectric.buildActivity(Detail.class,
                shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        assertEquals("file:///android_asset/h_kirtan.html",
                shadowOf((WebView) view(R.id.activity_main_webview)).getLastLoadedUrl());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls each see the link
     * of their own menu item.
     */
    private String menuLink(int item) {
        shadowOf(detail).clickMenuItem(item);
        return shadowOf(detail).getNextStartedActivity().getDataString();
    }

    @Test
    public void menuOpensTheStoreLinks() {
        open("g1");
        assertEquals("market://search?q=pub:exampleapps", menuLink(R.id.otherapps));
        assertEquals("market://details?id=com.drarotor.nitnemwithaudio", menuLink(R.id.rate));
    }

    @Test
    public void menuFallsBackToTheWebWithoutAStoreApp() {
        open("g1");
        // With checkActivities on, starting an intent that no activity resolves fails; only the
        // two web links resolve, so the market links fail and the web links must be the ones
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        for (String link : new String[] {"https://play.google.com/store/apps/developer?id=exampleapps",
                "https://play.google.com/store/apps/details?id=com.drarotor.nitnemwithaudio"}) {
            shadowOf(detail.getPackageManager())
                    .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), browser);
        }
        assertEquals("https://play.google.com/store/apps/developer?id=exampleapps", menuLink(R.id.otherapps));
        assertEquals("https://play.google.com/store/apps/details?id=com.drarotor.nitnemwithaudio",
                menuLink(R.id.rate));
    }

    @Test
    public void shareOpensAChooserWithTheAppsLink() {
        open("g1");
        // The share item is expected to wrap its send intent in a chooser, and the send intent
        // carries the recommendation text with the app's link.
        shadowOf(detail).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Let me recommend this application\n\nNitnem With Audio\n\n"
                + "https://play.google.com/store/apps/details?id=com.drarotor.nitnemwithaudio",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backFinishesWhateverTheDrawAndNoBannerShows() {
        // Sixteen draws take both the ad and the no-ad branch all but surely.
        for (int i = 0; i < 16; i++) {
            // i % 7 + 1 cycles through e1 to e7, so the sixteen draws cover all English pages.
            open("e" + (i % 7 + 1));
            assertEquals(View.GONE, view(R.id.adver).getVisibility());
            detail.onBackPressed();
            assertTrue(detail.isFinishing());
        }
    }

    @Test
    public void windowKeepsTheScreenOn() {
        open("e4");
        // A non-zero result of the AND means FLAG_KEEP_SCREEN_ON is set on the window.
        assertNotEquals(0, detail.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
