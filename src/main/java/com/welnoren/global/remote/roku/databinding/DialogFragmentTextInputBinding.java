/*
 * Wraps dialog_fragment_text_input, exposing its close button, an EditText and a TextView beside
 * the LinearLayout root. The inflate overloads create the tree and defer to bind. bind resolves
 * the three children in order and throws naming the first missing id; otherwise it builds the
 * holder.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;

public final class DialogFragmentTextInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final EditText textBox;

  @NonNull
  public final TextView tvTutorial;

  public DialogFragmentTextInputBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull EditText textBox, @NonNull TextView tvTutorial) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.textBox = textBox;
    this.tvTutorial = tvTutorial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the addView call below; the inflater itself never attaches, and
    // parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.dialog_fragment_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTextInputBinding bind(@NonNull View rootView) {
    // Set before each lookup so the code after the block knows which id failed.
    int id;
    missingId: {
      id = com.welnoren.rokuremote.R.id.btnClose;
      Button btnClose = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The layout id here is text_box while the field is textBox; the id, not the field name,
      // decides which view is found.
      id = R.id.text_box;
      EditText textBox = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (textBox == null) {
        break missingId;
      }

      id = R.id.tvTutorial;
      TextView tvTutorial = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTutorial == null) {
        break missingId;
      }

      // Requires a LinearLayout root; a different root type throws ClassCastException once all
      // three children are found.
      return new DialogFragmentTextInputBinding((LinearLayout) rootView, btnClose, textBox,
          tvTutorial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
