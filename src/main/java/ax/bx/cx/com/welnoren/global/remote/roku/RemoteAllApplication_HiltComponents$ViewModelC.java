package ax.bx.cx.com.welnoren.global.remote.roku;

import ax.bx.cx.dagger.hilt.android.components.ViewModelComponent;
import ax.bx.cx.dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import ax.bx.cx.dagger.hilt.internal.GeneratedComponent;

/**
 * Hilt view-model component. The Hilt view-model factory reads its factory map from it.
 */
public abstract class RemoteAllApplication_HiltComponents$ViewModelC implements ViewModelComponent,HiltViewModelFactory.ViewModelFactoriesEntryPoint,ax.bx.cx.dagger.hilt.internal.GeneratedComponent {
}
