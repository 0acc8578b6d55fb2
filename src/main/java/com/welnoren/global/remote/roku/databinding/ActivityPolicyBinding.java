/*
 * Binds the activity_policy layout in the same way: inflate builds the tree, bind finds three
 * required children by id, and the constructor stores them. A missing child stops bind with an
 * exception that names its resource, and a root that is not a ConstraintLayout fails the cast.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class ActivityPolicyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctPolicyAct;

  @NonNull
  public final TextView tvPolicyClose;

  @NonNull
  public final WebView webView;

  /**
   * Only assigns fields, so any checks must already have been made by bind or by the caller.
   */
  public ActivityPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctPolicyAct, @NonNull TextView tvPolicyClose,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.ctPolicyAct = ctPolicyAct;
    this.tvPolicyClose = tvPolicyClose;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the inflated view, rather than the parent, as the value passed to
    // bind. Attaching happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPolicyBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the error below.
    int id;
    // A failed lookup breaks out of this block, so the constructor runs only when all three views
    // were found.
    missingId: {
      id = R.id.ctPolicyAct;
      ConstraintLayout ctPolicyAct = ViewBindings.findChildViewById(rootView, id);
      if (ctPolicyAct == null) {
        break missingId;
      }

      id = R.id.tvPolicyClose;
      TextView tvPolicyClose = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyClose == null) {
        break missingId;
      }

      // The fully qualified R is the same class as the imported one, so this id comes from the
      // same resource table as the other two.
      id = com.welnoren.rokuremote.R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityPolicyBinding((ConstraintLayout) rootView, ctPolicyAct, tvPolicyClose,
          webView);
    }
    // Builds the message from the id of the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
