/*
 * Declares the data-binding type for activity_faqs, exposing the included header as a
 * ViewHeaderBinding and the RecyclerView rcvFaq. Its static inflate and bind methods defer to
 * ViewDataBinding, which creates the concrete subclass that maps the views.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.rokuremote.R;

public abstract class ActivityFaqsBinding extends ViewDataBinding {
  @NonNull
  public final ViewHeaderBinding include5;

  @NonNull
  public final RecyclerView rcvFaq;

  public ActivityFaqsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewHeaderBinding include5, RecyclerView rcvFaq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include5 = include5;
    this.rcvFaq = rcvFaq;
  }

  @NonNull
  public static ActivityFaqsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFaqsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; inflateInternal returns the binding built for
    // this layout id.
    return ViewDataBinding.<ActivityFaqsBinding>inflateInternal(inflater, R.layout.activity_faqs, null, false, component);
  }

  public static ActivityFaqsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFaqsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind picks the binding registered for activity_faqs; the cast
    // relies on that mapping.
    return (ActivityFaqsBinding)bind(component, view, R.layout.activity_faqs);
  }
}
