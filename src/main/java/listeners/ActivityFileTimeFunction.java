package listeners;

import java.util.function.ToLongFunction;

public final class ActivityFileTimeFunction implements ToLongFunction {
    @Override
    public final long applyAsLong(Object file) {
        // Delegates to FileLastModifiedReference and unboxes its Number result to long.
        return ((Number) FileLastModifiedReference.INSTANCE.invoke(file)).longValue();
    }
}
