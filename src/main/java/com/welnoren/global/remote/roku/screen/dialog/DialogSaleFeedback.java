package com.welnoren.global.remote.roku.screen.dialog;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.welnoren.global.remote.roku.utils.TrackingUtils;
import com.welnoren.global.remote.roku.base.BaseDialog;
import com.welnoren.rokuremote.R;
import com.meltato.sdk.common.sdk_ads.billing.BillingHelper;
import com.meltato.sdk.common.sdk_ads.billing.BillingProcessor;
import com.meltato.sdk.common.sdk_ads.billing.PurchaseInfo;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows a discounted subscription offer in one of two variants chosen by type. Type 0 uses the
 * "id_super_feedback_pay" products and any other value uses the "id_super_feedback_no_pay"
 * products. initView fetches the sale and original prices for that variant, registers a billing
 * handler on the shared BillingHelper, and wires the close and try-now clicks to variant-specific
 * tracking. setPay starts the subscription. setAnimationButton keeps a shine sweep and a card
 * shake looping through their end listeners.
 */
public class DialogSaleFeedback extends BaseDialog {

    /**
     * Variant selector: FeedBackUseDialog passes 0 after a yes-to-pay answer and 1 otherwise. It
     * picks event names, product ids and price lookups.
     */
    private int type = 0;
    private ImageView img_close;
    private Activity activityMain;
    private TextView tvPriceSupperSale,tvPriceHighSupperSale;

    private View shine;
    private CardView cardView2;
    private View viewTryNow;

    private BillingProcessor.IBillingHandler listener;
    BillingHelper billingHelper;

    public DialogSaleFeedback(@NonNull Activity mainActivity,int type) {
        super(mainActivity);
        this.type =type;
        this.activityMain=mainActivity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sale_feedback;
    }

    @Override
    protected void initView() {
        cardView2 = findViewById(R.id.cardView2);
        shine = findViewById(R.id.shine);
        viewTryNow = findViewById(R.id.viewTryNow);
        tvPriceSupperSale= findViewById(R.id.tvPriceSupperSale);
        tvPriceHighSupperSale= findViewById(R.id.tvPriceHighSupperSale);
        img_close = findViewById(R.id.img_close);
        billingHelper = BillingHelper.Companion.getInstance();

        setCancelable(true);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Close sends the same event name as the try-now button, but with the action flag
                // false instead of true.
                if (type == 0) {
                    TrackingUtils.dialogSaleAction(context, "dialog_sale_feedback_click_pay" , false);
                } else {
                    TrackingUtils.dialogSaleAction(context, "dialog_sale_feedback_click_no_pay" , false);
                }
                dismiss();
            }
        });

        // Runs for each purchase the helper reports. The two feedback ids get their own events;
        // then any purchase is tracked, "payment" is posted on the EventBus as a plain String, and
        // the dialog closes.
        listener = new BillingProcessor.IBillingHandler() {
            @Override
            public void onBillingError(int i, @Nullable Throwable throwable) {

            }

            @Override
            public void onBillingInitialized() {

            }

            @Override
            public void onProductPurchased(@NonNull String s, @Nullable PurchaseInfo purchaseInfo) {

                if (s.equals("id_super_feedback_pay")) {
                    TrackingUtils.logEvent(context, "activity_purchase_feedback_pay");
                }
                if (s.equals("id_super_feedback_no_pay")) {
                    TrackingUtils.logEvent(context, "activity_purchase_feedback_no_pay");
                }
                TrackingUtils.subscriptionAction(context, s);

                EventBus.getDefault().post("payment");

                dismiss();
            }

            @Override
            public void onPurchaseHistoryRestored() {

            }
        };
        if(listener!=null)
        {
            billingHelper.addHandlerListener(
                    listener
            );
        }
        viewTryNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches log the selection before subscribing, so the tracked id always
                // matches the id handed to setPay.
                if (type == 0) {
                    TrackingUtils.dialogSaleAction(context, "dialog_sale_feedback_click_pay" ,true);
                    TrackingUtils.logEvent(context, "activity_purchase_feedback_click_pay");
                    setPay("id_super_feedback_pay");
                } else {
                    TrackingUtils.dialogSaleAction(context, "dialog_sale_feedback_click_no_pay",true);
                    TrackingUtils.logEvent(context, "activity_purchase_feedback_click_no_pay");
                    setPay("id_super_feedback_no_pay");
                }
            }
        });

        // Each variant fetches two prices. The sale product fills tvPriceSupperSale, and its
        // "_high" counterpart, formatted through original_price_s, fills tvPriceHighSupperSale.
        // Only the first element of each returned pair is shown, and the views update whenever the
        // helper answers.
        if (type == 0) {
            billingHelper.getValueSubscribe("id_super_feedback_pay", 0, new Function1<Pair<String, String>, Unit>() {
                @Override
                public Unit invoke(Pair<String, String> subProductDetail) {
                    tvPriceSupperSale.setText(subProductDetail.getFirst());

                    return null;
                }
            });

            billingHelper.getValueSubscribe("id_super_feedback_pay_high", 0, new Function1<Pair<String, String>, Unit>() {
                @Override
                public Unit invoke(Pair<String, String> subProductDetail) {
                    tvPriceHighSupperSale.setText(String.format(context.getString(R.string.original_price_s), subProductDetail.getFirst()));

                    return null;
                }
            });
        } else {
            billingHelper.getValueSubscribe("id_super_feedback_no_pay", 0, new Function1<Pair<String, String>, Unit>() {
                @Override
                public Unit invoke(Pair<String, String> subProductDetail) {
                    tvPriceSupperSale.setText(subProductDetail.getFirst());

                    return null;
                }
            });

            billingHelper.getValueSubscribe("id_super_feedback_no_pay_high", 0, new Function1<Pair<String, String>, Unit>() {
                @Override
                public Unit invoke(Pair<String, String> subProductDetail) {
                    tvPriceHighSupperSale.setText(String.format(context.getString(R.string.original_price_s), subProductDetail.getFirst()));

                    return null;
                }
            });
        }

        setAnimationButton();
    }

    /**
     * Starts both animations and keeps them looping from their end listeners. The shine restarts
     * as soon as it ends. The shake restarts 3000 ms after each end, so the card rests three
     * seconds between shakes.
     */
    private void setAnimationButton() {
        Animation slideLeftRightAnim = AnimationUtils.loadAnimation(context, R.anim.left_right);
        shine.startAnimation(slideLeftRightAnim);
        Animation animShake = AnimationUtils.loadAnimation(context, R.anim.shake);
        cardView2.startAnimation(animShake);

        slideLeftRightAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restarting the same Animation object here repeats the sweep back to back.
                shine.startAnimation(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        animShake.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each end schedules exactly one restart, so only one delayed shake is pending at
                // a time.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        cardView2.startAnimation(animShake);
                    }
                }, 3000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Starts a subscription flow with subscribe, not purchase as in the remove-ads dialog, after
     * logging the package selection. Its three callbacks only return Unit.
     */
    private void setPay(String id) {
        TrackingUtils.packageSelectionAction(context, id);
        billingHelper.subscribe(activityMain,id, () -> Unit.INSTANCE, () -> Unit.INSTANCE,
                () -> Unit.INSTANCE);
    }
}
