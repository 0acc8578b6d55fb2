package com.zalsalia.whisperplay.fling.media.service;

import android.app.Service;

import com.zalsalia.whisperlink.services.android.WhisperLinkPlatformListener;
import com.zalsalia.whisperplay.fling.media.receiver.impl.WhisperplayReceiverAdaptor;

/**
 * A service class to make it easier to host a custom media player.<br />
 * <br />
 * Extend {@link MediaPlayerHostService} and return the {@link CustomMediaPlayer} backend from
 * {@link #createServiceImplementation()}. Once connected, that backend is registered as the receiver
 * for the player ID returned by {@link #getPlayerId()}.<br />
 * <br />
 * In your Android app's manifest, assuming your class that extends {@link MediaPlayerHostService}
 * is called com.example.app.MyCustomService, the service tag should look more or less like this:
 * <br /> <br />
 *
 * <code>
 * &lt;service android:name=&quot;com.example.app.MyCustomService&quot; /&gt;
 * </code>
 */
public abstract class MediaPlayerHostService extends Service {

    /**
     * Forwards each platform event to an overridable hook on this service. Only the connect hook
     * does any work by default.
     */
    public final WhisperLinkPlatformListener mListener = new WhisperLinkPlatformListener() {

        @Override
        public void onConnected() {
            MediaPlayerHostService.this.onConnectedToWhisperplay();
        }

        @Override
        public void onDisconnected() {
            MediaPlayerHostService.this.onDisconnectedFromWhisperplay();
        }

        @Override
        public void onConnectFailed(final int errorCode) {
            MediaPlayerHostService.this.onWhisperplayConnectFailed(errorCode);
        }

        @Override
        public void onDisconnectFailed(final int errorCode) {
            MediaPlayerHostService.this.onWhisperplayDisconnectFailed(errorCode);
        }
    };

    public CustomMediaPlayer mServiceImpl;

    public void onWhisperplayDisconnectFailed(final int errorCode) {

    }

    public void onWhisperplayConnectFailed(final int errorCode) {

    }

    public void onDisconnectedFromWhisperplay() {

    }

    /**
     * Runs on every connect, reconnects included. The backend is created once, and that same
     * instance is registered again under getPlayerId(). An override needs to call super to keep
     * this registration.
     */
    public void onConnectedToWhisperplay() {
        synchronized (MediaPlayerHostService.this) {
            if (this.mServiceImpl == null) {
                this.mServiceImpl = createServiceImplementation();
            }
            // The player ID is read on each connect, so it should stay the same for the life of
            // the service.
            WhisperplayReceiverAdaptor.setReceiver(getPlayerId(), this.mServiceImpl);
        }
    }

    /**
     * The ID of the player to use in the underlying WhisperPlay calls.
     *
     * @return The player ID to use
     */
    public abstract String getPlayerId();

    /**
     * Creates the custom service implementation. Used to create the {@link CustomMediaPlayer}
     * used as the backend for this service.
     *
     * @return The implementation object for this custom service.
     */
    public abstract CustomMediaPlayer createServiceImplementation();

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding happens after super.onCreate(). From here on, platform events reach mListener.
        WhisperplayReceiverAdaptor.initialize(this, this.mListener);
    }

    @Override
    public void onDestroy() {
        // Torn down before super.onDestroy(), while the service is still alive.
        WhisperplayReceiverAdaptor.teardown();
        super.onDestroy();
    }
}
