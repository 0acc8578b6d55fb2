/*
 * Offers two paths, watching a reward ad or going premium, and reports the choice through the
 * IIClickRewardAds listener given to setListener. onCreate inflates the layout, logs tracking,
 * styles the window and wires the close, watch and premium buttons. Call setListener before the
 * dialog is shown, because the close and cancel paths use mListener without a null check.
 */
package com.welnoren.global.remote.roku.ui.screen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;

import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking;

import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.welnoren.rokuremote.R;

public class RewardAdsDialog extends Dialog {

    public ImageButton imvClose;
    public Button btnWatchAds;
    public Button btnGotoPremium;

    public IIClickRewardAds mListener;

    public RewardAdsDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reward_ads);

        FirebaseTracking.trackOnCreate("RewardAdsDialog");

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(-1, -2);
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        imvClose = findViewById(R.id.imvClose);
        btnWatchAds = findViewById(R.id.btnWatchAds);
        btnGotoPremium = findViewById(R.id.btnGotoPremium);

        // The close button calls onCancel directly after dismiss, because dismiss() alone does not
        // fire the cancel listener set further down.
        imvClose.setOnClickListener(v -> {
            dismiss();
            mListener.onCancel();
        });

        btnWatchAds.setOnClickListener(v -> {

            if (mListener != null) {
                mListener.openWatch();
            }

            dismiss();
        });

        // When the tier-3 flag is stored as true, the premium button shows the get_premium text.
        // Otherwise it keeps the text from the layout.
        if (SharedPrefsUtil.getInstance().getCheckTier3()) {
            btnGotoPremium.setText(getContext().getString(R.string.get_premium));
        }

        btnGotoPremium.setOnClickListener(v -> {

            if (mListener != null) {
                mListener.openPremium();
            }

            dismiss();
        });

        // This runs when the dialog is cancelled, for example by the back key. Because the watch
        // and premium buttons close the dialog with dismiss() and not cancel(), they never trigger
        // onCancel here.
        setOnCancelListener(dialog -> {
            mListener.onCancel();
        });
    }

    public interface IIClickRewardAds {
        void openWatch();

        void openPremium();

        void onCancel();
    }

    public void setListener(IIClickRewardAds mListener) {
        this.mListener = mListener;
    }
}
