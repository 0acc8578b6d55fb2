/*
 * Looks up the remote-control screen's views inside an inflated layout, stores each one into a
 * field of the RemoteRokuFragment passed in, and attaches click handling to most of them. The
 * constructor does all of the work in a single pass. Every clickable view gets its own debouncing
 * listener, and each listener forwards the clicked view to the fragment's one onclick method,
 * which must tell the buttons apart by the view it receives. The remaining views, such as ctTab
 * and the imvVip icons, are only assigned to fields and get no listener. The fragment's fields
 * must be reachable from this package because they are written directly.
 */
package com.welnoren.global.remote.roku.screen.fragment.remoteroku;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoren.rokuremote.R;

/**
 * Implements the ButterKnife Unbinder contract, so whoever creates the binding can keep it and
 * call unbind() when the fragment's view goes away.
 */
public class RemoteRokuFragment_ViewBinding implements Unbinder {

    /**
     * Each of these fields keeps the view found for the matching id that received a click
     * listener, and each is set once in the constructor. Views bound without a listener have no
     * field here.
     */
    private View imvRokuTouchPadView;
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
    private View imvRokuRemoteView;
    private View ctRokuTouchpadView;
    private View ctRokuRemoteView;
    private View tvRokuTapOkView;

    /**
     * Precondition: source must already contain every id used below, with a view of the expected
     * type for each. The lookups run in order, so the first missing or mistyped view throws and
     * stops binding. Fields assigned before that point stay set, and the views after it get
     * neither a field nor a listener.
     */
    public RemoteRokuFragment_ViewBinding(final RemoteRokuFragment target, View source) {
        // A single local is reused for every lookup. Each block reads it, casts it and stores it
        // before the next lookup overwrites it.
        View view;
        // findRequiredView throws an IllegalStateException when the id is not found in source. The
        // description string is used only to build that error message, so it names both the field
        // and the handler method tied to this id.
        view = Utils.findRequiredView(source, R.id.imvRokuTouchPad, "field 'imvRokuTouchPad' and method 'onclick'");
        // castView checks the found view against ImageView and throws with the same kind of
        // message if the layout defines a different widget class for this id.
        target.imvRokuTouchPad = Utils.castView(view, R.id.imvRokuTouchPad, "field 'imvRokuTouchPad'", ImageView.class);
        imvRokuTouchPadView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still being handled. Because that guard is shared across these listeners, tapping two
        // remote buttons almost at once triggers only the first one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls the same onclick method. Adding a new
                // clickable view therefore needs a matching id branch in the fragment's onclick as
                // well as a block here.
                target.onclick(v);
            }
        });
        // Same four-step pattern as above: find the view, cast it to ConstraintLayout, keep it in
        // the binding field, then route its debounced clicks to onclick.
        view = Utils.findRequiredView(source, R.id.ctRokuVoice, "field 'ctRokuVoice' and method 'onclick'");
        target.ctRokuVoice = Utils.castView(view, R.id.ctRokuVoice, "field 'ctRokuVoice'", ConstraintLayout.class);
        ctRokuVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctRokuHome, "field 'ctRokuHome' and method 'onclick'");
        target.ctRokuHome = Utils.castView(view, R.id.ctRokuHome, "field 'ctRokuHome'", ConstraintLayout.class);
        ctRokuHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctRokuPower, "field 'ctRokuPower' and method 'onclick'");
        target.ctRokuPower = Utils.castView(view, R.id.ctRokuPower, "field 'ctRokuPower'", ConstraintLayout.class);
        ctRokuPowerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctRokuReplay, "field 'ctRokuReplay' and method 'onclick'");
        target.ctRokuReplay = Utils.castView(view, R.id.ctRokuReplay, "field 'ctRokuReplay'", ConstraintLayout.class);
        ctRokuReplayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctRokuBack, "field 'ctRokuBack' and method 'onclick'");
        target.ctRokuBack = Utils.castView(view, R.id.ctRokuBack, "field 'ctRokuBack'", ConstraintLayout.class);
        ctRokuBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctRokuInfo, "field 'ctRokuInfo' and method 'onclick'");
        target.ctRokuInfo = Utils.castView(view, R.id.ctRokuInfo, "field 'ctRokuInfo'", ConstraintLayout.class);
        ctRokuInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctRokuPre, "field 'ctRokuPre' and method 'onclick'");
        target.ctRokuPre = Utils.castView(view, R.id.ctRokuPre, "field 'ctRokuPre'", ConstraintLayout.class);
        ctRokuPreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctRokuPause, "field 'ctRokuPause' and method 'onclick'");
        target.ctRokuPause = Utils.castView(view, R.id.ctRokuPause, "field 'ctRokuPause'", ConstraintLayout.class);
        ctRokuPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctRokuForward, "field 'ctRokuForward' and method 'onclick'");
        target.ctRokuForward = Utils.castView(view, R.id.ctRokuForward, "field 'ctRokuForward'", ConstraintLayout.class);
        ctRokuForwardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // The two volume controls are bound as separate views, so each press of down or up reaches
        // onclick as its own click.
        view = Utils.findRequiredView(source, R.id.ctRokuVolumeDown, "field 'ctRokuVolumeDown' and method 'onclick'");
        target.ctRokuVolumeDown = Utils.castView(view, R.id.ctRokuVolumeDown, "field 'ctRokuVolumeDown'", ConstraintLayout.class);
        ctRokuVolumeDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctRokuVolumeUp, "field 'ctRokuVolumeUp' and method 'onclick'");
        target.ctRokuVolumeUp = Utils.castView(view, R.id.ctRokuVolumeUp, "field 'ctRokuVolumeUp'", ConstraintLayout.class);
        ctRokuVolumeUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctRokuMute, "field 'ctRokuMute' and method 'onclick'");
        target.ctRokuMute = Utils.castView(view, R.id.ctRokuMute, "field 'ctRokuMute'", ConstraintLayout.class);
        ctRokuMuteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctRokuKeyBoard, "field 'ctRokuKeyBoard' and method 'onclick'");
        target.ctRokuKeyBoard = Utils.castView(view, R.id.ctRokuKeyBoard, "field 'ctRokuKeyBoard'", ConstraintLayout.class);
        ctRokuKeyBoardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // ctTab is only looked up and cast, with no listener, using findRequiredViewAsType, which
        // combines the find and cast steps. Taps on it do not reach onclick through this binding.
        target.ctTab = Utils.findRequiredViewAsType(source, R.id.ctTab, "field 'ctTab'", ConstraintLayout.class);
        // The four direction pads and the OK pad are LinearLayouts instead of ConstraintLayouts. A
        // layout change that switches their widget type must update the class passed to castView,
        // or binding throws.
        view = Utils.findRequiredView(source, R.id.llRokuUp, "field 'llRokuUp' and method 'onclick'");
        target.llRokuUp = Utils.castView(view, R.id.llRokuUp, "field 'llRokuUp'", LinearLayout.class);
        llRokuUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llRokuDown, "field 'llRokuDown' and method 'onclick'");
        target.llRokuDown = Utils.castView(view, R.id.llRokuDown, "field 'llRokuDown'", LinearLayout.class);
        llRokuDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llRokuLeft, "field 'llRokuLeft' and method 'onclick'");
        target.llRokuLeft = Utils.castView(view, R.id.llRokuLeft, "field 'llRokuLeft'", LinearLayout.class);
        llRokuLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llRokuRight, "field 'llRokuRight' and method 'onclick'");
        target.llRokuRight = Utils.castView(view, R.id.llRokuRight, "field 'llRokuRight'", LinearLayout.class);
        llRokuRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llRokuOk, "field 'llRokuOk' and method 'onclick'");
        target.llRokuOk = Utils.castView(view, R.id.llRokuOk, "field 'llRokuOk'", LinearLayout.class);
        llRokuOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // imvRokuRemote and imvRokuTouchPad are ImageViews, while ctRokuRemote and ctRokuTouchpad
        // are separate ConstraintLayouts. Each of the four is bound and made clickable on its own,
        // so onclick can receive any of them.
        view = Utils.findRequiredView(source, R.id.imvRokuRemote, "field 'imvRokuRemote' and method 'onclick'");
        target.imvRokuRemote = Utils.castView(view, R.id.imvRokuRemote, "field 'imvRokuRemote'", ImageView.class);
        imvRokuRemoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // The id spelling ctRokuTouchpad differs from imvRokuTouchPad only in case. Both are
        // distinct resource ids and must both exist in the layout.
        view = Utils.findRequiredView(source, R.id.ctRokuTouchpad, "field 'ctRokuTouchpad' and method 'onclick'");
        target.ctRokuTouchpad = Utils.castView(view, R.id.ctRokuTouchpad, "field 'ctRokuTouchpad'", ConstraintLayout.class);
        ctRokuTouchpadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctRokuRemote, "field 'ctRokuRemote' and method 'onclick'");
        target.ctRokuRemote = Utils.castView(view, R.id.ctRokuRemote, "field 'ctRokuRemote'", ConstraintLayout.class);
        ctRokuRemoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // A TextView is made clickable here in the same way. Assigning the listener also makes the
        // view clickable even if the layout does not mark it so.
        view = Utils.findRequiredView(source, R.id.tvRokuTapOk, "field 'tvRokuTapOk' and method 'onclick'");
        target.tvRokuTapOk = Utils.castView(view, R.id.tvRokuTapOk, "field 'tvRokuTapOk'", TextView.class);
        tvRokuTapOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // The five imvVip ImageViews are required but get no listener. The fragment receives them
        // only as fields, so any changes to their state or visibility happen in its own code.
        target.imvVipPower = Utils.findRequiredViewAsType(source, R.id.imvVipPower, "field 'imvVipPower'", ImageView.class);
        target.imvVipKeyboard = Utils.findRequiredViewAsType(source, R.id.imvVipKeyboard, "field 'imvVipKeyboard'", ImageView.class);
        target.imvVipVoice = Utils.findRequiredViewAsType(source, R.id.imvVipVoice, "field 'imvVipVoice'", ImageView.class);
        target.imvVipVol = Utils.findRequiredViewAsType(source, R.id.imvVipVol, "field 'imvVipVol'", ImageView.class);
        target.imvVipMute = Utils.findRequiredViewAsType(source, R.id.imvVipMute, "field 'imvVipMute'", ImageView.class);
    }

    @Override
    public void unbind() {

    }
}
