/*
 * Drives WebViewActivity under Robolectric through its intent extras and its WebViewClient
 * callbacks, which the tests call by hand because the shadow WebView loads nothing. The static
 * helpers build a page intent, find the first view of a type depth-first and take the layout root
 * under the content frame; StartExample reuses them. The tests cover where start sends a link, the
 * loading, shown and error states, the ratio padding and button sizes, link handling with back
 * navigation, and the close button.
 */
package com.ixtenix.talkingtomfunfair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private static final String URL = "https://example.org/";

    /**
     * Carries the fixed link plus the ratio and orientation the screen reads; every screen test
     * builds its activity from this.
     */
    static Intent pageIntent(float ratio, int orientation) {
        Intent intent = new Intent();
        intent.putExtra(WebViewActivity.KEY_WEB_URL, URL);
        intent.putExtra(WebViewActivity.KEY_SCREEN_RATIO, ratio);
        intent.putExtra(WebViewActivity.KEY_ORIENTATION, orientation);
        return intent;
    }

    /**
     * Depth-first, pre-order search that returns the first view that is an instance of type, the
     * starting view included, or null when none is; subclasses match too, so a search for TextView
     * would also stop at a Button found first.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Expects the activity to have set a LinearLayout as the first child of the content frame; any
     * other root makes the cast throw ClassCastException.
     */
    static LinearLayout root(Activity activity) {
        return (LinearLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void startSendsWebLinksToThisScreenAndPaymentLinksOutside() {
        // start is called from a plain Activity, and its shadow records each started intent
        // instead of launching it.
        Activity game = Robolectric.setupActivity(Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString(WebViewActivity.KEY_WEB_URL, URL);
        bundle.putFloat(WebViewActivity.KEY_SCREEN_RATIO, 0.8f);
        WebViewActivity.start(game, bundle);
        // getNextStartedActivity removes the intent it returns, so the next call sees only the
        // following start.
        Intent page = shadowOf(game).getNextStartedActivity();
        // The component's package is the app's application id, which differs from the activity's
        // Java package.
        assertEquals("com.ixtenix.talkingtomfunfair.jinke", page.getComponent().getPackageName());
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(URL, page.getStringExtra(WebViewActivity.KEY_WEB_URL));
        assertEquals(0.8f, page.getFloatExtra(WebViewActivity.KEY_SCREEN_RATIO, 0), 0);

        // Reusing the bundle with a non-web scheme must give a VIEW intent marked browsable and
        // with no component, so the system chooses the app that handles it.
        bundle.putString(WebViewActivity.KEY_WEB_URL, "weixin://dl/business/?t=abc");
        WebViewActivity.start(game, bundle);
        Intent outside = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("weixin://dl/business/?t=abc", outside.getDataString());
        assertTrue(outside.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertNull(outside.getComponent());

        // a link that no app takes is dropped quietly
        shadowOf(game.getApplication()).checkActivities(true);
        // With checkActivities on, Robolectric throws when a started intent resolves to no
        // activity, so this passing with nothing recorded means start either checks first or
        // catches that failure.
        WebViewActivity.start(game, bundle);
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void pageShowsAfterLoadingAndTheErrorTextReloads() {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                pageIntent(1.0f, Configuration.ORIENTATION_LANDSCAPE)).setup().get();
        LinearLayout root = root(activity);
        View toolbar = root.getChildAt(0);
        WebView webView = find(root, WebView.class);
        ProgressBar spinner = find(root, ProgressBar.class);
        ShadowWebView shadowWebView = shadowOf(webView);
        WebViewClient client = shadowWebView.getWebViewClient();
        // The load starts during setup: the spinner shows while the page and the toolbar stay GONE
        // until the page finishes.
        assertEquals(URL, shadowWebView.getLastLoadedUrl());
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.GONE, toolbar.getVisibility());

        // an image on the page fails: not the main frame, the page still shows
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> false);
        // The proxy returns false for every call, so the request reports isForMainFrame() false,
        // as a subresource would.
        client.onReceivedError(webView, image, null);
        client.onPageFinished(webView, URL);
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.VISIBLE, toolbar.getVisibility());

        // A fresh start, then the older error callback with a host-lookup code for the page's own
        // link, marks a failed load; finishing after it shows the error container instead of the
        // page.
        client.onPageStarted(webView, URL, null);
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "no network", URL);
        client.onPageFinished(webView, URL);
        // The error text sits inside the root's second child, and it is that container's
        // visibility the screen switches.
        TextView errorText = find(root.getChildAt(1), TextView.class);
        assertEquals("网络开小差，点击重试", errorText.getText().toString());
        assertEquals(View.VISIBLE, ((View) errorText.getParent()).getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        // Tapping the error text asks the WebView to reload rather than load the link again; the
        // shadow counts reload calls.
        errorText.performClick();
        assertEquals(1, shadowWebView.getReloadInvocations());
    }

    @Test
    @Config(qualifiers = "w800dp-h400dp-xhdpi")
    public void ratioPadsTheFrameOrientationSizesTheButtonsAndOverOneCloses() {
        WebViewActivity landscape = Robolectric.buildActivity(WebViewActivity.class,
                pageIntent(0.5f, Configuration.ORIENTATION_LANDSCAPE)).setup().get();
        LinearLayout root = root(landscape);
        // At xhdpi density 2 the screen is 1600 by 800 px; ratio 0.5 leaves half of each side as
        // padding, split evenly: (1600 − 800) / 2 = 400 left and (800 − 400) / 2 = 200 top.
        assertEquals(400, root.getPaddingLeft());
        assertEquals(200, root.getPaddingTop());
        // The button width is a fixed fraction of 800 px, truncated by the int cast: 800 ×
        // 0.09307876 gives 74 here, and the portrait case's 800 × 0.1564694 gives 125.
        assertEquals((int) (800 * 0.09307876f), find(root, ImageView.class).getLayoutParams().width);
        assertFalse(landscape.isFinishing());
        // Both helpers scale by the density of 2, so 30 dp is 60 px and 60 px is 30 dp.
        assertEquals(60, WebViewActivity.dip2px(landscape, 30));
        assertEquals(30, WebViewActivity.px2dip(landscape, 60));

        // Same screen and ratio with a portrait extra: only the orientation read from the intent
        // changes the button's fraction.
        WebViewActivity portrait = Robolectric.buildActivity(WebViewActivity.class,
                pageIntent(0.5f, Configuration.ORIENTATION_PORTRAIT)).setup().get();
        assertEquals((int) (800 * 0.1564694f), find(root(portrait), ImageView.class).getLayoutParams().width);

        // A ratio over 1 makes the activity finish during setup.
        assertTrue(Robolectric.buildActivity(WebViewActivity.class,
                pageIntent(1.5f, Configuration.ORIENTATION_LANDSCAPE)).setup().get().isFinishing());
    }

    @Test
    public void pageLinksLoadHereOrGoOutsideAndBackKeyGoesBackThenCloses() {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                pageIntent(1.0f, Configuration.ORIENTATION_LANDSCAPE)).setup().get();
        WebView webView = find(root(activity), WebView.class);
        // A web link passed to the client is loaded in the same WebView.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, URL + "next");
        assertEquals(URL + "next", shadowOf(webView).getLastLoadedUrl());
        // the page's checkout sends the payment app's link: it goes to that app
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "alipays://platformapi/startapp?x=1");
        // The payment link leaves the last loaded link unchanged and is sent out as a VIEW intent
        // instead.
        assertEquals(URL + "next", shadowOf(webView).getLastLoadedUrl());
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("alipays://platformapi/startapp?x=1", outside.getDataString());
        // the WebView host keeps the history of pages loaded
        shadowOf(webView).pushEntryToHistory(URL);
        shadowOf(webView).pushEntryToHistory(URL + "next");

        // With two history entries, back calls goBack and keeps the screen; after that no earlier
        // entry remains, so the second back finishes the activity.
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeButtonClearsTheWebViewAndCloses() {
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class,
                pageIntent(1.0f, Configuration.ORIENTATION_LANDSCAPE)).setup();
        LinearLayout root = root(controller.get());
        WebView webView = find(root, WebView.class);
        ViewGroup toolbar = (ViewGroup) root.getChildAt(0);
        // The close button is taken to be the toolbar's second child.
        ImageView close = (ImageView) toolbar.getChildAt(1);
        assertTrue(close.getDrawable() != null);

        // Clicking close must finish the screen, clear the WebView's history, destroy it and
        // remove it from its parent, which the shadow's flags and the null parent confirm.
        close.performClick();
        assertTrue(controller.get().isFinishing());
        assertTrue(shadowOf(webView).wasClearHistoryCalled());
        assertTrue(shadowOf(webView).wasDestroyCalled());
        assertNull(webView.getParent());
    }
}
