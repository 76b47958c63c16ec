/*
 * Stores a coroutine context as a chain in which each node adds one element to the context on its
 * left, ending in a single element. Lookup, removal, size and equality walk that chain in a loop,
 * while fold recurses so the innermost element comes first. Equality ignores order, and hashCode
 * sums element hashes to match.
 */
package coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Two coroutine contexts composed in sequence: [left] followed by [element].
 */
public class CombinedContext(
    @JvmField
    public val element: CoroutineContext.Element,
    @JvmField
    public val left: CoroutineContext
) : CoroutineContext, Serializable {

    /**
     * Returns the element with the given [key] from this context or `null`.
     */
    public override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    public override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            // For example, removing B from A, B, C gives a node of C over A, and removing A from
            // A, B leaves the bare element B.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    override fun toString(): String {
        return "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
    }

    // Two elements in the innermost context plus one per nested CombinedContext on the left
    private val size: Int
        get() {
            var cur = this
            var count = 2
            while (true) {
                // For A, B, C the count starts at 2, becomes 3 at the inner node, and is returned
                // when A is reached.
                cur = cur.left as? CombinedContext ?: return count
                count++
            }
        }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CombinedContext || other.size != size) return false

        var cur = this
        while (true) {
            // With equal sizes, finding each of this chain's elements in other by key means both
            // chains hold the same elements.
            if (other[cur.element.key] != cur.element) return false
            val next = cur.left
            if (next is CombinedContext) cur = next else break
        }
        val last = cur.left as CoroutineContext.Element
        return other[last.key] == last
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

}
