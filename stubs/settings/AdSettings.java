// Stand-in for the Mintegral AdMob adapter's settings: the mode field the adapters read to load the class.
package settings;

public final class AdSettings {
    public static int mode;
}
