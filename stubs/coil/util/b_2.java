package coil.util;

import com.google.zxing.datamatrix.encoder.DataMatrixLookAhead;

/** Stand-in for an R8-merged library class holding zxing DataMatrix helpers (datamatrix.encoder.X12Encoder, coil.bridge.CoilBridge). */
public class b_2 {
    /** The encodation mode to use from startpos on, by zxing's look-ahead test. */
    public static int B(String msg, int startpos, int currentMode) {
        return DataMatrixLookAhead.lookAheadTest(msg, startpos, currentMode);
    }

    /** Rejects a character the current encodation cannot encode. */
    public static void v(char c) {
        String hex = Integer.toHexString(c);
        throw new IllegalArgumentException("Illegal character: " + c + " (0x" + "0000".substring(hex.length()) + hex + ')');
    }
}
