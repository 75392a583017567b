package com.inmobi.media;

import android.view.PixelCopy;

import kotlin.jvm.internal.Ref;

/** Stand-in for the InMobi ad SDK class that receives a PixelCopy result (app.pixelcopy.PixelCopyCallback). */
public class x9 {
    /** Marks the copy done when PixelCopy reports success. */
    public static void a(Ref.BooleanRef done, x9 ad, int result) {
        done.element = result == PixelCopy.SUCCESS;
    }
}
