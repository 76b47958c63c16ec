package listeners;

import java.util.function.ToLongFunction;

public final class DocumentFileTimeFunction implements ToLongFunction {
    @Override
    public final long applyAsLong(Object file) {
        // Delegates to FileLastModifiedReference and unboxes the Number to long.
        return ((Number) FileLastModifiedReference.INSTANCE.invoke(file)).longValue();
    }
}
