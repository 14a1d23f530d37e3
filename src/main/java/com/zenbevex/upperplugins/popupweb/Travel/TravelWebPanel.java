/*
 * Shows a web page in a dialog anchored to the bottom of the screen, with a colored toolbar, a
 * close button and, for a nonzero travel type, back and forward arrows. The constructor builds the
 * dialog and wires its views; show then opens it and loads a URL. While a page loads, the card
 * recycler view stands in for the WebView, and each page event refreshes the arrow images through
 * arrowListener. Pages reach back through the androidProxy JavaScript bridge, where onMessage
 * either reports a purchase and closes the dialog or opens an http/https link in an external
 * browser chooser. The closing flag tells the dismiss listener whether this class started the
 * dismissal.
 */
package com.zenbevex.upperplugins.popupweb.Travel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbevex.milescare.R;
import com.zenbevex.upperplugins.popupweb.model.WebPayload;
import com.zenbevex.upperplugins.popupweb.bridge.ArrowStateListener;
import com.zenbevex.upperplugins.popupweb.bridge.JsBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class TravelWebPanel implements JsBridge.JsCallback {
    private final Activity activity;

    private final WebPanelCallback callback;
    private int iconType;
    private String title;
    private String subtitle;
    private String toolbarColor;
    /**
     * Holds the URL last passed to loadUrl, or the payload's URL after a purchase.
     */
    private String currentUrl = "about:blank";
    private Dialog dialog;
    private WebView webView;
    private ImageButton backButton;
    private ImageButton forwardButton;
    private ImageButton closeButton;
    private WebPayload payload;
    /**
     * Set just before a dismissal this class starts itself; the dismiss listener reads it and
     * resets it.
     */
    private volatile boolean closing;
    private LoadRecyclerView cardRecyclerView;
    ArrowStateListener arrowListener;

    public TravelWebPanel (Activity activity, WebPanelCallback callback, int travelType, String title, String toolbarColor,
            String subtitle) {
        this.activity = activity;
        this.callback = callback;
        this.title = title;
        this.toolbarColor = toolbarColor;
        this.iconType = travelType;
        this.subtitle = subtitle;
        // createDialog must run first because setupViews looks up every view in the dialog's
        // content.
        this.createDialog();
        this.setupViews();
    }

    private void setupViews() {
        ImageView imageIcon = this.dialog.findViewById(R.id.icon_web);
        imageIcon.setImageResource(TravelIconMapper.getIconResource(this.iconType));
        TextView headerTitle = this.dialog.findViewById(R.id.header_title);
        RelativeLayout toolbar = this.dialog.findViewById(R.id.toolbar);
        // Color.parseColor throws IllegalArgumentException for an unparseable string, so
        // toolbarColor must be a form such as "#RRGGBB".
        toolbar.setBackgroundColor(Color.parseColor(this.toolbarColor));
        this.backButton = this.dialog.findViewById(R.id.back_web);
        this.forwardButton = this.dialog.findViewById(R.id.forward_web);
        headerTitle.setText(this.title);
        // INVISIBLE rather than GONE keeps the toolbar layout unchanged when the arrows are
        // hidden.
        if(this.iconType == 0) {
            this.forwardButton.setVisibility(View.INVISIBLE);
            this.backButton.setVisibility(View.INVISIBLE);
        } else {
            this.forwardButton.setVisibility(View.VISIBLE);
            this.backButton.setVisibility(View.VISIBLE);
        }

        imageIcon.setVisibility(View.INVISIBLE);
        this.closeButton = this.dialog.findViewById(R.id.back_search);
        this.webView = this.dialog.findViewById(R.id.web_view);
        this.cardRecyclerView = this.dialog.findViewById(R.id.handy_card_recycler_view);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TravelWebPanel.this.close();
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(TravelWebPanel.this.webView.canGoBack()) {
                    TravelWebPanel.this.webView.goBack();
                }

            }
        });
        this.forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(TravelWebPanel.this.webView.canGoForward()) {
                    TravelWebPanel.this.webView.goForward();
                }

            }
        });
        // Both the listener and the WebView are in place before show can trigger the first page
        // event that uses them.
        this.setupWebView();
        this.setupNavigationListener();
    }

    private void setupNavigationListener() {
        this.arrowListener = new ArrowStateListener() {
            @Override
            public void onBackStateChanged(boolean isWebViewCanGoBack) {
                // Arrow images are only updated for a nonzero type, matching when the arrows are
                // visible.
                if (TravelWebPanel.this.iconType != 0) {
                    if(isWebViewCanGoBack) {
                        TravelWebPanel.this.backButton.setImageResource(R.drawable.arrow_left_active);
                    } else {
                        TravelWebPanel.this.backButton.setImageResource(R.drawable.arrow_left_inactive);
                    }
                }

            }

            @Override
            public void onForwardStateChanged(boolean isWebViewCanGoForward) {
                if(TravelWebPanel.this.iconType != 0) {
                    if(isWebViewCanGoForward) {
                        TravelWebPanel.this.forwardButton.setImageResource(R.drawable.arrow_rigth_active);
                    } else {
                        TravelWebPanel.this.forwardButton.setImageResource(R.drawable.arrow_rigth_inactive);
                    }
                }

            }
        };
    }

    private void close() {
        // Setting closing before dismiss stops the dismiss listener from also calling onDismissed.
        this.closing = true;
        this.callback.onClose();
        this.dialog.dismiss();
    }

    private void loadUrl(String url) {
        ProgressBar progressBar = new ProgressBar(this.activity, null, android.R.attr.progressBarStyle);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#53CBF1"), PorterDuff.Mode.SRC_IN);
        this.currentUrl = url;
        // A fresh client is installed on each load, replacing the previous one.
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                TravelWebPanel.this.webView.setVisibility(View.VISIBLE);
                // When the page finishes, the WebView replaces the card view, and the arrows
                // reflect the new history.
                TravelWebPanel.this.cardRecyclerView.setVisibility(View.GONE);
                TravelWebPanel.this.arrowListener.onBackStateChanged(view.canGoBack());
                TravelWebPanel.this.arrowListener.onForwardStateChanged(view.canGoForward());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                TravelWebPanel.this.cardRecyclerView.setVisibility(View.VISIBLE);
                TravelWebPanel.this.webView.setVisibility(View.GONE);
                TravelWebPanel.this.arrowListener.onBackStateChanged(view.canGoBack());
                TravelWebPanel.this.arrowListener.onForwardStateChanged(view.canGoForward());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The failing page is replaced by a blank one, whose own load events show the
                // WebView again.
                TravelWebPanel.this.webView.loadUrl("about:blank");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels the navigation, so only http and https links load inside
                // the panel; for example, a tel: link does nothing.
                return !(url.startsWith("http:") || url.startsWith("https:"));
            }
        });
        this.webView.loadUrl(url);
    }

    private void setupWebView() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, mixed content is blocked; older versions keep the platform
            // default.
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        // JavaScript must be enabled for pages to call the bridge object, which is exposed as
        // window.androidProxy.
        this.webView.addJavascriptInterface(new JsBridge(this), "androidProxy");
    }

    private void createDialog() {
        this.dialog = new Dialog(this.activity, R.style.TravelDialog);
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A false flag means the dismissal came from outside, such as back or an outside
                // touch (the dialog is cancelable).
                if(!TravelWebPanel.this.closing) {
                    TravelWebPanel.this.callback.onDismissed();
                } else {
                    TravelWebPanel.this.closing = false;
                }

            }
        });
        this.dialog.setCancelable(true);
        // requestWindowFeature must come before setContentView, or Android throws.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.setContentView(R.layout.custom_web_panel);
        window.setGravity(Gravity.BOTTOM);
        WindowManager wm = (WindowManager)this.activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = metrics.widthPixels;
        // For example, an 2000-pixel-tall screen gives a 1700-pixel-tall panel at full width.
        lp.height = (int)(metrics.heightPixels * 0.85);
        window.setAttributes(lp);
    }

    public void show(String url) {
        // The dialog is shown first, so page events find its views already on screen.
        this.dialog.show();
        this.loadUrl(url);
    }

    @Override
    public void onMessage(String result) {
       // Only the JSONException from put is caught below; parse errors from Gson propagate to the
       // caller.
       payload = new Gson().fromJson(result, WebPayload.class);
       String idPurchase = payload.getPurchaseId();
       String action = payload.getTypeMessage();
       String url = payload.getReturnUrl();
       boolean isPurchaseCompleted = false;
       JSONObject jsonObject = new JSONObject();
       try {
            // A purchase id takes precedence; the external-URL action is only considered when no
            // id is present.
            if (idPurchase != null) {
                jsonObject.put("idPurchase", idPurchase);
                isPurchaseCompleted = true;
            } else if (action != null && action.equalsIgnoreCase("OPEN_EXTERNAL_URL") && url != null) {
                Uri externalUri = Uri.parse(url);
                // Non-web schemes are ignored, so only http and https links leave the app.
                if (isWebScheme(externalUri)) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, externalUri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component keeps the intent implicit so the chooser lists every
                    // matching browser.
                    intent.setComponent(null);
                    this.activity.startActivity(Intent.createChooser(intent, "Choose browser"));
                }
            }
       } catch (JSONException e) {
           e.printStackTrace();
       }
       // The callback receives an object of the form {"idPurchase": id}, and closing is set first
       // so the dismissal is not reported as onDismissed.
       if (isPurchaseCompleted) {
           closing = true;
           this.callback.onPurchase(jsonObject);
           this.dialog.dismiss();
           currentUrl = payload.getUrl();
       }
    }

    /**
     * getScheme returns null for a relative URI, which is then rejected.
     */
    private static boolean isWebScheme(Uri uri) {
        String scheme = uri.getScheme();
        return scheme != null && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"));
    }

    /**
     * onClose follows the close button, onPurchase follows a reported purchase, and onDismissed
     * follows any dismissal this class did not start.
     */
    public interface WebPanelCallback {
        void onClose();
        void onPurchase(JSONObject jsonObject);
        void onDismissed();
    }

}
