package listeners;

import com.mivovo.documentscanner.activity.FileTimeSelector;

import java.util.function.ToLongFunction;

public final class ActivityFileTimeFunction implements ToLongFunction {
    @Override
    public final long applyAsLong(Object obj) {
        // Delegates to FileTimeSelector and unboxes its Number result to long.
        return ((Number) FileTimeSelector.INSTANCE.b(obj)).longValue();
    }
}
