/*
 * Tests a CombinedContext that nests Named elements, each under its own key. The assertions show
 * the constructor takes the outer element first and the nested rest second, so context holds c
 * outermost around b and then a. get must find an element at any depth and return null for an
 * absent key. fold must visit the innermost element first. minusKey must return left when the
 * outer key is removed, rebuild the chain when an inner key is removed, and return the same
 * instance when the key is absent. Equality compares element sets regardless of nesting order, and
 * hashCode agrees with it.
 */
package coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class CombinedContextTest {
    class Named(key: CoroutineContext.Key<*>, private val name: String) : AbstractCoroutineContextElement(key) {
        /**
         * toString returns the single letter, so fold's concatenation spells the visiting order.
         */
        override fun toString() = name
    }

    object KeyA : CoroutineContext.Key<Named>
    object KeyB : CoroutineContext.Key<Named>
    object KeyC : CoroutineContext.Key<Named>
    object Missing : CoroutineContext.Key<Named>

    private val a = Named(KeyA, "A")
    private val b = Named(KeyB, "B")
    private val c = Named(KeyC, "C")
    /**
     * c is the outer element and CombinedContext(b, a) is left, which puts a deepest.
     */
    private val context = CombinedContext(c, CombinedContext(b, a))

    @Test
    fun getFindsElementsOnEitherSide() {
        assertSame(c, context[KeyC])
        assertSame(a, context[KeyA])
        assertNull(context[Missing])
    }

    @Test
    fun foldVisitsInnermostFirst() {
        // Folding from "" visits a, then b, then c, giving "ABC".
        assertEquals("ABC", context.fold("") { acc, element -> acc + element })
    }

    @Test
    fun minusKeyOfElementLeftAndMissingKey() {
        assertSame(context.left, context.minusKey(KeyC))
        // Removing the innermost a leaves c around b, equal to a new CombinedContext(c, b).
        assertEquals(CombinedContext(c, b), context.minusKey(KeyA))
        assertSame(context, context.minusKey(Missing))
    }

    @Test
    fun equalsIgnoresOrderAndHashCodeAgrees() {
        val reordered = CombinedContext(a, CombinedContext(c, b))
        assertEquals(context, reordered)
        assertEquals(context.hashCode(), reordered.hashCode())
        // A context that is missing element a is not equal, even though it shares b and c.
        assertNotEquals(context, CombinedContext(c, b))
    }
}
