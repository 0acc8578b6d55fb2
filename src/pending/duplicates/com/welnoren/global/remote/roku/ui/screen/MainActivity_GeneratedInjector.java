/*
 * Declares the inject method through which a MainActivity receives its members.
 */
package com.welnoren.global.remote.roku.ui.screen;

import com.welnoren.global.remote.roku.ui.screen.MainActivity;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
