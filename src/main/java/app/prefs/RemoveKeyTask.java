/*
 * Queued by Editor.remove; when writeAsync runs it, drops the key's stored item from the page,
 * while any preset item for that key still resolves.
 */
package app.prefs;

import java.util.HashMap;

/**
 * Removes a key from the page's stored items.
 */
public final class RemoveKeyTask implements Runnable {
    public final ProtoSharedPreferences.Editor editor;
    public final String key;

    public RemoveKeyTask(ProtoSharedPreferences.Editor editor, String key) {
        this.editor = editor;
        this.key = key;
    }

    @Override
    public final void run() {
        ProtoSharedPreferences prefs = this.editor.outer();
        HashMap pageItems = prefs.pageItems;
        pageItems.remove(this.key);
    }
}
