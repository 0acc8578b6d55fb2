/*
 * Binds the dialog_rate layout: a rate button, a ScaleRatingBar and a no-thanks text under a
 * LinearLayout root, which is reused as linear1. inflate builds the views and passes the root to
 * bind. bind finds the three children by id, then returns the holder or throws a
 * NullPointerException naming the first missing id.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;
import com.rate.ScaleRatingBar;

public final class DialogRateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnRate;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final ScaleRatingBar srbRateDl;

  @NonNull
  public final TextView tvNoThank;

  public DialogRateBinding(@NonNull LinearLayout rootView, @NonNull Button btnRate,
      @NonNull LinearLayout linear1, @NonNull ScaleRatingBar srbRateDl,
      @NonNull TextView tvNoThank) {
    this.rootView = rootView;
    this.btnRate = btnRate;
    this.linear1 = linear1;
    this.srbRateDl = srbRateDl;
    this.tvNoThank = tvNoThank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the only attaching is the addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in id.
    int id;
    missingId: {
      id = R.id.btnRate;
      Button btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      // linear1 is taken to be the root itself, so it comes from a cast instead of a lookup;
      // findChildViewById searches only the root's descendants. The holder therefore keeps the
      // same object in both rootView and linear1.
      LinearLayout linear1 = (LinearLayout) rootView;

      id = R.id.srbRateDl;
      ScaleRatingBar srbRateDl = ViewBindings.findChildViewById(rootView, id);
      if (srbRateDl == null) {
        break missingId;
      }

      id = R.id.tvNoThank;
      TextView tvNoThank = ViewBindings.findChildViewById(rootView, id);
      if (tvNoThank == null) {
        break missingId;
      }

      // Reached only after btnRate, srbRateDl and tvNoThank were all found.
      return new DialogRateBinding((LinearLayout) rootView, btnRate, linear1, srbRateDl, tvNoThank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
