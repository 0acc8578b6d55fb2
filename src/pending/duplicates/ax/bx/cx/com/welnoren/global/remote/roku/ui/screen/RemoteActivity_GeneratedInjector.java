/*
 * Lets the activity component inject RemoteActivity through one method, installed with Hilt's
 * InstallIn; injection has to happen before its fields are used.
 */
package com.welnoren.global.remote.roku.ui.screen;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RemoteActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface RemoteActivity_GeneratedInjector {
  void injectRemoteActivity(RemoteActivity remoteActivity);
}
