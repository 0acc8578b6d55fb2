/*
 * Runs a three-question usage survey, plus a follow-up reason question when the user says they
 * would not pay. The pay question's group shows or hides the reason section through
 * onCheckedChanged. Submit calls actionTracking, which validates the answers, logs each one,
 * stores the pay answer and the submit flag in SharedPrefsUtil, and dismisses. Users IapUtils
 * reports as not having paid then see DialogSaleFeedback: variant 0 after a yes-to-pay answer, 1
 * otherwise.
 */
package com.welnoren.global.remote.roku.screen.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.welnoren.global.remote.roku.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.utils.Const;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.welnoren.global.remote.roku.utils.TrackingUtils;
import com.welnoren.rokuremote.R;

public class FeedBackUseDialog extends Dialog implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup rgOne, rgTwo, rgThree,rgNoPay;
    private Button btnSubmit;
    /**
     * Set from the pay answer in actionTracking. It decides whether the reason question is
     * required and which sale variant follows.
     */
    private boolean isShowIap = false;
    private LinearLayout llNoPay ;
    private Activity activity;

    public FeedBackUseDialog(@NonNull Activity contextSuper) {
        super(contextSuper);
        this.activity=contextSuper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_feedback_use);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // In this class dismiss is called only after a submit that passes validation, so the
        // survey cannot be backed out of.
        setCancelable(false);
        btnSubmit = findViewById(R.id.btnSubmit);
        rgOne = findViewById(R.id.rgOne);
        rgTwo = findViewById(R.id.rgTwo);
        rgThree = findViewById(R.id.rgThree);
        rgNoPay = findViewById(R.id.rgNoPay);
        llNoPay =  findViewById(R.id.llNoPay);
        // Hidden until the pay question gets an answer other than yes.
        llNoPay.setVisibility(View.GONE);

        TrackingUtils.logEvent(activity, "dialog_feedback_create");
        // Only the pay group is observed; the other groups are read when Submit is pressed.
        rgThree.setOnCheckedChangeListener(this);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrackingUtils.logEvent(activity, "dialog_feedback_click_submit");
                actionTracking();
            }
        });

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (radioGroup.getId() == R.id.rgThree) {
            // Any checked id other than rbYesThree reveals the reason section, including the no
            // button and the -1 of a cleared group.
            if (i==R.id.rbYesThree) {
                llNoPay.setVisibility(View.GONE);
            } else {
                llNoPay.setVisibility(View.VISIBLE);
            }
        }
    }

    private void actionTracking() {
        // RadioGroup reports -1 when nothing is checked. All three main questions must be answered
        // before anything is logged or stored.
        if (rgOne.getCheckedRadioButtonId() == -1 || rgTwo.getCheckedRadioButtonId() == -1 || rgThree.getCheckedRadioButtonId() == -1) {
            Toast.makeText(getContext(), "Not filled in enough data", Toast.LENGTH_SHORT).show();;
        } else {
            if (rgOne.getCheckedRadioButtonId() == R.id.rbYesOne) {
                TrackingUtils.logEventFeedback(getContext(), "usable_yes");
            } else if (rgOne.getCheckedRadioButtonId() == R.id.rbNoOne) {
                TrackingUtils.logEventFeedback(getContext(), "usable_no");
            }

            if (rgTwo.getCheckedRadioButtonId() == R.id.rbYesTwo) {
                TrackingUtils.logEventFeedback(getContext(), "enough_features_yes");
            } else if (rgTwo.getCheckedRadioButtonId() == R.id.rbNoTwo) {
                TrackingUtils.logEventFeedback(getContext(), "enough_features_no");
            }

            if (rgThree.getCheckedRadioButtonId() == R.id.rbYesThree) {
                SharedPrefsUtil.getInstance().put(Const.KEY_USE_PAY_YES, true);
                TrackingUtils.logEventFeedback(getContext(), "pay_yes");
                isShowIap = true;
            } else if (rgThree.getCheckedRadioButtonId() == R.id.rbNoThree) {
                TrackingUtils.logEventFeedback(getContext(), "pay_no");
                SharedPrefsUtil.getInstance().put(Const.KEY_USE_PAY_YES, false);
                isShowIap = false;
            }

            // With a no answer the reason group must be checked too. If it isn't, the method
            // returns before dismissing, but the three answers above have already been logged and
            // KEY_USE_PAY_YES stored.
            if (!isShowIap) {
                if (rgNoPay.getCheckedRadioButtonId() == -1) {
                    Toast.makeText(getContext(), "Not filled in enough data", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (rgNoPay.getCheckedRadioButtonId() == R.id.rbAction1) {
                        TrackingUtils.logEventFeedbackNoPay(getContext(), "use_another_app");
                    } else if (rgNoPay.getCheckedRadioButtonId() == R.id.rbAction2) {
                        TrackingUtils.logEventFeedbackNoPay(getContext(), "price");
                    } else if (rgNoPay.getCheckedRadioButtonId() == R.id.rbAction3) {
                        TrackingUtils.logEventFeedbackNoPay(getContext(), "not_often_used");
                    } else if (rgNoPay.getCheckedRadioButtonId() == R.id.rbAction4) {
                        TrackingUtils.logEventFeedbackNoPay(getContext(), "technology");
                    } else if (rgNoPay.getCheckedRadioButtonId() == R.id.rbAction5) {
                        TrackingUtils.logEventFeedbackNoPay(getContext(), "other");
                    }
                }
            }

            dismiss();
            // Written only after every required answer has passed validation.
            SharedPrefsUtil.getInstance().put(Const.KEY_SUBMIT_FEEDBACK, true);
            // Paid users get no offer. Otherwise isShowIap picks variant 0 (would pay) or 1 (would
            // not).
            if (!IapUtils.isPayment()) {
                Dialog dialog;
                if (isShowIap) {
                    TrackingUtils.logEvent(activity, "dialog_purchase_feedback_pay");
                    dialog = new DialogSaleFeedback(activity,0);
                } else {
                    TrackingUtils.logEvent(activity, "dialog_purchase_feedback_no_pay");
                    dialog = new DialogSaleFeedback(activity,1);
                }
                dialog.show();
            }
        }
    }
}
