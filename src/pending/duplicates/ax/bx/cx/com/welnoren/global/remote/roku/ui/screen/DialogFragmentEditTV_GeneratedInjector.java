/*
 * Hilt entry point in the fragment component whose single method fills DialogFragmentEditTV's
 * injected fields; it must run before the fragment reads them.
 */
package com.welnoren.global.remote.roku.ui.screen;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DialogFragmentEditTV.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DialogFragmentEditTV_GeneratedInjector {
  void injectDialogFragmentEditTV(DialogFragmentEditTV dialogFragmentEditTV);
}
