/*
 * Single encoding step that reads and writes the shared EncoderContext.
 */
package datamatrix.encoder;

public interface Encoder {

  void encode(EncoderContext context);
}
