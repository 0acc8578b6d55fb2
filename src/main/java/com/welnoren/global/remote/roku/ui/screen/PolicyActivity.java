/*
 * Shows a policy page bundled in the app's assets inside a WebView with JavaScript enabled, and
 * the close label leaves the screen through the normal back handling.
 */
package com.welnoren.global.remote.roku.ui.screen;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welnoren.rokuremote.R;

public class PolicyActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/policy/index_policy.html");
        ((TextView) findViewById(R.id.tvPolicyClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes through back handling so the close label behaves exactly like the system
                // back button.
                onBackPressed();
            }
        });

    }
}
