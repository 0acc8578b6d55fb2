/*
 * Sealed base for looking up serializers at runtime: contextual lookup by class, and polymorphic
 * lookup either by a value's runtime type or by a serialized class name.
 */
package ax.bx.cx.kotlinx.serialization.modules

import ax.bx.cx.kotlinx.serialization.DeserializationStrategy
import ax.bx.cx.kotlinx.serialization.KSerializer
import ax.bx.cx.kotlinx.serialization.SerializationStrategy
import kotlin.reflect.KClass

/**
 * Provides serializers looked up at runtime for contextual and polymorphic serialization.
 */
sealed class SerializersModule {
    abstract fun dumpTo(collector: SerializersModuleCollector)
    /**
     * typeArgumentsSerializers defaults to empty, for classes without type arguments.
     */
    abstract fun getContextual(kClass: KClass<*>, typeArgumentsSerializers: List<KSerializer<*>> = emptyList()): KSerializer<*>?
    abstract fun <Base: Any> getPolymorphic(baseClass: KClass<Base>, value: Base): SerializationStrategy<Base>?
    abstract fun <Base: Any> getPolymorphic(baseClass: KClass<in Base>, serializedClassName: String): DeserializationStrategy<out Base>?
}
