/*
 * Wraps the Play in-app review API around one shared instance. activateReviewInfo creates the
 * ReviewManager and asks for a ReviewInfo in the background, and startReviewFlow later uses both.
 * If no ReviewInfo is available yet, startReviewFlow opens the store listing instead. The
 * request-failure path also opens the store right away. goToGooglePlay tries the market: URI first
 * and falls back to the web listing.
 */
package com.welnoren.global.remote.roku.ui.screen.dialog.rate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;

/**
 * Process-wide singleton. The Activity passed to the most recent getInstance call is kept and
 * replaces any earlier one.
 */
public class UtilsRateApp {
    public ReviewInfo reviewInfo;
    public Activity context;
    public ReviewManager manager;
    public static UtilsRateApp utilsRateApp;

    public UtilsRateApp(Activity context) {
        this.context = context;
    }

    /**
     * Creates the instance once but overwrites its Activity on every call, so the Toasts and
     * intents use the latest caller.
     */
    public static UtilsRateApp getInstance(Activity context) {
        if (utilsRateApp == null) {
            utilsRateApp = new UtilsRateApp(context);
        }
        utilsRateApp.context = context;
        return utilsRateApp;
    }

    public static void goToGooglePlay(Context context, String pkName) {
        Uri uri = Uri.parse("market://details?id=" + pkName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity Context.
        int fl = Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        goToMarket.addFlags(fl);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + pkName)));
        }
    }

    public void activateReviewInfo() {
        // A new manager on each call; startReviewFlow uses whichever one was created last.
        manager = ReviewManagerFactory.create(context);

        Task<ReviewInfo> request = manager.requestReviewFlow();
        // Completes asynchronously, and reviewInfo stays null until a successful result arrives.
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                reviewInfo = task.getResult();
            } else {
                Toast.makeText(context, "Review failed to start ", Toast.LENGTH_SHORT).show();
                // Sends the user to the store with no tap, just from the dialog opening.
                goToGooglePlay(context, context.getPackageName());
            }
        });
    }

    public void startReviewFlow() {
        // reviewInfo is null if activateReviewInfo was never called, is still pending, or failed.
        // manager is only touched on the non-null branch.
        if (reviewInfo != null) {
            Task<Void> flow = manager.launchReviewFlow(context, reviewInfo);
            // The Play API reports no outcome, so this Toast shows whether or not a review was
            // left.
            flow.addOnCompleteListener(task ->
                    Toast.makeText(context, "Review is completed ", Toast.LENGTH_SHORT).show());
        } else {
            goToGooglePlay(context, context.getPackageName());
        }
    }
}
