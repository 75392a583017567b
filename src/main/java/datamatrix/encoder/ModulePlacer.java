/*
 * Fills a numRows by numCols grid of module bits from the characters of text, each character being
 * one 8-bit codeword. Cells start at -1, meaning unset, and placeCharacter writes a codeword's
 * bits as 0 or 1 into cells around a corner position.
 */
package datamatrix.encoder;

import java.util.Arrays;

public final class ModulePlacer {
  public final CharSequence textForHex18;
  public final int numCols;
  public final int numRows;
  public final byte[] ByteArray;

  public ModulePlacer(String text, int numCols, int numRows) {
    this.textForHex18 = text;
    this.numCols = numCols;
    this.numRows = numRows;
    this.ByteArray = new byte[numCols * numRows];
    Arrays.fill(ByteArray, (byte) -1);
  }

  /**
   * posY is used as the row and posX as the column. mask is the bit number with 1 as the most
   * significant, so mask 1 tests 128 and mask 8 tests 1.
   */
  public final void placeBit(int posY, int posX, int codeX, int mask) {
    int x = posY;
    int y = posX;
    // Positions outside the matrix wrap around to the opposite edge
    if (x < 0) {
      x += this.numRows;
      // The shift on the other axis depends on the size; 10 rows gives 4 - 14 % 8 = -2.
      y += 4 - ((this.numRows + 4) % 8);
    }
    if (y < 0) {
      y += this.numCols;
      x += 4 - ((this.numCols + 4) % 8);
    }

    int textForHei = this.textForHex18.charAt(codeX);

    boolean bl = (textForHei & (1 << (8 - mask))) != 0;
    this.ByteArray[(x * this.numCols) + y] = (bl ? (byte) 1 : (byte) 0);
  }

  /**
   * Bits 1 and 2 go in row-2, bits 3 to 5 in row-1 and bits 6 to 8 in row. The least significant
   * bit ends at (row, col).
   */
  public final void placeCharacter(int row, int col, int codeIndex) {
    int row2 = row - 2;
    int col2 = col - 2;
    placeBit(row2, col2, codeIndex, 1);

    int col1 = col - 1;
    placeBit(row2, col1, codeIndex, 2);

    int row1 = row - 1;
    placeBit(row1, col2, codeIndex, 3);
    placeBit(row1, col1, codeIndex, 4);
    placeBit(row1, col, codeIndex, 5);

    placeBit(row, col2, codeIndex, 6);
    placeBit(row, col1, codeIndex, 7);
    placeBit(row, col, codeIndex, 8);
  }
}
