/*
 * Declares the inject method through which a RemoteActivity receives its members.
 */
package com.welnoren.global.remote.roku.ui.screen;

import com.welnoren.global.remote.roku.ui.screen.RemoteActivity;

public interface RemoteActivity_GeneratedInjector {
  void injectRemoteActivity(RemoteActivity remoteActivity);
}
