/*
 * Binds the views of the dialog_tutorial layout, whose root is a ConstraintLayout holding a
 * button, two LinearLayout sections, three text views and a VideoView. inflate creates the view
 * tree and passes it to bind; bind can also be called on a tree inflated elsewhere. bind resolves
 * the seven children in declaration order and builds the instance only when every lookup succeeds,
 * so a holder never carries a null field.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class DialogTutorialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnGotIt;

  @NonNull
  public final LinearLayout llCastTutorial;

  @NonNull
  public final LinearLayout llConnectTutorial;

  @NonNull
  public final TextView tvTutorial1;

  @NonNull
  public final TextView tvTutorial2;

  @NonNull
  public final TextView tvTutorial3;

  /**
   * Only stored here; nothing in this class starts, stops or configures playback.
   */
  @NonNull
  public final VideoView videoTutorial;

  public DialogTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGotIt,
      @NonNull LinearLayout llCastTutorial, @NonNull LinearLayout llConnectTutorial,
      @NonNull TextView tvTutorial1, @NonNull TextView tvTutorial2, @NonNull TextView tvTutorial3,
      @NonNull VideoView videoTutorial) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.llCastTutorial = llCastTutorial;
    this.llConnectTutorial = llConnectTutorial;
    this.tvTutorial1 = tvTutorial1;
    this.tvTutorial2 = tvTutorial2;
    this.tvTutorial3 = tvTutorial3;
    this.videoTutorial = videoTutorial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is inflated without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on; inflating detached keeps root as the layout's top view for
    // bind, and the add below handles attaching.
    View root = inflater.inflate(R.layout.dialog_tutorial, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so after a break it holds the id that failed; if btnGotIt,
    // both sections and tvTutorial1 are found but tvTutorial2 is not, the message names
    // tvTutorial2.
    missingId: {
      id = R.id.btnGotIt;
      // Lookups search below rootView only; a view whose class does not match its field raises
      // ClassCastException at the assignment instead of taking this null path.
      Button btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.llCastTutorial;
      LinearLayout llCastTutorial = ViewBindings.findChildViewById(rootView, id);
      if (llCastTutorial == null) {
        break missingId;
      }

      id = R.id.llConnectTutorial;
      LinearLayout llConnectTutorial = ViewBindings.findChildViewById(rootView, id);
      if (llConnectTutorial == null) {
        break missingId;
      }

      id = R.id.tvTutorial1;
      TextView tvTutorial1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorial1 == null) {
        break missingId;
      }

      id = R.id.tvTutorial2;
      TextView tvTutorial2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorial2 == null) {
        break missingId;
      }

      id = R.id.tvTutorial3;
      TextView tvTutorial3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorial3 == null) {
        break missingId;
      }

      id = R.id.videoTutorial;
      VideoView videoTutorial = ViewBindings.findChildViewById(rootView, id);
      if (videoTutorial == null) {
        break missingId;
      }

      // All seven children exist at this point; the cast needs the root to be a ConstraintLayout.
      return new DialogTutorialBinding((ConstraintLayout) rootView, btnGotIt, llCastTutorial,
          llConnectTutorial, tvTutorial1, tvTutorial2, tvTutorial3, videoTutorial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first absent view, not its numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
