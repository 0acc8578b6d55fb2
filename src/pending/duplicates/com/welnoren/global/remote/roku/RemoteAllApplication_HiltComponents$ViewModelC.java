/*
 * View-model Hilt component type. It exposes the entry point that Hilt's view-model factory uses
 * to obtain view models.
 */
package com.welnoren.global.remote.roku;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class RemoteAllApplication_HiltComponents$ViewModelC implements ViewModelComponent,HiltViewModelFactory.ViewModelFactoriesEntryPoint,dagger.hilt.internal.GeneratedComponent {
}
