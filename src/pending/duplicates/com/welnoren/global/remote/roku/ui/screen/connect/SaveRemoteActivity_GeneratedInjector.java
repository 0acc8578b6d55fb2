/*
 * Declares the inject method through which a SaveRemoteActivity receives its injected members.
 */
package com.welnoren.global.remote.roku.ui.screen.connect;

import com.welnoren.global.remote.roku.ui.screen.connect.SaveRemoteActivity;

public interface SaveRemoteActivity_GeneratedInjector {
  void injectSaveRemoteActivity(SaveRemoteActivity saveRemoteActivity);
}
