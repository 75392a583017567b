/*
 * Turns runs of characters from a small set into buffer values, passing the buffer on after every
 * third value. It stops when a mode other than its own is returned.
 */
package datamatrix.encoder;

public final class X12Encoder extends coil.network.c_2 {

  @Override
  public final void encode(EncoderContext context) {
    StringBuilder buffer = new StringBuilder();
    // After every third value, the buffer goes to j and B is asked for the next mode. Any result
    // other than h()'s 3 becomes encodingMode and ends the loop.
    while (context.hasMoreCharacters()) {
      char ch = context.getCurrentChar();
      context.pos++;
      g(ch, buffer);

      if (buffer.length() % 3 == 0) {
        coil.network.c_2.j(context, buffer);
        int nextMode = coil.util.b_2.B(context.msg, context.pos, h());
        if (nextMode != h()) {
          context.encodingMode = nextMode;
          break;
        }
      }
    }
    i(context, buffer);
  }

  @Override
  public final int g(char c, StringBuilder sb) {
    if (c == '\r') {
      sb.append((char) 0);
    } else if (c == '*') {
      sb.append((char) 1);
    } else if (c == '>') {
      sb.append((char) 2);
    } else if (c == ' ') {
      sb.append((char) 3);
    } else if (c >= '0' && c <= '9') {
      sb.append((char) (c - 48 + 4));
    } else if (c >= 'A' && c <= 'Z') {
      sb.append((char) (c - 65 + 14));
    } else {
      coil.util.b_2.v(c);
      return -1/* never */;
    }
    return 1;
  }

  @Override
  public final int h() {
    return 3;
  }

  /**
   * Moves pos back over the values still buffered so they are read again. It writes codeword 254
   * unless exactly one character and one codeword of space remain, or none of each.
   */
  @Override
  public final void i(EncoderContext context, StringBuilder buffer) {
    context.updateSymbolInfo(context.getCodewordCount());
    int available = context.lastSymbol.dataCapacity - context.getCodewordCount();
    int expectedSize = buffer.length();
    context.pos -= expectedSize;
    if (context.msg.length() - context.skipAtEnd - context.pos > 1 ||
        available > 1 ||
        context.msg.length() - context.skipAtEnd - context.pos != available) {
      context.writeCodeword('\u00fe');
    }
    // Fall back to the default mode if no other mode was chosen
    if (context.encodingMode < 0) {
      context.encodingMode = 0;
    }
  }
}
