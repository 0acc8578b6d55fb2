/*
 * Shows a five-star rating dialog and routes the tap on the rate button by score: ratings 0 to 4
 * open a DialogFeedback, and 5 starts the Play in-app review through UtilsRateApp and stores
 * Const.KEY_RATED as true. The review info is requested as soon as the dialog is created, so it
 * may be ready by the time the user taps rate. The optional ButtonClick listener hears
 * clickButtonRate after a rate tap, or clickButtonDismiss when the dialog closes any other way.
 * The Context passed in must be an Activity, because it is cast to one.
 */
package com.welnoren.global.remote.roku.ui.screen.dialog.rate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking;

import com.welnoren.global.remote.roku.utils.Const;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.welnoren.rokuremote.R;
import com.rate.ScaleRatingBar;

public class RateDialog extends Dialog {
    public ScaleRatingBar srbRateDl;
    /**
     * Starts at 5, so tapping rate without touching the bar takes the review path.
     */
    public int mRating = 5;
    public final Context context;
    public ButtonClick mListener;
    /**
     * Set before dismiss() in the rate handler, so the dismiss listener can tell a rate tap apart
     * from every other way of closing.
     */
    public boolean isRated = false;

    public RateDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void setClickButton(ButtonClick clickButton) {
        this.mListener = clickButton;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate);
        FirebaseTracking.trackOnCreateDialog("RateDialog");
        Button btnRate = findViewById(R.id.btnRate);
        TextView tvNoThank = findViewById(R.id.tvNoThank);
        srbRateDl = findViewById(R.id.srbRateDl);
        // Throws ClassCastException if the dialog was built with a non-Activity Context.
        UtilsRateApp.getInstance((Activity) context).activateReviewInfo();
        btnRate.setOnClickListener(v -> {
            isRated = true;
            // A value outside 0 to 5 matches no case: no feedback and no review, but the listener
            // is still called and the dialog closes.
            switch (mRating) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    DialogFeedback dialogFeedback = new DialogFeedback(context);
                    dialogFeedback.show();
                    break;
                case 5:
                    UtilsRateApp.getInstance((Activity) context).startReviewFlow();
                    SharedPrefsUtil.getInstance().put(Const.KEY_RATED, Boolean.TRUE);
                    break;
            }
            if (mListener != null) {
                mListener.clickButtonRate();
            }
            dismiss();
        });
        // Runs for every dismissal, including the one after a rate tap, which is why it checks
        // isRated.
        this.setOnDismissListener(dialog -> {
            if (!isRated) {
                if (mListener != null) {
                    mListener.clickButtonDismiss();
                }
            }
        });
        tvNoThank.setOnClickListener(v -> {
            dismiss();
        });
        srbRateDl.setOnRatingChangeListener((simpleRatingBar, rating, fromUser) -> {
            // The cast truncates, so a rating of 4.5 becomes 4 and leads to feedback instead of
            // review.
            mRating = (int) rating;
        });
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getAttributes().windowAnimations = R.style.AnimationDialog;
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        getWindow().setAttributes(lp);
    }

    public interface ButtonClick {
        void clickButtonRate();

        void clickButtonDismiss();
    }
}
