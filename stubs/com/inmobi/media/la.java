package com.inmobi.media;

/** Stand-in for an InMobi ad SDK event type; the androidx.compose.animation helpers only print it. */
public class la {
}
