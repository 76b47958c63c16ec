package listeners;

import com.mivovo.documentscanner.activity.AddDocumentAndViewActivity;

import java.util.function.ToLongFunction;

public final class DocumentFileTimeFunction implements ToLongFunction {
    @Override
    public final long applyAsLong(Object obj) {
        // Delegates to the activity's last-modified function and unboxes the Number to long.
        return ((Number) AddDocumentAndViewActivity.LastModifiedFunction.INSTANCE.b(obj)).longValue();
    }
}
