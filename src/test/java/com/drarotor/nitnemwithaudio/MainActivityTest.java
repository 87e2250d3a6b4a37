/*
 * Checks that the launcher lists twenty-one entries and that a tap opens Detail with the code for
 * that entry.
 */
package com.drarotor.nitnemwithaudio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tappingAnEntryOpensItsPrayerInItsScript() {
        MainActivity launcher = Robolectric.setupActivity(MainActivity.class);
        ListView list = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(21, list.getCount());
        // Position 11 gives "ghe".charAt(11 / 7) = 'h' and 11 % 7 + 1 = 5, so the expected code is
        // "h5".
        list.performItemClick(null, 11, 11);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Detail.class.getName(), started.getComponent().getClassName());
        assertEquals("h5", started.getStringExtra("p"));
    }
}
