/*
 * A single no-argument callback, so a caller can pass a lambda.
 */
package com.welnoren.global.remote.roku.utils.listener;

/**
 * An action that runs once an ad check has let it through.
 */
public interface ActionListener {
    void action();
}
