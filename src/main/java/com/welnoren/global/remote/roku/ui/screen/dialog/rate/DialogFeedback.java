/*
 * Collects free-text feedback and hands it to whichever app the user picks from a send chooser,
 * then closes. Confirm refuses empty input with a short toast and keeps the dialog open, while
 * Later just dismisses. The dialog's opening is logged by name for tracking, and the window is
 * made transparent and full width after the content is set.
 */
package com.welnoren.global.remote.roku.ui.screen.dialog.rate;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking;
import com.welnoren.rokuremote.R;

/**
 * Opened by RateDialog for a rating under 5: the user's words are sent to support by e-mail.
 */
public class DialogFeedback extends Dialog {
    public final Context context;

    public DialogFeedback(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_feedback);
        FirebaseTracking.trackOnCreateDialog("DialogFeedback");
        EditText edtFeedback = findViewById(R.id.edtFeedback);
        findViewById(R.id.btnConfirm).setOnClickListener(v -> {
            String text = edtFeedback.getText().toString();
            // Only the empty string is refused, so text made only of spaces still goes through.
            if (text.isEmpty()) {
                Toast.makeText(context, "Not be empty", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The MIME type limits the chooser to apps that accept it.
            intent.setType("text/email");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@feedback.example"});
            // The subject is the app name in brackets, followed by a fixed bracketed tag.
            intent.putExtra(Intent.EXTRA_SUBJECT, "[" + context.getString(R.string.app_name) + "] - [282]");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            Intent chooser = Intent.createChooser(intent, "Send Feedback:");
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
            dismiss();
        });
        findViewById(R.id.tvLater).setOnClickListener(v -> dismiss());
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
