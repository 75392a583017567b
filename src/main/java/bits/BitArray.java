/*
 * Growable bit list that packs bits into 32-bit words, storing bit i in word i/32 at position i
 * mod 32 counted from the low end. Bits are appended one at a time or as the low bits of an int,
 * most significant first, and read back by index.
 */
package bits;

import java.util.Arrays;

public final class BitArray implements Cloneable {
  public int size;
  public int[] words;

  public BitArray() {
    this.size = 0;
    this.words = new int[1];
  }

  public final void appendBit(boolean value) {
    ensureCapacity(this.size + 1);
    if (value) {
      this.words[this.size / 32] |= 1 << (this.size & 0x1F);
    }
    this.size++;
  }

  public final void appendBits(int value, int numBits) {
    if (numBits < 0 || numBits > 32) {
      throw new IllegalArgumentException("Num bits must be between 0 and 32");
    }

    ensureCapacity(this.size + numBits);
    for (int numBitsLeft = numBits; numBitsLeft > 0; numBitsLeft--) {
      // Appends the most significant bit first: value 5 with 3 bits appends 1, 0, 1.
      appendBit(((value >> (numBitsLeft - 1)) & 0x01) == 1);
    }
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    return new BitArray(this.words.clone(), this.size);
  }

  public final void ensureCapacity(int size) {
    int[] iArr = this.words;
    if (size > iArr.length << 5) {
      // Grows to exactly the number of words needed, e.g. 33 bits need 2 words, and copies the
      // existing bits over.
      int[] iArr2 = new int[((size + 31) / 32)];
      System.arraycopy(iArr, 0, iArr2, 0, iArr.length);
      this.words = iArr2;
    }
  }

  public final boolean getBit(int i) {
    return ((1 << (i & 0x1f)) & this.words[i / 32]) != 0;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof BitArray)) {
      return false;
    }
    BitArray aVar = (BitArray) obj;
    return this.size == aVar.size && Arrays.equals(this.words, aVar.words);
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(this.words) + (this.size * 31);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder(this.size);
    for (int i = 0; i < this.size; i++) {
      // A space comes before every group of 8 bits, so 10 bits print as a space, 8 marks, a space
      // and 2 marks.
      if ((i & 0x07) == 0) {
        sb.append(' ');
      }
      sb.append(getBit(i) ? 'X' : '.');
    }
    return sb.toString();
  }

  public BitArray(int[] iArr, int i) {
    this.words = iArr;
    this.size = i;
  }
}
