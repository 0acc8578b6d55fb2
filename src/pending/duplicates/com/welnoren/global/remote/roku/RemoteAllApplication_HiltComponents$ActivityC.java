/*
 * Activity-level Hilt component type. It joins the injector interfaces of the main, remote and
 * save-remote activities with Hilt's activity component, the view-model factory entry point and
 * the fragment component builder entry point. Injection into those activities, and the creation of
 * their fragment components, goes through it.
 */
package com.welnoren.global.remote.roku;

import com.welnoren.global.remote.roku.ui.screen.MainActivity_GeneratedInjector;
import com.welnoren.global.remote.roku.ui.screen.RemoteActivity_GeneratedInjector;
import com.welnoren.global.remote.roku.ui.screen.connect.SaveRemoteActivity_GeneratedInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class RemoteAllApplication_HiltComponents$ActivityC implements MainActivity_GeneratedInjector,RemoteActivity_GeneratedInjector,SaveRemoteActivity_GeneratedInjector,ActivityComponent,DefaultViewModelFactories.ActivityEntryPoint,FragmentComponentManager.FragmentComponentBuilderEntryPoint,dagger.hilt.internal.GeneratedComponent {
}
