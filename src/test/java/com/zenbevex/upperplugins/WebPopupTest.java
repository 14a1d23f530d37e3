/*
 * Drives the web popup through the plug-in's openWebView action and through TravelWebPanel
 * directly. It checks the title, colour and icon chosen from the service type, and the answers to
 * Cordova when the popup is closed or a purchase arrives. Page messages are posted through the
 * JavaScript interface as a page would post them. The WebViewClient is called by hand to check the
 * loading bars, the history arrows and which URLs stay in the view.
 */
package com.zenbevex.upperplugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbevex.milescare.R;
import com.zenbevex.upperplugins.popupweb.Travel.TravelWebPanel;
import com.zenbevex.upperplugins.popupweb.bridge.JsBridge;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebPopupTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own Host and activity.
     */
    private final Host host = new Host(new Intent());
    private Dialog popup;
    private WebView webView;

    private void open(String serviceType) throws JSONException {
        assertTrue(host.execute("openWebView", new JSONObject().put("url", "https://travel.example/")
                .put("headerTitle", "Flights").put("headerColor", "#1565C0").put("serviceType", serviceType)));
        popup = host.popup();
        webView = popup.findViewById(R.id.web_view);
    }

    private int image(int id) {
        // The resource the image view's drawable was created from, so icons and arrow states can
        // be compared by R.drawable id.
        return shadowOf(((ImageView) popup.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void postMessage(String json) {
        ((JsBridge) shadowOf(webView).getJavascriptInterface("androidProxy")).postMessage(json);
    }

    @Test
    public void openWebViewShowsTitleColourAndServiceIcon() throws JSONException {
        open("popupservicetypehotels");
        assertTrue(popup.isShowing());
        assertEquals("Flights", ((TextView) popup.findViewById(R.id.header_title)).getText().toString());
        assertEquals(0xFF1565C0, ((ColorDrawable) popup.findViewById(R.id.toolbar).getBackground()).getColor());
        assertEquals(R.drawable.icon_travel_hotels, image(R.id.icon_web));
        assertEquals("https://travel.example/", shadowOf(webView).getLastLoadedUrl());

        // Service types are expected to match whatever their case, and with the spelling used
        // here.
        open("PopupServiceTypeFligth");
        assertEquals(R.drawable.icon_travel_flight, image(R.id.icon_web));
        open("POPUPSERVICETYPECONCIERGE");
        // Concierge is expected to show the activities icon, and a train the car icon.
        assertEquals(R.drawable.icon_travel_activities, image(R.id.icon_web));
        open("PopupServiceTypeCar");
        assertEquals(R.drawable.icon_travel_car, image(R.id.icon_web));
        open("PopupServiceTypeTrain");
        assertEquals(R.drawable.icon_travel_car, image(R.id.icon_web));

        popup.findViewById(R.id.back_search).performClick();
        assertEquals("OK \"CLOSE_POPUP\"", host.lastResult());
        assertFalse(popup.isShowing());
    }

    @Test
    public void purchaseMessageAnswersTheIdAndCloses() throws JSONException {
        open("PopupServiceTypeHotels");
        postMessage("{\"purchaseId\":\"P-77\",\"URL\":\"https://travel.example/done\"}");
        // A purchaseId is answered as idPurchase, and the popup closes.
        assertEquals("OK {\"idPurchase\":\"P-77\"}", host.lastResult());
        assertFalse(popup.isShowing());
    }

    @Test
    public void externalUrlOpensABrowserChooserForWebSchemesOnly() throws JSONException {
        open("PopupServiceTypeHotels");
        // typeMessage is expected to match whatever its case; the link opens through a chooser
        // wrapping an ACTION_VIEW intent.
        postMessage("{\"typeMessage\":\"open_external_url\",\"returnURL\":\"https://partner.example/offer\"}");
        Intent chooser = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://partner.example/offer", view.getDataString());

        postMessage("{\"typeMessage\":\"OPEN_EXTERNAL_URL\",\"returnURL\":\"ftp://partner.example/offer\"}");
        postMessage("{\"typeMessage\":\"OPEN_EXTERNAL_URL\"}");
        // An ftp link and a message without returnURL must start nothing, send nothing to Cordova
        // and leave the popup open.
        assertNull(shadowOf(host.activity).getNextStartedActivity());
        assertEquals("", host.lastResult());
        assertTrue(popup.isShowing());
    }

    @Test
    public void aDismissAfterAPageMessageIsReported() {
        final List<String> calls = new ArrayList<>();
        TravelWebPanel panel = new TravelWebPanel(host.activity, new TravelWebPanel.WebPanelCallback() {
            @Override
            public void onClose() {
                calls.add("close");
            }

            @Override
            public void onPurchase(JSONObject purchase) {
                calls.add("purchase");
            }

            @Override
            public void onDismissed() {
                calls.add("dismissed");
            }
        }, 2, "Hotels", "#1565C0", "https://travel.example/");
        // Shows the panel directly, with a callback that records which of its three methods run.
        panel.show("https://travel.example/");
        panel.onMessage("{\"typeMessage\":\"OPEN_EXTERNAL_URL\",\"returnURL\":\"https://partner.example/offer\"}");
        host.popup().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // A cancel after a page message must be reported only as a dismissal, not as a close or a
        // purchase.
        assertEquals(Collections.singletonList("dismissed"), calls);
    }

    @Test
    public void arrowsFollowHistoryAndLoadingBarsShowWhileAPageLoads() throws JSONException {
        open("PopupServiceTypeHotels");
        WebViewClient client = shadowOf(webView).getWebViewClient();
        RecyclerView bars = popup.findViewById(R.id.handy_card_recycler_view);

        client.onPageStarted(webView, "https://travel.example/", null);
        // While a page loads the bars show in place of the web view, and they swap back when it
        // finishes.
        assertEquals(View.VISIBLE, bars.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        client.onPageFinished(webView, "https://travel.example/");
        assertEquals(View.GONE, bars.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(R.drawable.arrow_left_inactive, image(R.id.back_web));
        assertEquals(R.drawable.arrow_rigth_inactive, image(R.id.forward_web));

        // Two history entries give a page to go back to, so the back arrow turns active after the
        // page finishes.
        shadowOf(webView).pushEntryToHistory("https://travel.example/");
        shadowOf(webView).pushEntryToHistory("https://travel.example/rooms");
        client.onPageFinished(webView, "https://travel.example/rooms");
        assertEquals(R.drawable.arrow_left_active, image(R.id.back_web));
        popup.findViewById(R.id.back_web).performClick();
        // After going back, the back arrow is inactive again and the forward arrow active.
        client.onPageFinished(webView, "https://travel.example/");
        assertEquals(R.drawable.arrow_left_inactive, image(R.id.back_web));
        assertEquals(R.drawable.arrow_rigth_active, image(R.id.forward_web));

        assertFalse(client.shouldOverrideUrlLoading(webView, "https://travel.example/pay"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://travel.example/pay"));
        // http and https pages stay in the web view, while a tel link is taken out of it.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:+34900000000"));
    }

    @Test
    public void arrowsStayHiddenWithoutAServiceType() throws JSONException {
        open("none");
        // Without a known service type the arrows stay hidden, and history does not make them
        // active.
        assertEquals(View.INVISIBLE, popup.findViewById(R.id.back_web).getVisibility());
        assertEquals(View.INVISIBLE, popup.findViewById(R.id.forward_web).getVisibility());
        shadowOf(webView).pushEntryToHistory("https://travel.example/");
        shadowOf(webView).pushEntryToHistory("https://travel.example/rooms");
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://travel.example/rooms");
        assertEquals(R.drawable.arrow_left_inactive, image(R.id.back_web));
    }

    /** The highlight moves one bar a tick while the bars show, and wraps from the last to the first. */
    @Test
    public void loadingBarsMoveTheHighlightAndWrap() throws JSONException {
        open("PopupServiceTypeHotels");
        RecyclerView bars = popup.findViewById(R.id.handy_card_recycler_view);
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://travel.example/", null);
        int count = bars.getAdapter().getItemCount();
        // Runs past two full wraps. The checks start at tick count - 1 and want the highlight at
        // tick modulo count; with 4 bars, tick 5 expects bar 1.
        for (int tick = 0; tick <= 2 * count; tick++) {
            // 150 ms matches LoadRecyclerView's tick, so each pass moves the highlight by one bar.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
            if (tick >= count - 1) {
                assertEquals("tick " + tick, tick % count, highlighted(bars));
            }
        }
    }

    /** The one bar in the highlight colour. */
    private int highlighted(RecyclerView bars) {
        // Stays -1 when no bar has the highlight colour; the assert below fails if a second bar
        // has it, so at most one can.
        int found = -1;
        for (int i = 0; i < bars.getChildCount(); i++) {
            View bar = bars.getChildAt(i);
            // Each bar must have a ColorDrawable background, or the cast fails.
            if (((ColorDrawable) bar.getBackground()).getColor() == bar.getContext().getColor(R.color.colorCambio)) {
                assertEquals(-1, found);
                // The adapter position, not the child index, since the child views and their order
                // need not match the adapter.
                found = bars.getChildAdapterPosition(bar);
            }
        }
        return found;
    }

    @Test
    public void unknownActionReturnsFalse() throws JSONException {
        // An unknown action returns false and shows no popup.
        assertFalse(host.execute("closeAll", new JSONObject()));
        assertNull(host.popup());
    }
}
