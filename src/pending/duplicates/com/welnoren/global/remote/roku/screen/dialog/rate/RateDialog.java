/*
 * Shows a star-rating prompt whose Rate button branches on the chosen rating. The rating bar's
 * listener keeps mRating up to date. When Rate is tapped, ratings below 5 open a feedback dialog,
 * while 5 starts the in-app review flow and records that the user rated. Both buttons notify the
 * optional ButtonClick listener and then dismiss the dialog. The context given to the constructor
 * must be an Activity, because it is cast to one.
 */
package com.welnoren.global.remote.roku.screen.dialog.rate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welnoren.global.remote.roku.utils.Const;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.welnoren.rokuremote.R;
import com.rate.BaseRatingBar;
import com.rate.ScaleRatingBar;

public class RateDialog extends Dialog {
    private Context context;
    /**
     * Holds whole stars and starts at 5, so tapping Rate without touching the bar takes the review
     * path.
     */
    private int mRating = 5;
    private ScaleRatingBar srbRateDl;
    public interface ButtonClick {
        void clickButton();
    }
    private ButtonClick mListener;

    public RateDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public void setClickButton(ButtonClick listener) {
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate);
        Button btnRate = findViewById(R.id.btnRate);
        TextView tvNoThank = findViewById(R.id.tvNoThank);
        srbRateDl = findViewById(R.id.srbRateDl);
        // The review helper is called here in onCreate, ahead of the startReviewFlow call in the
        // Rate handler. The cast throws ClassCastException if the dialog was built with a
        // non-Activity context.
        UtilsRateApp.getIntance((Activity) context).activateReviewInfor();

        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ratings 0 to 4 open the feedback dialog. Only a rating of exactly 5 starts the
                // review and saves KEY_RATED, so the rated flag is never stored on the feedback
                // path.
                if (mRating == 0 || mRating == 1 || mRating == 2 || mRating == 3 || mRating == 4) {
                    DialogFeedback diaFeedback = new DialogFeedback(context);
                    diaFeedback.show();
                } else if (mRating == 5) {
                    UtilsRateApp.getIntance((Activity) context).startReviewFlow();
                    SharedPrefsUtil.getInstance().put(Const.KEY_RATED, true);
                }
                // The listener fires on both paths, before the dialog closes.
                if (mListener != null) {
                    mListener.clickButton();
                }
                dismiss();
            }
        });
        tvNoThank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickButton();
                }
                dismiss();
            }
        });
        srbRateDl.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                // The cast truncates toward zero, so a half-star 4.5 becomes 4 and goes to
                // feedback.
                mRating = (int) rating;
            }
        });
        // The window gets a clear background, the dialog animation and full-width, content-height
        // sizing. The attributes are then copied into a new LayoutParams object and set back.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getAttributes().windowAnimations = R.style.AnimationDialog;
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams wlm = new WindowManager.LayoutParams();
        wlm.copyFrom(getWindow().getAttributes());
        this.getWindow().setAttributes(wlm);
    }
}
