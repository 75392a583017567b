/*
 * Builds a byte matrix from a row of byte blocks, stacked bottom-up and scaled by repeating bytes.
 * The constructor allocates every block and sets index to -1, so callers must set index to 0
 * through width-1 before getCurrentBlock; at -1 the array access throws. toByteMatrix reads each
 * block's b array as bytes.
 */
package app.bytebuffer;

import com.facebook.appevents.l_2;

public final class ByteBlockBuffer {

    public final l_2[] blocks;
    public final int blockStride;
    public final int blockWidth;
    public int index;

    public ByteBlockBuffer(int width, int height) {
        blocks = new l_2[width];
        var length = blocks.length;
        for (int i = 0; i < length; i++) {
            // Each block gets 17 * (height + 4) + 1 bytes, so a height of 2 gives 103.
            blocks[i] = new l_2(17 * (height + 4) + 1);
        }
        blockStride = 17 * height;
        blockWidth = width;
        index = -1;
    }

    public final l_2 getCurrentBlock() {
        return this.blocks[this.index];
    }

    public final byte[][] toByteMatrix(int scaleX, int scaleY) {
        var matrix = new byte[blockWidth * scaleY][blockStride * scaleX];
        var count = blockWidth * scaleY;
        // Block i / scaleY fills row count - i - 1, so block 0 lands at the bottom: width 2 and
        // scaleY 2 send block 0 to rows 3 and 2 and block 1 to rows 1 and 0.
        for (var i = 0; i < count; i++) {
            var row = count - i - 1;
            var array = blocks[i / scaleY];
            var rowSize = 1 * ((byte[]) array.b).length * scaleX ;
            var line = new byte[rowSize];
            for (int j = 0; j < rowSize; j++) {
                // Each source byte is repeated scaleX times across the row.
                line[j] = ((byte[]) array.b)[j / scaleX];
            }
            matrix[row] = line;
        }
        return matrix;
    }
}
