/*
 * Hilt entry point installed in the fragment component; its single method injects
 * RemotePanasonicFragment, which must happen before the fragment reads its injected fields.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotepanasonic;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RemotePanasonicFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RemotePanasonicFragment_GeneratedInjector {
  void injectRemotePanasonicFragment(RemotePanasonicFragment remotePanasonicFragment);
}
