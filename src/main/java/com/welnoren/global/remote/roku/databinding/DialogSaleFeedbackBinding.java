/*
 * Exposes the six views of the dialog_sale_feedback layout as public final fields and gives the
 * static entry points that create the binding. Both inflate overloads and both bind overloads pass
 * the work to ViewDataBinding, which picks the concrete subclass by layout id and runs its
 * constructor. As a result the fields are set once and never change.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnoren.rokuremote.R;

/**
 * Data binding base for dialog_sale_feedback. DialogSaleFeedbackBindingImpl fills the six view
 * fields from its bindings array.
 */
public abstract class DialogSaleFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final View shine;

  @NonNull
  public final TextView tvPriceHighSupperSale;

  @NonNull
  public final TextView tvPriceSupperSale;

  @NonNull
  public final View viewTryNow;

  /**
   * Arguments arrive in the order the subclass passes them. Swapping two parameters of the same
   * type, such as the two TextViews, would still compile but would bind the wrong views.
   */
  public DialogSaleFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView2, ImageView imgClose, View shine, TextView tvPriceHighSupperSale,
      TextView tvPriceSupperSale, View viewTryNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView2 = cardView2;
    this.imgClose = imgClose;
    this.shine = shine;
    this.tvPriceHighSupperSale = tvPriceHighSupperSale;
    this.tvPriceSupperSale = tvPriceSupperSale;
    this.viewTryNow = viewTryNow;
  }

  @NonNull
  public static DialogSaleFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSaleFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // parent itself; component may be null.
    return ViewDataBinding.<DialogSaleFeedbackBinding>inflateInternal(inflater, R.layout.dialog_sale_feedback, null, false, component);
  }

  @NonNull
  public static DialogSaleFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSaleFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from dialog_sale_feedback: the binding is built for that
    // layout id and cast to this type.
    return (DialogSaleFeedbackBinding)bind(component, view, R.layout.dialog_sale_feedback);
  }
}
