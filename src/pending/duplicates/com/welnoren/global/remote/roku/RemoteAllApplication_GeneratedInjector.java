/*
 * Hilt injection interface through which the application object receives its dependencies.
 */
package com.welnoren.global.remote.roku;

import com.welnoren.global.remote.roku.RemoteAllApplication;

public interface RemoteAllApplication_GeneratedInjector {
  void injectRemoteAllApplication(RemoteAllApplication remoteAllApplication);
}
