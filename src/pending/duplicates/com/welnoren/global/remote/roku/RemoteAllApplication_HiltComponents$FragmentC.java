/*
 * Fragment-level Hilt component type. It combines the injectors for the edit-TV dialog fragment,
 * the home fragment and a remote fragment with Hilt's fragment component and the fragment
 * view-model factory entry point.
 */
package com.welnoren.global.remote.roku;

import com.welnoren.global.remote.roku.ui.screen.DialogFragmentEditTV_GeneratedInjector;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.HomeFragment_GeneratedInjector;
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotepanasonic.RemotePanasonicFragment_GeneratedInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class RemoteAllApplication_HiltComponents$FragmentC implements DialogFragmentEditTV_GeneratedInjector,HomeFragment_GeneratedInjector,RemotePanasonicFragment_GeneratedInjector,FragmentComponent,DefaultViewModelFactories.FragmentEntryPoint,dagger.hilt.internal.GeneratedComponent {
}
