/*
 * Hilt entry point in the activity component for SaveRemoteActivity; calling its single method
 * fills the activity's injected fields before they are read.
 */
package com.welnoren.global.remote.roku.ui.screen.connect;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SaveRemoteActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SaveRemoteActivity_GeneratedInjector {
  void injectSaveRemoteActivity(SaveRemoteActivity saveRemoteActivity);
}
