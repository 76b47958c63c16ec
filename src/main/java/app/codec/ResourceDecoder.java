package app.codec;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/**
 * Turns a source of type T into a held resource of type Z, sized to the requested width and
 * height.
 */
public interface ResourceDecoder<T, Z> {
    /** Returns {@code true} if the given source can be handled by this decoder. */
    boolean handles(@NonNull T source, @NonNull Options options) throws IOException;

    /**
     * A null result is allowed.
     */
    @Nullable
    Resource<Z> decode(
            @NonNull T source, int width, int height, @NonNull Options options)
            throws IOException;
}
