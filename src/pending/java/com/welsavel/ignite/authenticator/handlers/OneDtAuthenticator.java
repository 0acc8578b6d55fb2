/*
 * Handles one-DT results delivered through the OneDtListener callbacks and writes them into the
 * shared IgniteDecorator state. A non-empty raw string is stored, parsed into a OneDtEntity, saved
 * on the decorator and, when a manager callback is set, copied onto that manager. An empty string
 * or a reported error instead sets the decorator's error flag and logs a warning. Only the
 * empty-string path also tracks an analytics event. With no decorator, both callbacks return at
 * once.
 */
package com.welsavel.ignite.authenticator.handlers;

import android.text.TextUtils;

import com.welsavel.ignite.authenticator.IgniteManager;
import com.welsavel.ignite.authenticator.OneDtEntity;
import com.welsavel.ignite.authenticator.callbacks.ListenerCallback;
import com.welsavel.ignite.authenticator.callbacks.ManagerCallback;
import com.welsavel.ignite.authenticator.parsers.OneDtParser;
import com.welsavel.ignite.authenticator.decorator.IgniteDecorator;
import com.welsavel.ignite.authenticator.events.ErrorCode;
import com.welsavel.ignite.authenticator.events.EventTracker;
import com.welsavel.ignite.authenticator.events.EventType;
import com.welsavel.ignite.authenticator.listeners.internal.OneDtListener;
import com.welsavel.ignite.authenticator.logger.LoggerFacade;

import com.welsavel.ignite.cl.aidl.IIgniteServiceAPI;

public final class OneDtAuthenticator implements OneDtListener {

    private static final String TAG = "OneDTAuthenticator";

    public IgniteDecorator decorator;
    public ListenerCallback callback;
    public IIgniteServiceAPI service;

    /**
     * Each authenticator creates its own ListenerCallback and passes itself to it.
     */
    public OneDtAuthenticator(IIgniteServiceAPI service, IgniteDecorator decorator) {
        this.decorator = decorator;
        this.callback = new ListenerCallback(this);
        this.service = service;
    }


    @Override
    public void onOneDtEntity(String oneDt) {
        // The field is read once into a local. A null decorator makes the call a no-op, with
        // nothing logged or tracked.
        IgniteDecorator decorator = this.decorator;
        if (decorator == null) {
            return;
        }

        // TextUtils.isEmpty treats null and "" alike, so both take this path. Nothing is stored or
        // parsed, and the event carries the empty-entity error code.
        if (TextUtils.isEmpty(oneDt)) {
            LoggerFacade.debug("%s : on one dt error", TAG);
            decorator.errorFlag.set(true);
            if (decorator.managerCallback != null) {
                LoggerFacade.warn("%s : on one dt error : %s", "IgniteManager", "One DT is empty");
            }
            EventTracker.track(EventType.RAW_ONE_DT_ERROR, "error_code", ErrorCode.ONE_DT_EMPTY_ENTITY.getCode());
            return;
        }

        // The raw string is stored before parsing, so it stays stored even if parse throws.
        decorator.rawEntityStore.store(oneDt);
        OneDtEntity entity = decorator.oneDtEntity = OneDtParser.parse(oneDt);

        ManagerCallback managerCallback = decorator.managerCallback;
        if (managerCallback != null) {
            // The manager callback must be an IgniteManager here, or the cast throws
            // ClassCastException.
            IgniteManager manager = (IgniteManager) managerCallback;
            LoggerFacade.debug("%s : setting one dt entity", "IgniteManager");
            manager.oneDtEntity = entity;
        }

    }

    @Override
    public void onOneDtError(String error) {
        IgniteDecorator decorator = this.decorator;
        if (decorator == null) {
            return;
        }

        LoggerFacade.debug("%s : on one dt error", TAG);
        // Unlike the empty-entity path, no event is tracked here. Only the flag and the optional
        // warning follow.
        decorator.errorFlag.set(true);

        if (decorator.managerCallback != null) {
            LoggerFacade.warn("%s : on one dt error : %s", "IgniteManager", error);
        }
    }
}
