/*
 * Application-wide Hilt component type. It injects the application and exposes the fragment
 * context-fix flag entry point and the builder for activity-retained components.
 */
package com.welnoren.global.remote.roku;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

public abstract class RemoteAllApplication_HiltComponents$SingletonC implements RemoteAllApplication_GeneratedInjector,FragmentGetContextFix.FragmentGetContextFixEntryPoint,ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,dagger.hilt.internal.GeneratedComponent {
}
