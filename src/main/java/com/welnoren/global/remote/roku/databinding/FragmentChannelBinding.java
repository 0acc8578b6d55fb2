/*
 * Holds the nine child views of the channel screen layout, plus its root LinearLayout, as final
 * fields so callers reach them without repeated lookups. inflate builds the view tree and passes
 * it to bind. bind finds every child by id and either returns a fully filled binding or throws;
 * there is never a partly filled result. A caller that already has the inflated view may call bind
 * directly.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

/**
 * Binds R.layout.fragment_channel, the Roku channel grid with its refresh, status and not-found views.
 */
public final class FragmentChannelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final ImageView imvAddChannel;

  @NonNull
  public final LinearLayout llChannelFrNotFound;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView rcvListChannelLg;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView tvChannelFrConnect;

  @NonNull
  public final TextView tvChannelFrNotFind;

  @NonNull
  public final TextView tvStatus;

  public FragmentChannelBinding(@NonNull LinearLayout rootView, @NonNull Button btnConnect, @NonNull ImageView imvAddChannel, @NonNull LinearLayout llChannelFrNotFound, @NonNull ProgressBar loading, @NonNull RecyclerView rcvListChannelLg, @NonNull SwipeRefreshLayout swiperefresh, @NonNull TextView tvChannelFrConnect, @NonNull TextView tvChannelFrNotFind, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.imvAddChannel = imvAddChannel;
    this.llChannelFrNotFound = llChannelFrNotFound;
    this.loading = loading;
    this.rcvListChannelLg = rcvListChannelLg;
    this.swiperefresh = swiperefresh;
    this.tvChannelFrConnect = tvChannelFrConnect;
    this.tvChannelFrNotFind = tvChannelFrNotFind;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent to resolve the root's layout params
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is left to
    // the next step so that bind always receives the root itself, not the parent that an attaching
    // inflate would return.
    View root = inflater.inflate(R.layout.fragment_channel, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, and the first null result breaks out of
    // this block with id still naming the missing view. For example, if btnConnect and
    // imvAddChannel are found but llChannelFrNotFound is not, control jumps past the return with
    // id equal to R.id.llChannelFrNotFound.
    missingId: {
      id = R.id.btnConnect;
      // findChildViewById searches only the children of rootView, so the root itself never matches
      // an id here.
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.imvAddChannel;
      ImageView imvAddChannel = ViewBindings.findChildViewById(rootView, id);
      if (imvAddChannel == null) {
        break missingId;
      }

      id = R.id.llChannelFrNotFound;
      LinearLayout llChannelFrNotFound = ViewBindings.findChildViewById(rootView, id);
      if (llChannelFrNotFound == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rcv_list_channel_lg;
      RecyclerView rcvListChannelLg = ViewBindings.findChildViewById(rootView, id);
      if (rcvListChannelLg == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.tvChannelFrConnect;
      TextView tvChannelFrConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelFrConnect == null) {
        break missingId;
      }

      id = R.id.tvChannelFrNotFind;
      TextView tvChannelFrNotFind = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelFrNotFind == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new FragmentChannelBinding((LinearLayout) rootView, btnConnect, imvAddChannel, llChannelFrNotFound, loading, rcvListChannelLg, swiperefresh, tvChannelFrConnect, tvChannelFrNotFind, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, so the failing view can be
    // identified from a crash log.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
