/*
 * Shows the Roku channel store web page inside a WebView, with a back arrow, an animated premium
 * card, and a premium badge that is hidden once IapUtils reports a payment. bindView looks up the
 * views, hides the menu icon, starts the premium animation and loads the store with JavaScript
 * enabled. The hardware back key first walks the page history before leaving the screen, and each
 * resume logs a tracking event and rechecks the payment state.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.welnoren.global.remote.roku.base.BaseActivity;
import com.welnoren.global.remote.roku.ui.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking;

import com.welnoren.rokuremote.R;

public class AddChannelActivity extends BaseActivity {
    public ImageView imvBack;
    public ImageView imvMenu;
    public CardView cardVip;
    public WebView mWebView;
    public LinearLayout imvPremium;
    public View shine;

    public boolean isResumed = false;

    @Override
    public void onResume() {
        super.onResume();
        FirebaseTracking.trackOnCreate("add_channel_act");
        isResumed=true;
        // The null check covers a resume before the badge view is bound; once payment is recorded,
        // the badge is hidden again on every return to the screen.
        if(imvPremium!=null&&IapUtils.isPayment()){
            imvPremium.setVisibility(View.GONE);
        }
    }

    @Override
    public int getIdLayout() {
        return R.layout.activity_add_channel;
    }

    @Override
    public void bindView() {
        imvBack = findViewById(R.id.imvBack);
        cardVip = findViewById(R.id.cardVip);
        imvMenu = findViewById(R.id.imvMenu);
        shine = findViewById(R.id.shine);
        mWebView = findViewById(com.welnoren.rokuremote.R.id.webView);
        imvPremium = findViewById(R.id.imvPremium);
        imvMenu.setVisibility(View.GONE);
        imvBack.setVisibility(View.VISIBLE);
        if(IapUtils.isPayment()) imvPremium.setVisibility(View.GONE);
        loadAnimationPre(shine, cardVip, true);
        mWebView.loadUrl("https://channelstore.roku.com/browse");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the page history first; only when there is none is the key passed on
        // to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
