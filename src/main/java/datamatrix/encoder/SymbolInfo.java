package datamatrix.encoder;

import com.google.zxing.Dimension;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

/**
 * One DataMatrix symbol size: data and error codewords, matrix and region layout, Reed-Solomon blocks.
 */
public class SymbolInfo {

  public final int dataCapacity;
  public final int errorCodewords;
  public final int matrixWidth;
  public final int matrixHeight;
  public final int dataRegions;
  public final int rsBlockData;
  public final int rsBlockError;
  public final boolean rectangular;

  public SymbolInfo(int dataCapacity, int errorCodewords, int matrixWidth, int matrixHeight,
      int dataRegions, int rsBlockData, int rsBlockError, boolean rectangular) {
    this.dataCapacity = dataCapacity;
    this.errorCodewords = errorCodewords;
    this.matrixWidth = matrixWidth;
    this.matrixHeight = matrixHeight;
    this.dataRegions = dataRegions;
    this.rsBlockData = rsBlockData;
    this.rsBlockError = rsBlockError;
    this.rectangular = rectangular;
  }

  public int getCodewordsPerBlock(int i) {
    return rsBlockData;
  }

  public int getRegionCount() {
    return dataCapacity / rsBlockData;
  }

  /**
   * The smallest symbol of zxing's set that holds len codewords in the given shape and sizes (null
   * for no bound); throws IllegalArgumentException when none does.
   */
  public static SymbolInfo lookup(int len, SymbolShapeHint shape, Dimension maxSize, Dimension minSize) {
    com.google.zxing.datamatrix.encoder.SymbolInfo s =
        com.google.zxing.datamatrix.encoder.SymbolInfo.lookup(len, shape, minSize, maxSize, true);
    if (s.getDataCapacity() == 1558) {
      return new SymbolInfoLarge();
    }
    int regions = (s.getSymbolDataWidth() / s.matrixWidth) * (s.getSymbolDataHeight() / s.matrixHeight);
    return new SymbolInfo(s.getDataCapacity(), s.getErrorCodewords(), s.matrixWidth, s.matrixHeight, regions,
        s.getDataLengthForInterleavedBlock(1), s.getErrorLengthForInterleavedBlock(1),
        s.getSymbolWidth() != s.getSymbolHeight());
  }
}
