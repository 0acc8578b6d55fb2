/*
 * Tests an Int for being strictly positive, so zero and negatives yield false.
 */
package com.fyber.fairbid

internal object PositiveIntPredicate : (Int) -> Boolean {

    override fun invoke(it: Int): Boolean = it > 0
}
