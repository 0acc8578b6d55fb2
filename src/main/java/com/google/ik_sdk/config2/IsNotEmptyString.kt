/*
 * Predicate that is true only for strings with at least one character.
 */
package com.google.ik_sdk.config2

internal object IsNotEmptyString : (String) -> Boolean {
    override fun invoke(it: String): Boolean = it.isNotEmpty()
}
