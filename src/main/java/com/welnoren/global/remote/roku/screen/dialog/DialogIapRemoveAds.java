/*
 * Offers a one-time remove-ads purchase. initView resolves the product id from the stored ID list,
 * registers a billing handler on the shared BillingHelper, and wires the close and buy buttons.
 * setPay then starts the purchase. A reported purchase is tracked, announced on the EventBus as a
 * MessageEvent "payment", and closes the dialog.
 */
package com.welnoren.global.remote.roku.screen.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welnoren.global.remote.roku.base.BaseDialog;
import com.welnoren.global.remote.roku.data.model.MessageEvent;
import com.welnoren.global.remote.roku.model.ObjectIDTest;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.welnoren.global.remote.roku.utils.TrackingUtils;
import com.welnoren.rokuremote.R;
import com.meltato.sdk.common.sdk_ads.billing.BillingHelper;
import com.meltato.sdk.common.sdk_ads.billing.BillingProcessor;
import com.meltato.sdk.common.sdk_ads.billing.PurchaseInfo;

import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

public class DialogIapRemoveAds extends BaseDialog {

    private ImageView img_close;
    private Button btnRemoveAds;
    /**
     * Default product id. initView may replace it with a mapped order id, and setPay restores this
     * default if the value ends up null or empty.
     */
    String idPurchaseSale ="purchase_remove_ads";

    private BillingProcessor.IBillingHandler listener;
    BillingHelper billingHelper;
    private Activity activityMain;

    public DialogIapRemoveAds(@NonNull Activity mainActivity) {
        super(mainActivity);
        this.activityMain=mainActivity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_iap_remove_ads;
    }

    @Override
    protected void initView() {
        // Takes the order id of the first entry whose param is "purchase_remove_ads"; a null or
        // empty list keeps the default. Example: entries (x, a) and (purchase_remove_ads, b) give
        // b.
        List<ObjectIDTest> listID = SharedPrefsUtil.getInstance().getListID();
        if (listID != null && listID.size() > 0) {
            for (int i = 0; i < listID.size(); i++) {
                if (listID.get(i).getParam().equals("purchase_remove_ads")) {
                    idPurchaseSale = listID.get(i).getOrderId();
                    break;
                }
            }
        }
        btnRemoveAds = findViewById(R.id.btnRemoveAds);
        img_close = findViewById(R.id.img_close);
        billingHelper = BillingHelper.Companion.getInstance();

        setCancelable(true);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrackingUtils.dialogSaleAction(context, "dialog_show_iap_sale",false);
                dismiss();
            }
        });

        // The handler goes to the singleton helper, so onProductPurchased may report an id other
        // than idPurchaseSale.
        listener = new BillingProcessor.IBillingHandler() {
            @Override
            public void onBillingError(int i, @Nullable Throwable throwable) {
                TrackingUtils.dialogSaleAction(context, "dialog_show_iap_sale_pay_error",true);
            }

            @Override
            public void onBillingInitialized() {

            }

            @Override
            public void onProductPurchased(@NonNull String s, @Nullable PurchaseInfo purchaseInfo) {
                // Only a matching id logs the sale-success event, but every reported purchase is
                // tracked, posted on the EventBus and dismisses the dialog.
                if (s.equals(idPurchaseSale)) {
                    TrackingUtils.logEvent(context, "dialog_show_iap_sale_payment_ss");
                }
                TrackingUtils.subscriptionAction(context, s);
                EventBus.getDefault().post(new MessageEvent("payment"));


                dismiss();
            }

            @Override
            public void onPurchaseHistoryRestored() {

            }
        };


        // The listener was just assigned, so this branch always runs and the handler is added on
        // each initView.
        if(listener!=null)
        {
            billingHelper.addHandlerListener(
                    listener
            );
        }

        btnRemoveAds.setOnClickListener(view -> {
            TrackingUtils.dialogSaleAction(context, "dialog_show_iap_sale_ads",true);
            TrackingUtils.logEvent(context, "dialog_show_iap_remote_ads_click_pay");
            setPay();
        });
    }

    /**
     * The fallback means purchase never receives a null or empty product id. The three callbacks
     * passed to purchase only return Unit.
     */
    private void setPay() {
        if (idPurchaseSale ==null || idPurchaseSale.isEmpty()) {
            idPurchaseSale = "purchase_remove_ads";
        }
        TrackingUtils.packageSelectionAction(context, idPurchaseSale);
        billingHelper.purchase(activityMain,idPurchaseSale, () -> Unit.INSTANCE, () -> Unit.INSTANCE,
                () -> Unit.INSTANCE);

    }
}
