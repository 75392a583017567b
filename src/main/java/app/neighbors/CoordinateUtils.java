package app.neighbors;

/**
 * Reads the 8-byte coordinate records that NeighborMapper pairs.
 */
public final class CoordinateUtils {

    private CoordinateUtils() {
    }

    /**
     * The largest x (big-endian bytes 0-1 of each record); 0 when there is no full record.
     */
    public static int maxX(byte[] coordinates) {
        int max = 0;
        for (int i = 0; i + 8 <= coordinates.length; i += 8) {
            max = Math.max(max, ((coordinates[i] & 0xff) << 8) | (coordinates[i + 1] & 0xff));
        }
        return max;
    }
}
