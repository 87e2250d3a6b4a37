/*
 * Runs the app end to end and prints what a user would see. It lists the launcher's entries, taps
 * the one chosen by the entry system property and opens that prayer screen from the intent the tap
 * started. It then plays three seconds, prints the page, the length, the clock and the
 * notification, and saves both screens as PNG images.
 */
package com.drarotor.nitnemwithaudio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command: runs the app as a phone would, with Robolectric as its host. Not part of the
 * test run; the README tells how to start it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The lengths must be registered before the prayer screen creates its player.
        Recitations.register();
        MainActivity launcher = Robolectric.setupActivity(MainActivity.class);
        ListView list = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println((i + 1) + ". " + list.getItemAtPosition(i));
        }
        save(launcher, "launcher");
        // The entry number is one-based and defaults to 1; entry 12 taps position 11, which opens
        // "h5".
        int entry = Integer.getInteger("entry", 1);
        System.out.println("Tapped: " + entry + ". " + list.getItemAtPosition(entry - 1));
        list.performItemClick(null, entry - 1, entry - 1);
        Intent intent = shadowOf(launcher).getNextStartedActivity();

        // The intent the launcher started is built into a real activity here, so the prayer screen
        // gets the same extra it would get on a phone.
        Detail detail = Robolectric.buildActivity(Detail.class, intent).setup().get();
        WebView page = (WebView) detail.findViewById(R.id.activity_main_webview);
        System.out.println("Page: " + shadowOf(page).getLastLoadedUrl());
        System.out.println("Duration: " + ((TextView) detail.findViewById(R.id.duration)).getText());
        detail.findViewById(R.id.playstp).performClick();
        // Three seconds on the main looper's clock move the player and its clock, which should
        // then read "00:03".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("Played 3 s, time: " + ((TextView) detail.findViewById(R.id.currentTime)).getText());
        Notification notification = shadowOf((NotificationManager) detail.getSystemService(
                Context.NOTIFICATION_SERVICE)).getNotification(0);
        System.out.println("Notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        save(detail, "prayer");
    }

    /**
     * Native graphics mode lets draw put real pixels into the bitmap. The bitmap has the size of
     * the laid-out window, and the file goes under target/ relative to the working directory,
     * which must already exist.
     */
    private static void save(Activity activity, String name) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/" + name + ".png");
    }
}
