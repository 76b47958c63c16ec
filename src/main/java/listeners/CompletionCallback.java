/*
 * Single-method callback interface whose onCompleted takes no arguments and returns nothing.
 */
package listeners;

public interface CompletionCallback {
    void onCompleted();
}
