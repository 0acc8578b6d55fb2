/*
 * Holds typed references to the views of the fragment_videos layout: a RelativeLayout root and one
 * RecyclerView. The inflate overloads build the view tree and hand its root to bind, which finds
 * the list by ID and either returns a binding or throws.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class FragmentVideosBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView downloadsCompletedList;

  public FragmentVideosBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView downloadsCompletedList) {
    this.rootView = rootView;
    this.downloadsCompletedList = downloadsCompletedList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can resolve the root's layout params, but attaching is
    // left to the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below the root and returns null when no child carries this ID,
      // which leads to the break.
      RecyclerView downloadsCompletedList = ViewBindings.findChildViewById(rootView, id = R.id.downloadsCompletedList);
      if (downloadsCompletedList == null) {
        break missingId;
      }

      return new FragmentVideosBinding((RelativeLayout) rootView, downloadsCompletedList);
    }
    // After the break, id still holds the ID tried last, so the message ends with
    // id/downloadsCompletedList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
