// Stand-in for the Google Mobile Ads SDK public API, which no reachable registry serves (only the
// play-services-ads AAR without its -api module): only the members the ad code calls. Nothing ever
// fills: each load answers later, on the main looper, through the caller's own callback with the
// SDK's "no fill" error (code 3).
package com.google.android.gms.ads;

public final class VideoController {
    private VideoLifecycleCallbacks callbacks;

    public VideoLifecycleCallbacks getVideoLifecycleCallbacks() { return callbacks; }
    /**
     * Always false here; the real controller reports whether the loaded ad holds video.
     */
    public boolean hasVideoContent() { return false; }
    public void mute(boolean mute) {
        if (callbacks != null) callbacks.onVideoMute(mute);
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) { this.callbacks = callbacks; }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoStart() {}
        public void onVideoPlay() {}
        public void onVideoPause() {}
        public void onVideoEnd() {}
        public void onVideoMute(boolean muted) {}
    }
}
