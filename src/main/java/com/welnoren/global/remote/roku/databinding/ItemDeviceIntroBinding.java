/*
 * Binds layout item_device_intro, rooted in a LinearLayoutCompat, to typed fields for an image, a
 * radio button, and device-type and device-name text. The inflate overloads create the tree and
 * defer to bind, which resolves four required children in order and throws on the first that is
 * absent.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class ItemDeviceIntroBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView imvBranchTV;

  @NonNull
  public final RadioButton rbChecked;

  @NonNull
  public final TextView textDeviceType;

  @NonNull
  public final TextView tvNameDevice;

  /**
   * Takes the views as given, with no validation.
   */
  public ItemDeviceIntroBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView imvBranchTV, @NonNull RadioButton rbChecked,
      @NonNull TextView textDeviceType, @NonNull TextView tvNameDevice) {
    this.rootView = rootView;
    this.imvBranchTV = imvBranchTV;
    this.rbChecked = rbChecked;
    this.textDeviceType = textDeviceType;
    this.tvNameDevice = tvNameDevice;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params; the caller must attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so a given parent only supplies layout params; attaching is left to
    // the explicit add that follows.
    View root = inflater.inflate(R.layout.item_device_intro, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceIntroBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.imvBranchTV;
      ImageView imvBranchTV = ViewBindings.findChildViewById(rootView, id);
      if (imvBranchTV == null) {
        break missingId;
      }

      id = R.id.rbChecked;
      RadioButton rbChecked = ViewBindings.findChildViewById(rootView, id);
      if (rbChecked == null) {
        break missingId;
      }

      id = R.id.text_device_type;
      TextView textDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceType == null) {
        break missingId;
      }

      id = R.id.tvNameDevice;
      TextView tvNameDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDevice == null) {
        break missingId;
      }

      // Casts the root to LinearLayoutCompat only after all four children are found; a root of
      // another type throws ClassCastException.
      return new ItemDeviceIntroBinding((LinearLayoutCompat) rootView, imvBranchTV, rbChecked,
          textDeviceType, tvNameDevice);
    }
    // Only a break reaches here, so id is the first missing view. For example, if text_device_type
    // is absent, id is R.id.text_device_type, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
