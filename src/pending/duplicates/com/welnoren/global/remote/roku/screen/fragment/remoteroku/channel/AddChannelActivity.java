/*
 * Shows the Roku channel store page in a WebView with JavaScript enabled, plus a back arrow and a
 * premium banner that is hidden once IapUtils reports a payment. The hardware back key first walks
 * back through the WebView's page history and only leaves the screen when no history remains.
 */
package com.welnoren.global.remote.roku.screen.fragment.remoteroku.channel;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.welnoren.global.remote.roku.screen.BaseActivity;
import com.welnoren.global.remote.roku.screen.iap.IapUtils;
import com.welnoren.rokuremote.R;

public class AddChannelActivity extends BaseActivity {
    private CardView cardVip;
    private ImageView imvBack;
    private ImageView imvMenu;
    private LinearLayout imvPremium;

    private View shine;
    private WebView mWebView;

    @Override
    public int getIdLayout() {
        return R.layout.activity_add_channel;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // imvPremium is null until bindView has run; repeating the payment check here hides the
        // banner after a purchase made while this screen was not in front.
        if (imvPremium != null && IapUtils.isPayment()) {
            imvPremium.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindView() {
        imvBack = findViewById(R.id.imvBack);
        cardVip = findViewById(R.id.cardVip);
        imvMenu = findViewById(R.id.imvMenu);
        shine = findViewById(R.id.shine);

        mWebView = findViewById(R.id.webView);
        imvPremium = findViewById(R.id.imvPremium);
        imvMenu.setVisibility(View.GONE);
        imvBack.setVisibility(View.VISIBLE);
        if (IapUtils.isPayment()) {
            imvPremium.setVisibility(View.GONE);
        }
        loadAnimationPre(shine, cardVip, true);
        mWebView.loadUrl("https://channelstore.roku.com/browse");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the hardware back key handled in onKeyDown, the arrow goes straight to
                // onBackPressed without stepping back through WebView history.
                onBackPressed();
            }
        });
    }
@Override
    public void onBackPressed() {
    super.onBackPressed();
}
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior
        return super.onKeyDown(keyCode, event);
    }
}
