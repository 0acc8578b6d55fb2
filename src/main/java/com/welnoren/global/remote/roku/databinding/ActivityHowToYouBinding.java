/*
 * Binds the layout for the how-to list screen: a got-it button, a bottom bar, a RecyclerView, and
 * an included header that has its own ViewHeaderBinding. inflate builds the tree from
 * R.layout.activity_how_to_you and passes its root to bind. bind finds each child by id, wraps the
 * include's root with ViewHeaderBinding.bind, and returns the binding or throws, naming the first
 * missing id.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class ActivityHowToYouBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnGotIt;

  /**
   * Holds the nested binding for the included header rather than a view, so the header's children
   * are reached through this object.
   */
  @NonNull
  public final ViewHeaderBinding include5;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rcvList;

  public ActivityHowToYouBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGotIt,
      @NonNull ViewHeaderBinding include5, @NonNull LinearLayout llBottom,
      @NonNull RecyclerView rcvList) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.include5 = include5;
    this.llBottom = llBottom;
    this.rcvList = rcvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHowToYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHowToYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the layout root; a later addView attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_how_to_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHowToYouBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_got_it;
      Button btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.include5;
      // An id set on an include tag replaces the id of the included layout's root, so this finds
      // the header's root as a plain View.
      View include5 = ViewBindings.findChildViewById(rootView, id);
      if (include5 == null) {
        break missingId;
      }
      // The header binding is built before the remaining lookups, so a header that fails its own
      // checks stops this bind before llBottom and rcv_list are looked up.
      ViewHeaderBinding binding_include5 = ViewHeaderBinding.bind(include5);

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rcv_list;
      RecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
      if (rcvList == null) {
        break missingId;
      }

      // The ConstraintLayout cast requires the layout root to have that type; the nested header
      // binding is stored as given.
      return new ActivityHowToYouBinding((ConstraintLayout) rootView, btnGotIt, binding_include5,
          llBottom, rcvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
