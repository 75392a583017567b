package com.inmobi.ads.controllers;

/** Stand-in for the InMobi ad SDK controller that names its log tag (androidx.compose.animation helpers). */
public class a_2 {
    public static String l() {
        return "InMobi";
    }
}
