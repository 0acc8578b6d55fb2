/*
 * Shows the policy page bundled in the app's assets inside a WebView with JavaScript enabled, and
 * lets the user close it from a text button.
 */
package com.welnoren.global.remote.roku.screen;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welnoren.rokuremote.R;

public class PolicyActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/policy/index_policy.html");

        TextView tvPolicyClose = findViewById(R.id.tvPolicyClose);
        tvPolicyClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing goes through the normal back handling, so it behaves the same as
                // pressing the system back button.
                onBackPressed();
            }
        });
    }
}
