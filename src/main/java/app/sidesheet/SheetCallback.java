package app.sidesheet;

/**
 * Receives a side sheet's events.
 */
public interface SheetCallback {}
