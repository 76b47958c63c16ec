package listeners;

import java.util.function.ToLongFunction;

public final class FileLastModifiedFunction implements ToLongFunction {
    @Override
    public final long applyAsLong(Object file) {
        // file must be a File; the boxed lastModified result is unboxed to long.
        return ((Number) FileLastModifiedReference.INSTANCE.invoke(file)).longValue();
    }
}
