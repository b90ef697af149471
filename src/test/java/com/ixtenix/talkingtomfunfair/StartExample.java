/*
 * Runs the WebViewActivity start path once and prints what happens instead of asserting anything:
 * it fires start from a plain activity, follows the intent that start sends, builds the screen
 * from that intent, fakes the page finishing and prints each view's visibility. It reuses
 * WebViewActivityTest's root and find helpers, so it relies on the same layout shape.
 */
package com.ixtenix.talkingtomfunfair;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: the host (Robolectric) creates CpsApplication from the manifest, and
 * this does the calling game activity's part: WebViewActivity.start with the link given as -Durl.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        // Without a url system property the fixed example link is used.
        String url = System.getProperty("url", "https://example.org/");
        Activity game = Robolectric.setupActivity(Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString(WebViewActivity.KEY_WEB_URL, url);
        WebViewActivity.start(game, bundle);
        Intent intent = shadowOf(game).getNextStartedActivity();
        System.out.println("application: " + game.getApplication().getClass().getName());
        // A null intent or one with no component means start sent nothing or handed the link to
        // another app, so there is no screen to build and the run ends after printing it.
        if (intent == null || intent.getComponent() == null) {
            System.out.println("outside intent: " + (intent == null ? "none"
                    : intent.getAction() + " " + intent.getDataString() + " " + intent.getCategories()));
            return;
        }
        // The screen is built from the very intent start produced, so it reads the extras a real
        // caller would pass.
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ViewGroup root = WebViewActivityTest.root(screen);
        WebView webView = WebViewActivityTest.find(root, WebView.class);
        // Robolectric's WebView loads nothing, so the client's page-finished callback is called by
        // hand to reach the loaded state.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        View toolbar = root.getChildAt(0);
        TextView errorText = WebViewActivityTest.find(root, TextView.class);
        System.out.println("screen: " + intent.getComponent().flattenToShortString());
        System.out.println("loaded: " + shadowOf(webView).getLastLoadedUrl());
        System.out.println("page: " + shown(webView) + ", toolbar: " + shown(toolbar)
                + ", spinner: " + shown(WebViewActivityTest.find(root, ProgressBar.class))
                + ", error text: " + shown((View) errorText.getParent()));
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both print hidden.
     */
    private static String shown(View view) {
        return view.getVisibility() == View.VISIBLE ? "visible" : "hidden";
    }
}
