package app.codec;

import androidx.annotation.NonNull;

import app.engine.ResourceHolder;

/**
 * Because a transformation is also a Key, it can contribute to a digest.
 */
public interface Transformation<T> extends Key {

    ResourceHolder transform(@NonNull com.bumptech.glide.g_2 context, @NonNull ResourceHolder resource, int width, int height);
}
