/*
 * Key that turns one Resource into another for a target width and height, given a Context.
 */
package app.codec;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

public interface Transformation<T> extends Key {

    Resource transform(@NonNull Context context, @NonNull Resource resource, int width, int height);
}
