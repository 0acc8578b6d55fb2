package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.publisher.PublisherAdapter
import org.koin.core.definition.BeanDefinition

internal object SecondaryTypeBinder {

    /**
     * Přiřadí sekundární typy k bean definici.
     * Přidá PublisherAdapter k existujícím sekundárním typům.
     *
     * @param beanDefinition Bean definice, ke které se sekundární typy přidají
     */
    fun bindSecondaryTypes(beanDefinition: BeanDefinition<*>) {
        // Appends, keeping any secondary types already bound to the definition.
        beanDefinition.secondaryTypes += PublisherAdapter::class
    }
}
