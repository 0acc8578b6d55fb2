/*
 * Declares the inject method through which a DialogFragmentEditTV receives its members.
 */
package com.welnoren.global.remote.roku.ui.screen;

public interface DialogFragmentEditTV_GeneratedInjector {
  void injectDialogFragmentEditTV(DialogFragmentEditTV dialogFragmentEditTV);
}
