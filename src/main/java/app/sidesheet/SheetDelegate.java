package app.sidesheet;

/**
 * Base of the classes that compute a side sheet's geometry.
 */
public abstract class SheetDelegate {}
