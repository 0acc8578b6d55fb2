/*
 * Offers a choice between watching a reward ad and going premium, in a full-width dialog. onCreate
 * sets the content and window options, logs a show event, then wires the three buttons. Each
 * button logs its own event and dismisses the dialog. Before that, the watch and premium buttons
 * call the listener set through setListener; without a listener they only log and dismiss.
 */
package com.welnoren.global.remote.roku.screen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.welnoren.global.remote.roku.utils.TrackingUtils;
import com.welnoren.rokuremote.R;

public class RewardAdsDialog extends Dialog {
    private ImageButton imvClose;
    private Button btnWatchAds;
    private Button btnGotoPremium;
    private IIClickRewardAds mListener;

    public RewardAdsDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reward_ads);
        // A transparent window background leaves only the layout's own drawing visible, and the
        // layout fills the width while its height wraps the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Dialog.onCreate runs on the first show, so this event marks that display.
        TrackingUtils.logEvent(getContext(), "reward_ads_show_dialog");
        // The views are looked up only after setContentView, because findViewById searches the
        // content set there.
        initView();
    }

    private void initView() {
        imvClose = findViewById(R.id.imvClose);
        btnWatchAds = findViewById(R.id.btnWatchAds);
        btnGotoPremium = findViewById(R.id.btnGotoPremium);
        imvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrackingUtils.logEvent(getContext(), "reward_ads_click_close");
                dismiss();
            }
        });
        btnWatchAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is notified before dismiss, while the dialog is still showing.
                if (mListener != null) {
                    mListener.openWatch();
                }
                TrackingUtils.logEvent(getContext(), "reward_ads_click_watch_ads");
                dismiss();
            }
        });
        btnGotoPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.openPremium();
                }
                TrackingUtils.logEvent(getContext(), "reward_ads_click_goto_premium");
                dismiss();
            }
        });
    }

    /**
     * Replaces any earlier listener. A click reaches only the listener that is set at that moment.
     */
    public void setListener(IIClickRewardAds disconnectDialogListener) {
        this.mListener = disconnectDialogListener;
    }

    public interface IIClickRewardAds {
        void openPremium();

        void openWatch();
    }
}
