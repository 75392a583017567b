package com.inmobi.ads.controllers;

/** Stand-in for an InMobi ad SDK controller event type; the androidx.compose.animation helpers only print it. */
public class e {
}
