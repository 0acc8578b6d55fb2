/*
 * Declares a method that injects dependencies into a RemotePanasonicFragment instance.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotepanasonic;

public interface RemotePanasonicFragment_GeneratedInjector {
    void injectRemotePanasonicFragment(RemotePanasonicFragment fragment);
}
