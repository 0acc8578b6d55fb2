/*
 * Binds the fragment's remote-control views from an inflated layout, sends their clicks to the
 * fragment's onclick, and releases all of it on unbind. The constructor finds nine clickable views
 * and casts each into its field on the target. It keeps a private reference to each raw view and
 * attaches a debouncing listener that forwards to target.onclick. A tenth view, ctRokuRemote, is
 * bound with no listener. unbind is meant to run once after the constructor: it clears the
 * target's fields and detaches every listener, and a second call throws.
 */
package com.welnoren.global.remote.roku.screen.fragment.remoteroku.remote;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoren.rokuremote.R;

public class Remoteype1Fragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; a null value is how unbind tells that the bindings
   * were already cleared.
   */
  private Remoteype1Fragment target;

  /**
   * Kept apart from the target's typed field so unbind can still detach the listener after that
   * field is nulled; the other eight View fields follow the same pattern.
   */
  private View ctRokuHomeView;

  private View ctRokuPreView;

  private View ctRokuPauseView;

  private View ctRokuForwardView;

  private View llRokuUpView;

  private View llRokuDownView;

  private View llRokuLeftView;

  private View llRokuRightView;

  private View llRokuOkView;

  /**
   * source is the root the ids are searched under; findRequiredView throws if an id is absent, and
   * the description string names the field and method in that error.
   */
  public Remoteype1Fragment_ViewBinding(final Remoteype1Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ctRokuHome, "field 'ctRokuHome' and method 'onclick'");
    target.ctRokuHome = Utils.castView(view, R.id.ctRokuHome, "field 'ctRokuHome'", ConstraintLayout.class);
    ctRokuHomeView = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, so rapid
    // taps reach onclick once; doClick passes on the clicked view so onclick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctRokuPre, "field 'ctRokuPre' and method 'onclick'");
    target.ctRokuPre = Utils.castView(view, R.id.ctRokuPre, "field 'ctRokuPre'", ConstraintLayout.class);
    ctRokuPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctRokuPause, "field 'ctRokuPause' and method 'onclick'");
    target.ctRokuPause = Utils.castView(view, R.id.ctRokuPause, "field 'ctRokuPause'", ConstraintLayout.class);
    ctRokuPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctRokuForward, "field 'ctRokuForward' and method 'onclick'");
    target.ctRokuForward = Utils.castView(view, R.id.ctRokuForward, "field 'ctRokuForward'", ConstraintLayout.class);
    ctRokuForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRokuUp, "field 'llRokuUp' and method 'onclick'");
    target.llRokuUp = Utils.castView(view, R.id.llRokuUp, "field 'llRokuUp'", LinearLayout.class);
    llRokuUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRokuDown, "field 'llRokuDown' and method 'onclick'");
    target.llRokuDown = Utils.castView(view, R.id.llRokuDown, "field 'llRokuDown'", LinearLayout.class);
    llRokuDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRokuLeft, "field 'llRokuLeft' and method 'onclick'");
    target.llRokuLeft = Utils.castView(view, R.id.llRokuLeft, "field 'llRokuLeft'", LinearLayout.class);
    llRokuLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRokuRight, "field 'llRokuRight' and method 'onclick'");
    target.llRokuRight = Utils.castView(view, R.id.llRokuRight, "field 'llRokuRight'", LinearLayout.class);
    llRokuRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRokuOk, "field 'llRokuOk' and method 'onclick'");
    target.llRokuOk = Utils.castView(view, R.id.llRokuOk, "field 'llRokuOk'", LinearLayout.class);
    llRokuOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Bound without a click listener, so unbind only has to null this field and keeps no raw View
    // for it.
    target.ctRokuRemote = Utils.findRequiredViewAsType(source, R.id.ctRokuRemote, "field 'ctRokuRemote'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    Remoteype1Fragment target = this.target;
    // A second unbind fails here; target is copied to a local first so the field can be cleared
    // before the fragment's fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctRokuHome = null;
    target.ctRokuPre = null;
    target.ctRokuPause = null;
    target.ctRokuForward = null;
    target.llRokuUp = null;
    target.llRokuDown = null;
    target.llRokuLeft = null;
    target.llRokuRight = null;
    target.llRokuOk = null;
    target.ctRokuRemote = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so the
    // views no longer point back at it after unbind.
    ctRokuHomeView.setOnClickListener(null);
    ctRokuHomeView = null;
    ctRokuPreView.setOnClickListener(null);
    ctRokuPreView = null;
    ctRokuPauseView.setOnClickListener(null);
    ctRokuPauseView = null;
    ctRokuForwardView.setOnClickListener(null);
    ctRokuForwardView = null;
    llRokuUpView.setOnClickListener(null);
    llRokuUpView = null;
    llRokuDownView.setOnClickListener(null);
    llRokuDownView = null;
    llRokuLeftView.setOnClickListener(null);
    llRokuLeftView = null;
    llRokuRightView.setOnClickListener(null);
    llRokuRightView = null;
    llRokuOkView.setOnClickListener(null);
    llRokuOkView = null;
  }
}
