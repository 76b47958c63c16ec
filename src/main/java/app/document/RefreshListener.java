/*
 * Callback the sheets call after deleting or renaming a file, so the owner reloads.
 */
package app.document;

public interface RefreshListener {
    public abstract void refresh();
}
