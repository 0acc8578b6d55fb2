/*
 * Connects sixteen views of the fragment's layout to fields on the RemoteType2Fragment and sends
 * every click on them to its onclick method, through ButterKnife's Unbinder contract. The
 * constructor runs once per view tree. For each id it resolves the view from source, casts it to
 * the field's type, stores it on the target, keeps a private reference here and attaches a
 * debouncing click listener. unbind reverses this: it clears the target's fields, then removes
 * each listener through the private references, and it can run only once per instance.
 */
package com.welnoren.global.remote.roku.screen.fragment.remoteroku.remote;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoren.rokuremote.R;

/**
 * Binds the sixteen remote keys of a RemoteType2Fragment, written by the pattern of the other
 * remote types' bindings. Every click goes to its single onclick, which tells the keys apart by id.
 */
public class RemoteType2Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private RemoteType2Fragment target;

  /**
   * Each of these view fields mirrors a target field, so unbind can still reach the view to remove
   * its listener after the target's field has been set to null.
   */
  private View llRokuUpView;

  private View llRokuLeftView;

  private View llRokuOkView;

  private View llRokuRightView;

  private View llRokuDownView;

  private View ctHuluView;

  private View ctRokuBackView;

  private View ctNetFlixView;

  private View ctSlingView;

  private View ctRokuHomeView;

  private View ctRokuInfoView;

  private View ctDisneyView;

  private View ctRokuPauseView;

  private View ctRokuReplayView;

  private View ctRokuPreView;

  private View ctRokuForwardView;

  /**
   * source is the view tree to search. The target's fields are written directly, so they must not
   * be private in RemoteType2Fragment.
   */
  public RemoteType2Fragment_ViewBinding(final RemoteType2Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message that includes the description string when the id is
    // absent, so a missing key stops binding here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.llRokuUp, "field 'llRokuUp' and method 'onclick'");
    // castView checks that the found view has the field's type before it is stored. The five ll
    // fields are LinearLayouts and the eleven ct fields are ConstraintLayouts.
    target.llRokuUp = Utils.castView(view, R.id.llRokuUp, "field 'llRokuUp'", LinearLayout.class);
    llRokuUpView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onclick once, with the clicked view passed through as
    // p0. The guard is shared by every such listener, so taps on two different keys at the same
    // instant also count as one.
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
    view = Utils.findRequiredView(source, R.id.llRokuOk, "field 'llRokuOk' and method 'onclick'");
    target.llRokuOk = Utils.castView(view, R.id.llRokuOk, "field 'llRokuOk'", LinearLayout.class);
    llRokuOkView = view;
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
    view = Utils.findRequiredView(source, R.id.llRokuDown, "field 'llRokuDown' and method 'onclick'");
    target.llRokuDown = Utils.castView(view, R.id.llRokuDown, "field 'llRokuDown'", LinearLayout.class);
    llRokuDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // From here on the keys are ConstraintLayouts; each follows the same find, cast, remember and
    // listen steps as the keys above.
    view = Utils.findRequiredView(source, R.id.ctHulu, "field 'ctHulu' and method 'onclick'");
    target.ctHulu = Utils.castView(view, R.id.ctHulu, "field 'ctHulu'", ConstraintLayout.class);
    ctHuluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctRokuBack, "field 'ctRokuBack' and method 'onclick'");
    target.ctRokuBack = Utils.castView(view, R.id.ctRokuBack, "field 'ctRokuBack'", ConstraintLayout.class);
    ctRokuBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctNetFlix, "field 'ctNetFlix' and method 'onclick'");
    target.ctNetFlix = Utils.castView(view, R.id.ctNetFlix, "field 'ctNetFlix'", ConstraintLayout.class);
    ctNetFlixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctSling, "field 'ctSling' and method 'onclick'");
    target.ctSling = Utils.castView(view, R.id.ctSling, "field 'ctSling'", ConstraintLayout.class);
    ctSlingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctRokuHome, "field 'ctRokuHome' and method 'onclick'");
    target.ctRokuHome = Utils.castView(view, R.id.ctRokuHome, "field 'ctRokuHome'", ConstraintLayout.class);
    ctRokuHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctRokuInfo, "field 'ctRokuInfo' and method 'onclick'");
    target.ctRokuInfo = Utils.castView(view, R.id.ctRokuInfo, "field 'ctRokuInfo'", ConstraintLayout.class);
    ctRokuInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctDisney, "field 'ctDisney' and method 'onclick'");
    target.ctDisney = Utils.castView(view, R.id.ctDisney, "field 'ctDisney'", ConstraintLayout.class);
    ctDisneyView = view;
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
    view = Utils.findRequiredView(source, R.id.ctRokuReplay, "field 'ctRokuReplay' and method 'onclick'");
    target.ctRokuReplay = Utils.castView(view, R.id.ctRokuReplay, "field 'ctRokuReplay'", ConstraintLayout.class);
    ctRokuReplayView = view;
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
    // The last key bound. The binding order only decides which missing id is reported first, since
    // each step stands alone.
    view = Utils.findRequiredView(source, R.id.ctRokuForward, "field 'ctRokuForward' and method 'onclick'");
    target.ctRokuForward = Utils.castView(view, R.id.ctRokuForward, "field 'ctRokuForward'", ConstraintLayout.class);
    ctRokuForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field set to null before any clearing, so the guard
    // below trips on every later call even if clearing throws partway.
    RemoteType2Fragment target = this.target;
    // A second unbind on the same instance throws here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the target's references lets the views be released while the fragment object itself
    // stays alive.
    target.llRokuUp = null;
    target.llRokuLeft = null;
    target.llRokuOk = null;
    target.llRokuRight = null;
    target.llRokuDown = null;
    target.ctHulu = null;
    target.ctRokuBack = null;
    target.ctNetFlix = null;
    target.ctSling = null;
    target.ctRokuHome = null;
    target.ctRokuInfo = null;
    target.ctDisney = null;
    target.ctRokuPause = null;
    target.ctRokuReplay = null;
    target.ctRokuPre = null;
    target.ctRokuForward = null;

    // Listeners are removed through the private references because the target's fields were
    // already cleared above; each reference is then cleared as well.
    llRokuUpView.setOnClickListener(null);
    llRokuUpView = null;
    llRokuLeftView.setOnClickListener(null);
    llRokuLeftView = null;
    llRokuOkView.setOnClickListener(null);
    llRokuOkView = null;
    llRokuRightView.setOnClickListener(null);
    llRokuRightView = null;
    llRokuDownView.setOnClickListener(null);
    llRokuDownView = null;
    ctHuluView.setOnClickListener(null);
    ctHuluView = null;
    ctRokuBackView.setOnClickListener(null);
    ctRokuBackView = null;
    ctNetFlixView.setOnClickListener(null);
    ctNetFlixView = null;
    ctSlingView.setOnClickListener(null);
    ctSlingView = null;
    ctRokuHomeView.setOnClickListener(null);
    ctRokuHomeView = null;
    ctRokuInfoView.setOnClickListener(null);
    ctRokuInfoView = null;
    ctDisneyView.setOnClickListener(null);
    ctDisneyView = null;
    ctRokuPauseView.setOnClickListener(null);
    ctRokuPauseView = null;
    ctRokuReplayView.setOnClickListener(null);
    ctRokuReplayView = null;
    ctRokuPreView.setOnClickListener(null);
    ctRokuPreView = null;
    ctRokuForwardView.setOnClickListener(null);
    ctRokuForwardView = null;
  }
}
