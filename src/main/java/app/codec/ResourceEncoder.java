package app.codec;

import androidx.annotation.NonNull;

import app.engine.ResourceHolder;

/**
 * Encodes a held resource. The encode strategy may vary with the given options.
 */
public interface ResourceEncoder<T> extends Encoder<ResourceHolder<T>> {

    @NonNull
    EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
