// Stand-in for Meta Audience Network: data processing options, kept in memory.
package com.facebook.ads;

public class AdSettings {
    private static String[] options = new String[0];
    private static int country;
    private static int state;

    public static void setDataProcessingOptions(String[] opts) { setDataProcessingOptions(opts, 0, 0); }

    public static void setDataProcessingOptions(String[] opts, int c, int s) {
        options = opts;
        country = c;
        state = s;
    }

    public static String[] getDataProcessingOptions() { return options; }
}
