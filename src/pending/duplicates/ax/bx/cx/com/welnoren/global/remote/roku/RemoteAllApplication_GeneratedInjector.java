/*
 * Single-method entry point, installed in Hilt's SingletonComponent, for injecting members of a
 * RemoteAllApplication instance.
 */
package com.welnoren.global.remote.roku;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = RemoteAllApplication.class
)
public interface RemoteAllApplication_GeneratedInjector {
  void injectRemoteAllApplication(RemoteAllApplication UnusedInstance);
}
