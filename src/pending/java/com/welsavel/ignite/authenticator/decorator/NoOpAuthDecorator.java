/*
 * Stands in for an authenticator decorator that does nothing: every query reports disabled,
 * disconnected, unbound or not ready, every object getter returns null, and every command or
 * connection callback is ignored, so callers see a permanently inactive authenticator.
 */
package com.welsavel.ignite.authenticator.decorator;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;

import com.welsavel.ignite.cl.aidl.IIgniteServiceAPI;
import com.fyber.inneractive.sdk.ignite.c;

public final class NoOpAuthDecorator extends BaseIgniteDecorator {

	/**
	 * Both arguments go straight to the base class; this class keeps no state of its own.
	 */
	public NoOpAuthDecorator(final AuthenticatorConfig config, final c igniteConnector) {
		super(config, igniteConnector);
	}

	@Override
	public final boolean isEnabled() {
		return false;
	}

	@Override
	public final Context getContext() {
		// Callers must check for null before using the context, since none is ever supplied.
		return null;
	}

	@Override
	public final boolean isConnected() {
		return false;
	}

	@Override
	public final IIgniteServiceAPI getService() {
		// No service interface is ever available here, so any caller dereferencing this result
		// without a null check would fail.
		return null;
	}

	@Override
	public final boolean isReady() {
		return false;
	}

	@Override
	public final void removeAccount(String accountName) {
	}

    @Override
	public final boolean isBound() {
		return false;
	}

	@Override
	public final void unbind() {
	}

	@Override
	public final void disconnect() {
	}

	@Override
	public final void setServiceKey(String key) {
	}

	@Override
	public final void requestCredentials(String accountId) {
	}

	/**
	 * The binder passed in is discarded, which is why isBound and isConnected never change from
	 * false.
	 */
	@Override
	public final void onServiceConnected(ComponentName className, IBinder service) {
	}

	@Override
	public final void onServiceDisconnected(ComponentName className) {
	}

	@Override
	public final void onCredentialsRequestSuccess(String authCredentials, String virtFrnd) {
	}

	@Override
	public final void onIgniteServiceBound(ComponentName name, IBinder service) {
	}

	@Override
	public final void onCredentialsRequestFailed(String accountId) {
	}
}
