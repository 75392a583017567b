package app.prefs;

/**
 * Clears all of the page's stored items.
 */
public final class ClearTask implements Runnable {
    public final ProtoSharedPreferences.Editor editor;

    public ClearTask(ProtoSharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void run() {
        // Presets are kept, so their values are still read after clearing.
        editor.outer().pageItems.clear();
    }
}
