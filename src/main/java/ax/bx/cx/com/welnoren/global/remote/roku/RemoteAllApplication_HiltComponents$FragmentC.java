package ax.bx.cx.com.welnoren.global.remote.roku;

import ax.bx.cx.com.welnoren.global.remote.roku.ui.screen.DialogFragmentEditTV_GeneratedInjector;
import ax.bx.cx.com.welnoren.global.remote.roku.ui.screen.fragment.cast.HomeFragment_GeneratedInjector;
import ax.bx.cx.com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotepanasonic.RemotePanasonicFragment_GeneratedInjector;
import ax.bx.cx.dagger.hilt.android.components.FragmentComponent;
import ax.bx.cx.dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import ax.bx.cx.dagger.hilt.internal.GeneratedComponent;

/**
 * Hilt fragment component. It injects the edit-TV dialog, the home fragment and the Panasonic
 * remote fragment, and supplies their default view-model factories.
 */
public abstract class RemoteAllApplication_HiltComponents$FragmentC implements DialogFragmentEditTV_GeneratedInjector,HomeFragment_GeneratedInjector,RemotePanasonicFragment_GeneratedInjector,FragmentComponent,DefaultViewModelFactories.FragmentEntryPoint,ax.bx.cx.dagger.hilt.internal.GeneratedComponent {
}
