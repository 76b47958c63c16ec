/*
 * Describes one named option: a key string, a default value, and an Updater that writes the
 * option's key bytes and its value into a MessageDigest. Options.updateDiskCacheKey calls the
 * updater for each option set on it and fills keyBytes on first use. Two options are equal when
 * their keys are equal, whatever their default value or updater, so the key alone identifies an
 * option in a map. EMPTY_UPDATER adds nothing to the digest, and Option.of uses it, so options
 * made that way leave the cache key unchanged.
 */
package app.codec;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

public final class Option<T> {
    public final T value;
    @Nullable
    public final Updater<T> updater;
    /**
     * Options.updateDiskCacheKey fills this on first use and reuses it. Because it is volatile, other
     * threads see the bytes once they are written.
     */
    public volatile byte[] keyBytes;
    public final String key;

    public interface Updater<T> {

        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }

    @SuppressWarnings("unchecked")
    public static final Updater<Object> EMPTY_UPDATER =
            new Updater<Object>() {
                @Override
                public void update(
                        @NonNull byte[] keyBytes,
                        @NonNull Object value,
                        @NonNull MessageDigest messageDigest) {
                }
            };

    public Option(@NonNull String key, @Nullable T value, @NonNull Updater<T> updater) {
        // TextUtils.isEmpty is true for both null and "", so neither can become a key.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    @Override
    @NonNull
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }

    public static Option of(Object defaultValue, String key) {
        return new Option<>(key, defaultValue, EMPTY_UPDATER);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
