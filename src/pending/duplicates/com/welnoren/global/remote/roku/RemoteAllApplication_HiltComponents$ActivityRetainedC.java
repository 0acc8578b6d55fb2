/*
 * Activity-retained Hilt component type. It exposes the builder for activity components and the
 * retained lifecycle entry point, linking the singleton level to the activity level.
 */
package com.welnoren.global.remote.roku;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

public abstract class RemoteAllApplication_HiltComponents$ActivityRetainedC implements ActivityRetainedComponent,ActivityComponentManager.ActivityComponentBuilderEntryPoint,ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint,dagger.hilt.internal.GeneratedComponent {
}
