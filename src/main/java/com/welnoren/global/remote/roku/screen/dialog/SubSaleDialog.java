/*
 * Shows a sale offer with the old price struck through beside the new price, and a shine view that
 * sweeps over the try-now button again and again. The constructor stores both price strings and
 * the listener, and initView then binds them to views from the layout that getLayoutId returns.
 * The close icon dismisses the dialog, then calls the listener and logs a declined sale action.
 * The try-now view calls the listener and logs an accepted action, but does not dismiss the dialog
 * itself.
 */
package com.welnoren.global.remote.roku.screen.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.welnoren.global.remote.roku.utils.TrackingUtils;
import com.welnoren.global.remote.roku.base.BaseDialog;
import com.welnoren.rokuremote.R;

public class SubSaleDialog extends BaseDialog {
    /**
     * The context is kept for loading the shine animation and for the tracking calls made inside
     * the click handlers.
     */
    private Context context;
    private View shine;
    private CardView cardView2;
    private TextView tvPriceHighSupperSale;
    private TextView tvPriceSupperSale;
    private View viewTryNow;
    private String textPriceOld;
    private String textPriceNew;
    private ImageView img_close;
    private SubSaleListener subSaleListener;

    public SubSaleDialog(@NonNull Context context, String textPriceOld, String textPriceNew, SubSaleListener subSaleListener) {
        super(context);
        this.context = context;
        this.textPriceOld = textPriceOld;
        this.textPriceNew = textPriceNew;
        this.subSaleListener = subSaleListener;

    }

    @Override
    protected void initView() {
        shine = findViewById(R.id.shine);
        cardView2 = findViewById(R.id.cardView2);
        tvPriceHighSupperSale = findViewById(R.id.tvPriceHighSupperSale);
        tvPriceSupperSale = findViewById(R.id.tvPriceSupperSale);
        viewTryNow = findViewById(R.id.viewTryNow);
        img_close = findViewById(R.id.img_close);
        tvPriceHighSupperSale.setText(textPriceOld);
        // OR-ing in the strike-through flag keeps the paint flags already set on the view and only
        // adds the line.
        tvPriceHighSupperSale.setPaintFlags(tvPriceHighSupperSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        tvPriceSupperSale.setText(textPriceNew);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // With a null listener, the close icon still dismisses the dialog and logs the
                // event.
                if (subSaleListener != null) {
                    subSaleListener.closeDialog();
                }
                TrackingUtils.dialogSaleAction(context, "dialog_sale_home", false);
            }
        });
        viewTryNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, a tap on try-now does nothing at all, not even the
                // tracking call.
                if (subSaleListener != null) {
                    subSaleListener.onContinue();
                    TrackingUtils.dialogSaleAction(context, "dialog_sale_home", true);
                }
            }
        });
        setAnimationButton();
    }
    /**
     * Loads the sweep animation and plays it on the shine view.
     */
    private void setAnimationButton() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.left_right);
        shine.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restarting the same Animation each time it ends makes the sweep repeat for as
                // long as it keeps running.
                shine.startAnimation(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sub_sale;
    }

    /**
     * closeDialog runs after the close icon has dismissed the dialog. onContinue runs when try-now
     * is tapped, with the dialog still showing.
     */
    public interface SubSaleListener {
        void closeDialog();

        void onContinue();
    }
}
