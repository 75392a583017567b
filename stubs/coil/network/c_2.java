package coil.network;

import datamatrix.encoder.Encoder;
import datamatrix.encoder.EncoderContext;

/** Stand-in for an R8-renamed library class: the base of the DataMatrix C40-family encoders (datamatrix.encoder.X12Encoder). */
public abstract class c_2 implements Encoder {
    /** Appends the values for c to sb; returns how many. */
    public abstract int g(char c, StringBuilder sb);

    /** The encodation mode. */
    public abstract int h();

    /** Ends the encodation with what is left in buffer. */
    public abstract void i(EncoderContext context, StringBuilder buffer);

    /** Packs the first three values of buffer into two codewords (1600 * v1 + 40 * v2 + v3 + 1) and drops them. */
    public static void j(EncoderContext context, StringBuilder buffer) {
        int v = 1600 * buffer.charAt(0) + 40 * buffer.charAt(1) + buffer.charAt(2) + 1;
        context.writeCodeword((char) (v / 256));
        context.writeCodeword((char) (v % 256));
        buffer.delete(0, 3);
    }
}
