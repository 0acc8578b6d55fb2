// Stand-in for the Google Mobile Ads SDK public API, which no reachable registry serves (only the
// play-services-ads AAR without its -api module): only the members the ad code calls. Nothing ever
// fills: each load answers later, on the main looper, through the caller's own callback with the
// SDK's "no fill" error (code 3).
package com.google.android.gms.ads;

public final class VideoOptions {
    private final boolean startMuted;

    private VideoOptions(boolean startMuted) { this.startMuted = startMuted; }

    public boolean getStartMuted() { return startMuted; }

    public static final class Builder {
        private boolean startMuted = true;
        public Builder setStartMuted(boolean startMuted) { this.startMuted = startMuted; return this; }
        public VideoOptions build() { return new VideoOptions(startMuted); }
    }
}
