/*
 * Tells Hilt to supply PanasonicRepositoryImpl wherever PanasonicRepository is requested, for the
 * whole application's lifetime.
 */
package com.welnoren.global.remote.roku.di

import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotepanasonic.PanasonicRepository
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotepanasonic.PanasonicRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface RepositoryModule {

    /**
     * Binds has no body, so Hilt must be able to construct the implementation itself.
     */
    @Binds
    fun bindPanasonicRepository(panasonicRepository: PanasonicRepositoryImpl): PanasonicRepository

}
