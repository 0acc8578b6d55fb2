/*
 * Exposes the views of the activity_image_online layout as typed final fields: a search box, two
 * image buttons, a connect icon, a list and a cancel label. Both inflate overloads build the view
 * tree and hand its root to bind. bind looks up each required child by ID and then creates the
 * holder, or throws on the first one it cannot find. getRoot returns the RelativeLayout at the top
 * of that tree, so a binding always refers to the single tree it was built from.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class ActivityImageOnlineBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText edtImageOnlineActSearch;

  @NonNull
  public final ImageView imageSearch;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final AppCompatImageView imvConnect;

  @NonNull
  public final RecyclerView rvImageOnlineAct;

  @NonNull
  public final TextView tvCancel;

  public ActivityImageOnlineBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edtImageOnlineActSearch, @NonNull ImageView imageSearch,
      @NonNull ImageView imvBack, @NonNull AppCompatImageView imvConnect,
      @NonNull RecyclerView rvImageOnlineAct, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.edtImageOnlineActSearch = edtImageOnlineActSearch;
    this.imageSearch = imageSearch;
    this.imvBack = imvBack;
    this.imvConnect = imvConnect;
    this.rvImageOnlineAct = rvImageOnlineAct;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not resolved against
   * any container and nothing is attached.
   */
  @NonNull
  public static ActivityImageOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done separately below, so bind always
    // receives the inflated root rather than the parent; parent must be non-null whenever
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_image_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageOnlineBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so after a break it names the first missing view in lookup
    // order; e.g. if imvBack is absent, the first two lookups succeed, id still equals
    // R.id.imvBack and the message ends with that view's resource name.
    int id;
    missingId: {
      id = R.id.edtImageOnlineActSearch;
      // findChildViewById searches below rootView, so a view is found only when it is a descendant
      // of the inflated root.
      EditText edtImageOnlineActSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtImageOnlineActSearch == null) {
        break missingId;
      }

      id = R.id.imageSearch;
      ImageView imageSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageSearch == null) {
        break missingId;
      }

      id = R.id.imvBack;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.imvConnect;
      AppCompatImageView imvConnect = ViewBindings.findChildViewById(rootView, id);
      if (imvConnect == null) {
        break missingId;
      }

      id = R.id.rvImageOnlineAct;
      RecyclerView rvImageOnlineAct = ViewBindings.findChildViewById(rootView, id);
      if (rvImageOnlineAct == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout; a root of any other type fails with ClassCastException
      // instead of the missing-view error.
      return new ActivityImageOnlineBinding((RelativeLayout) rootView, edtImageOnlineActSearch,
          imageSearch, imvBack, imvConnect, rvImageOnlineAct, tvCancel);
    }
    // getResourceName gives a "package:type/entry" string, e.g. one ending in ":id/tvCancel",
    // which makes the exception identify the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
