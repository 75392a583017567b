package com.facebook.appevents;

/** Stand-in for an R8-renamed library class: one row of barcode bytes (zxing's PDF417 BarcodeRow), as ByteBlockBuffer uses it. */
public final class l_2 {
    public final byte[] b;

    public l_2(int width) {
        b = new byte[width];
    }
}
