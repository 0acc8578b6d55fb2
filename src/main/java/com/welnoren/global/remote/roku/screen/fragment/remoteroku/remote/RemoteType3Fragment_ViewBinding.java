/*
 * Connects RemoteType3Fragment's button fields to the views of an inflated layout and sends every
 * click on them to the fragment's onclick method. The constructor looks up each id in the source
 * view, stores a cast reference on the fragment, keeps its own reference to the raw view and
 * attaches a debouncing click listener. unbind later reverses all of this. The binder holds the
 * target only between those two calls, so the constructor must run first and unbind may run only
 * once.
 */
package com.welnoren.global.remote.roku.screen.fragment.remoteroku.remote;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoren.rokuremote.R;

/** @noinspection all */
public class RemoteType3Fragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is non-null from construction until unbind, which also uses it to
   * detect a second call.
   */
  private RemoteType3Fragment target;

  /**
   * Raw view kept for each bound id so unbind can still detach its listener after the fragment's
   * own field has been cleared; every field below follows the same pattern.
   */
  private View ctRokuVoiceView;

  private View ctRokuHomeView;

  private View ctRokuPowerView;

  private View ctRokuReplayView;

  private View ctRokuBackView;

  private View ctRokuInfoView;

  private View ctRokuPreView;

  private View ctRokuPauseView;

  private View ctRokuForwardView;

  private View ctRokuVolumeDownView;

  private View ctRokuVolumeUpView;

  private View ctRokuMuteView;

  private View ctRokuKeyBoardView;

  private View llRokuUpView;

  private View llRokuDownView;

  private View llRokuLeftView;

  private View llRokuRightView;

  private View llRokuOkView;

  private View ctPauseView;

  private View ctPushView;

  /**
   * Only field for the remote view, since the fragment has no matching field for it.
   */
  private View ctRokuRemoteView;

  /**
   * Must run on the UI thread. findRequiredView throws IllegalStateException, quoting the
   * description string, when an id is absent from source. castView throws when the view found is
   * not the requested class: for example ctRokuVoice must be a ConstraintLayout and llRokuUp a
   * LinearLayout.
   */
  @UiThread
  public RemoteType3Fragment_ViewBinding(final RemoteType3Fragment target, View source) {
    this.target = target;

    // Reused for every lookup; each block assigns it and copies it into the matching view field
    // before the next lookup overwrites it.
    View view;
    // The description text is only used in the exception message, naming both the field and the
    // handler that need this id.
    view = Utils.findRequiredView(source, R.id.ctRokuVoice, "field 'ctRokuVoice' and method 'onclick'");
    target.ctRokuVoice = Utils.castView(view, R.id.ctRokuVoice, "field 'ctRokuVoice'", ConstraintLayout.class);
    ctRokuVoiceView = view;
    // A debouncing listener handles one click, then ignores clicks on all debounced listeners
    // until a runnable posted to the main thread enables them again. This stops a double tap from
    // sending two key presses in one frame. The clicked view is passed on so onclick can branch on
    // its id.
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
    view = Utils.findRequiredView(source, R.id.ctRokuPower, "field 'ctRokuPower' and method 'onclick'");
    target.ctRokuPower = Utils.castView(view, R.id.ctRokuPower, "field 'ctRokuPower'", ConstraintLayout.class);
    ctRokuPowerView = view;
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
    view = Utils.findRequiredView(source, R.id.ctRokuBack, "field 'ctRokuBack' and method 'onclick'");
    target.ctRokuBack = Utils.castView(view, R.id.ctRokuBack, "field 'ctRokuBack'", ConstraintLayout.class);
    ctRokuBackView = view;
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
    view = Utils.findRequiredView(source, R.id.ctRokuVolumeDown, "field 'ctRokuVolumeDown' and method 'onclick'");
    target.ctRokuVolumeDown = Utils.castView(view, R.id.ctRokuVolumeDown, "field 'ctRokuVolumeDown'", ConstraintLayout.class);
    ctRokuVolumeDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctRokuVolumeUp, "field 'ctRokuVolumeUp' and method 'onclick'");
    target.ctRokuVolumeUp = Utils.castView(view, R.id.ctRokuVolumeUp, "field 'ctRokuVolumeUp'", ConstraintLayout.class);
    ctRokuVolumeUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctRokuMute, "field 'ctRokuMute' and method 'onclick'");
    target.ctRokuMute = Utils.castView(view, R.id.ctRokuMute, "field 'ctRokuMute'", ConstraintLayout.class);
    ctRokuMuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctRokuKeyBoard, "field 'ctRokuKeyBoard' and method 'onclick'");
    target.ctRokuKeyBoard = Utils.castView(view, R.id.ctRokuKeyBoard, "field 'ctRokuKeyBoard'", ConstraintLayout.class);
    ctRokuKeyBoardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The direction and OK pads are cast to LinearLayout, unlike the ConstraintLayout buttons
    // above. If the layout changes a tag's class, this cast and the fragment's field type must
    // change with it.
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
    // ctPause and ctPush are separate ids from ctRokuPause and are bound the same way, with their
    // own fields and listeners.
    view = Utils.findRequiredView(source, R.id.ctPause, "field 'ctPause' and method 'onclick'");
    target.ctPause = Utils.castView(view, R.id.ctPause, "field 'ctPause'", ConstraintLayout.class);
    ctPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctPush, "field 'ctPush' and method 'onclick'");
    target.ctPush = Utils.castView(view, R.id.ctPush, "field 'ctPush'", ConstraintLayout.class);
    ctPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // ctRokuRemote gets a click handler but no fragment field, so it has no castView step, and its
    // description string mentions only the method.
    view = Utils.findRequiredView(source, R.id.ctRokuRemote, "method 'onclick'");
    ctRokuRemoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoteType3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every fragment field set by the constructor, so the fragment keeps no references to
    // views after its view hierarchy is torn down.
    target.ctRokuVoice = null;
    target.ctRokuHome = null;
    target.ctRokuPower = null;
    target.ctRokuReplay = null;
    target.ctRokuBack = null;
    target.ctRokuInfo = null;
    target.ctRokuPre = null;
    target.ctRokuPause = null;
    target.ctRokuForward = null;
    target.ctRokuVolumeDown = null;
    target.ctRokuVolumeUp = null;
    target.ctRokuMute = null;
    target.ctRokuKeyBoard = null;
    target.llRokuUp = null;
    target.llRokuDown = null;
    target.llRokuLeft = null;
    target.llRokuRight = null;
    target.llRokuOk = null;
    target.ctPause = null;
    target.ctPush = null;

    // Removing each listener drops the anonymous class that captured target, so the views stop
    // referencing the fragment. This step relies on the binder's own view fields, because the
    // fragment's fields are already null at this point.
    ctRokuVoiceView.setOnClickListener(null);
    ctRokuVoiceView = null;
    ctRokuHomeView.setOnClickListener(null);
    ctRokuHomeView = null;
    ctRokuPowerView.setOnClickListener(null);
    ctRokuPowerView = null;
    ctRokuReplayView.setOnClickListener(null);
    ctRokuReplayView = null;
    ctRokuBackView.setOnClickListener(null);
    ctRokuBackView = null;
    ctRokuInfoView.setOnClickListener(null);
    ctRokuInfoView = null;
    ctRokuPreView.setOnClickListener(null);
    ctRokuPreView = null;
    ctRokuPauseView.setOnClickListener(null);
    ctRokuPauseView = null;
    ctRokuForwardView.setOnClickListener(null);
    ctRokuForwardView = null;
    ctRokuVolumeDownView.setOnClickListener(null);
    ctRokuVolumeDownView = null;
    ctRokuVolumeUpView.setOnClickListener(null);
    ctRokuVolumeUpView = null;
    ctRokuMuteView.setOnClickListener(null);
    ctRokuMuteView = null;
    ctRokuKeyBoardView.setOnClickListener(null);
    ctRokuKeyBoardView = null;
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
    ctPauseView.setOnClickListener(null);
    ctPauseView = null;
    ctPushView.setOnClickListener(null);
    ctPushView = null;
    // The remote view is cleared here like the rest, even though it never had a fragment field.
    ctRokuRemoteView.setOnClickListener(null);
    ctRokuRemoteView = null;
  }
}
