/*
 * Launches HtmlActivity with url and title extras and checks three things: the title bar shows the
 * title, the web view loaded the url, and the back button finishes the activity.
 */
package com.solsaro.autopartswharf.ui;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.tenlanes.autopartswharf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HtmlActivityTest {

    @Test
    public void showsUrlTitleAndBack() {
        // Setup drives the activity through create, start and resume, so its views exist and the
        // page load has happened before the checks.
        HtmlActivity h = Robolectric.buildActivity(HtmlActivity.class,
                new Intent().putExtra("url", "https://a.example/p").putExtra("title", "T")).setup().get();
        assertEquals("T", ((TextView) h.findViewById(R.id.titleNameText)).getText().toString());
        assertEquals("https://a.example/p", shadowOf((WebView) h.findViewById(R.id.web_view)).getLastLoadedUrl());
        h.findViewById(R.id.backBtn).performClick();
        assertTrue(h.isFinishing());
    }
}
