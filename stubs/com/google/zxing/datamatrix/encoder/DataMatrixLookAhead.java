package com.google.zxing.datamatrix.encoder;

/** Bridge: zxing's DataMatrix encodation look-ahead is package-private; coil.util.b_2 reaches it through here. */
public final class DataMatrixLookAhead {
    private DataMatrixLookAhead() {
    }

    public static int lookAheadTest(CharSequence msg, int startpos, int currentMode) {
        return HighLevelEncoder.lookAheadTest(msg, startpos, currentMode);
    }
}
