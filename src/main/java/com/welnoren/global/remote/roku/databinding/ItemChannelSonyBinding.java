/*
 * Binds the item_channel_sony layout: a FrameLayout root holding a CardView, an ImageView icon, a
 * RelativeLayout and a name TextView. bind searches for the four children in the order cv_sony,
 * icon_layout, relativeLayout, tv_name and leaves the labeled block at the first null, so the
 * exception names only the first view that was not found. The inflate overloads create the tree,
 * attach it to a parent only when asked and then call bind.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class ItemChannelSonyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView cvSony;

  @NonNull
  public final ImageView iconLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvName;

  public ItemChannelSonyBinding(@NonNull FrameLayout rootView, @NonNull CardView cvSony,
      @NonNull ImageView iconLayout, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cvSony = cvSony;
    this.iconLayout = iconLayout;
    this.relativeLayout = relativeLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelSonyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelSonyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params without attaching; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_channel_sony, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelSonyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      CardView cvSony = ViewBindings.findChildViewById(rootView, id = R.id.cv_sony);
      if (cvSony == null) {
        break missingId;
      }

      // The icon_layout ID comes from com.welnoren.rokuremote.R, while the other three come from the
      // app's R.
      ImageView iconLayout = ViewBindings.findChildViewById(rootView, id = com.welnoren.rokuremote.R.id.icon_layout);
      if (iconLayout == null) {
        break missingId;
      }

      // This RelativeLayout is a child found by ID, not the root, so it can be absent and gets a
      // null check like the others.
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id = R.id.relativeLayout);
      if (relativeLayout == null) {
        break missingId;
      }

      TextView tvName = ViewBindings.findChildViewById(rootView, id = R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemChannelSonyBinding((FrameLayout) rootView, cvSony, iconLayout, relativeLayout,
          tvName);
    }
    // With everything found except tv_name, id is R.id.tv_name and the message ends with
    // id/tv_name; if cv_sony is absent, nothing after it is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
