/*
 * Mutable state shared by encoders: the message, a read position, the codeword output and the
 * smallest symbol found so far to fit.
 */
package datamatrix.encoder;

import com.google.zxing.Dimension;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.nio.charset.Charset;

public final class EncoderContext {

  public final String msg;
  public SymbolShapeHint shapeHint;
  public Dimension minSymbolInfo;
  public Dimension symbolInfo;
  public final StringBuilder codewords;
  public int pos;
  /**
   * Number of trailing message characters that hasMoreCharacters treats as already consumed.
   */
  public int skipAtEnd;
  /**
   * -1 means no next mode has been chosen yet; X12Encoder sets 0 when it finds the value still
   * negative.
   */
  public int encodingMode;
  public SymbolInfo lastSymbol;

  /**
   * Converts the message to ISO-8859-1, where an unmappable character comes back as '?'. A '?'
   * byte where the input has another character is therefore rejected.
   */
  public EncoderContext(String msg) {
    byte[] bytecodes = msg.getBytes(Charset.forName("ISO-8859-1"));
    StringBuilder sb = new StringBuilder(bytecodes.length);
    int i = 0;
    for (int c : bytecodes) {
      char ch = (char) (c & 0xff);
      if (ch == '?' && msg.charAt(i) != '?') {
        throw new IllegalArgumentException(
            "Message contains characters outside ISO-8859-1 encoding.");
      }
      sb.append(ch);
      i++;
    }
    this.msg = sb.toString();
    this.shapeHint = SymbolShapeHint.FORCE_NONE;
    this.codewords = new StringBuilder(msg.length());
    this.encodingMode = -1;
  }

  public final int getCodewordCount() {
    return codewords.length();
  }

  public final char getCurrentChar() {
    return msg.charAt(pos);
  }

  public final boolean hasMoreCharacters() {
    return pos < msg.length() - skipAtEnd;
  }

  /**
   * Looks up a symbol only when none is held or len exceeds its capacity, so the chosen symbol
   * never shrinks. With capacity 8, a len of 8 keeps it and a len of 9 looks up again.
   */
  public final void updateSymbolInfo(int len) {
    if (lastSymbol == null || len > lastSymbol.dataCapacity) {
      lastSymbol = SymbolInfo.lookup(
          len,
          shapeHint,
          symbolInfo,
          minSymbolInfo);
    }
  }

  public final void writeCodeword(char codeword) {
    codewords.append(codeword);
  }

}
