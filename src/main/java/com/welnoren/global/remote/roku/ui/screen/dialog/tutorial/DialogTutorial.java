/*
 * Shows a tutorial video that plays in a loop in a full-width dialog. It closes when the user taps
 * Got it, which first tells the optional listener and pauses playback. It overrides BaseDialog's
 * getLayoutId and initView hooks to supply the layout and wire up the views, and initView starts
 * the video. onStop pauses a video that is still playing, so sound does not continue after the
 * dialog is hidden.
 */
package com.welnoren.global.remote.roku.ui.screen.dialog.tutorial;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.VideoView;

import com.welnoren.global.remote.roku.base.BaseDialog;

import com.welnoren.rokuremote.R;

public class DialogTutorial extends BaseDialog {
    public final Activity context;
    public final TypeTutorial typeTutorial;
    public IIExitMoreApp mListener;
    public Button btnGotIt;
    public VideoView videoTutorial;

    public DialogTutorial(Activity context, TypeTutorial typeTutorial) {
        super(context);
        this.context = context;
        this.typeTutorial = typeTutorial;
    }

    public void setListener(IIExitMoreApp listener) {
        this.mListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_tutorial;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full width, height fitted to the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        getWindow().setAttributes(lp);

    }

    @Override
    public void initView() {
        btnGotIt = findViewById(R.id.btnGotIt);
        videoTutorial = findViewById(R.id.videoTutorial);
        btnGotIt.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.clickSubmit();
            }
            // Pauses before dismiss() so playback stops together with the dialog.
            videoTutorial.pause();
            dismiss();
        });
        playVideo();
    }

    public final void playVideo() {
        // An android.resource URI that points to a resource in this app's own package by its
        // numeric id.
        String uriPath = "android.resource://" + context.getPackageName() + "/2131820571";
        videoTutorial.setVideoURI(Uri.parse(uriPath));
        // Loop the tutorial video
        videoTutorial.setOnCompletionListener(mp -> videoTutorial.start());
        videoTutorial.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // videoTutorial is only assigned in initView, so it may still be null here.
        if (videoTutorial != null) {
            if (videoTutorial.isPlaying()) {
                videoTutorial.pause();
            }
        }
    }

    public interface IIExitMoreApp {
        void clickSubmit();
    }
}
