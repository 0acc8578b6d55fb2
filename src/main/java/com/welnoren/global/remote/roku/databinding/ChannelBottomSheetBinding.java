/*
 * Holds typed references to the views of the channel_bottom_sheet resource under a
 * ConstraintLayout root, including a progress bar, a list and a status text. The inflate overloads
 * build the view tree and hand its root to bind. bind checks six child IDs in a fixed order and
 * stops at the first one missing. The constructor only stores what it receives, so bind is the
 * step that guarantees every field refers to a real child of the root.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class ChannelBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvAddChannel;

  @NonNull
  public final FrameLayout line;

  @NonNull
  public final LinearLayout llChannelFrNotFound;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView rcvListChannelLg;

  @NonNull
  public final TextView tvStatus;

  /**
   * Performs no checks of its own; callers that bypass bind must supply views taken from this same
   * layout.
   */
  public ChannelBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvAddChannel, @NonNull FrameLayout line,
      @NonNull LinearLayout llChannelFrNotFound, @NonNull ProgressBar loading,
      @NonNull RecyclerView rcvListChannelLg, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.imvAddChannel = imvAddChannel;
    this.line = line;
    this.llChannelFrNotFound = llChannelFrNotFound;
    this.loading = loading;
    this.rcvListChannelLg = rcvListChannelLg;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout parameters
    // while still returning the root itself. Attaching then happens through addView.
    View root = inflater.inflate(R.layout.channel_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // ViewBindings.findChildViewById searches the root's descendants, not the root itself. If
    // imvAddChannel and line resolve but llChannelFrNotFound does not, id still equals
    // R.id.llChannelFrNotFound at the break. The exception then names that view.
    missingId: {
      id = R.id.imvAddChannel;
      ImageView imvAddChannel = ViewBindings.findChildViewById(rootView, id);
      if (imvAddChannel == null) {
        break missingId;
      }

      // The fully qualified R here is the same class as the imported R, so it resolves to the same
      // ID.
      id = com.welnoren.rokuremote.R.id.line;
      FrameLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llChannelFrNotFound;
      LinearLayout llChannelFrNotFound = ViewBindings.findChildViewById(rootView, id);
      if (llChannelFrNotFound == null) {
        break missingId;
      }

      id = com.welnoren.rokuremote.R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rcv_list_channel_lg;
      RecyclerView rcvListChannelLg = ViewBindings.findChildViewById(rootView, id);
      if (rcvListChannelLg == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // All six lookups have succeeded here. Only the root cast can still fail.
      return new ChannelBottomSheetBinding((ConstraintLayout) rootView, imvAddChannel, line,
          llChannelFrNotFound, loading, rcvListChannelLg, tvStatus);
    }
    // Converts the numeric ID into its resource name so the error identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
