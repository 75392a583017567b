/*
 * Turns packed point records into a map from pair keys to x coordinates. Each 8-byte record holds
 * a big-endian unsigned 16-bit x, a 16-bit y and a 32-bit code. x_2.a arranges indices over the
 * codes, and those indices are then read from last to first. Each point is paired with points in
 * the same y cell, with caps per point and per x block taken from AdConfig values.
 */
package app.neighbors;

import com.google.firebase.crashlytics.internal.common.x_2;

import config.AdConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class NeighborMapper {

    public final HashMap<Integer, Boolean> seen = new HashMap<>();
    public final int maxNeighbors;
    public final int threshold;
    public final int maxDistance;
    public final int stride;
    public final int cellCount;
    public final int blockSize;
    public final boolean checkSeen;

    public NeighborMapper() {

        AdConfig config = AdConfig.getInstance();

        // Integer division: stride 100 and cellDivisor 4 give 25, and a zero divisor throws
        // ArithmeticException.
        cellCount = config.stride / config.cellDivisor;

        blockSize = config.blockSize;
        threshold = config.threshold;
        maxDistance = config.maxDistance;
        stride = config.stride;
        maxNeighbors = config.maxNeighbors;
        checkSeen = true;
    }

    public final HashMap<Integer, List<Integer>> buildNeighborMap(byte[] coordinates) {

        // One byte pair counter for each blockSize-wide x block.
        byte[] density = new byte[(CoordinateUtils.maxX(coordinates) / blockSize) + 1];
        LinkedList<int[]> neighbors = new LinkedList<>();
        int[] pointCodes = new int[coordinates.length / 8];
        for (int i = 0; i < pointCodes.length; i++) {
            pointCodes[i] = ((coordinates[(i * 8) + 4] & 0xff) << 24)
                    | ((coordinates[(i * 8) + 5] & 0xff) << 16)
                    | ((coordinates[(i * 8) + 6] & 0xff) << 8)
                    | (coordinates[(i * 8) + 7] & 0xff);
        }
        x_2 sortInstance = new x_2(pointCodes);
        int[] indices = (int[]) sortInstance.a;
        x_2.a(0, indices.length - 1, pointCodes, indices);

        LinkedList<int[]> pointList = new LinkedList<>();
        for (int i = indices.length; --i >= 0; ) {
            int index = indices[i] * 8;
            int coordX = ((coordinates[index] & 0xff) << 8) | (coordinates[index + 1] & 0xff);
            int coordY = ((coordinates[index + 2] & 0xff) << 8) | (coordinates[index + 3] & 0xff);
            pointList.add(new int[]{coordX, coordY});
        }

        Iterator<int[]> innerIter;

        // Для каждой точки собираются пары с соседними точками той же полосы по y
        for (int[] point : pointList) {
            int px = point[0];
            int py = point[1];
            innerIter = pointList.iterator();
            // count grows only for pairs that pass the distance and cell checks, so each point
            // gets at most maxNeighbors pairs.
            for (int count = 0; count < maxNeighbors && innerIter.hasNext(); ) {
                // Once the point's x block holds threshold pairs, later points in that block take
                // no pairs.
                if (checkSeen && (int) density[px / blockSize] >= threshold) {
                    break;
                }
                int[] other = innerIter.next();
                int ox = other[0];
                int oy = other[1];
                if (px == ox && py == oy) {
                    continue;
                }
                // baseY is the y of the point with larger x, and deltaY is the other point's y,
                // not a difference; when both x values are equal, baseY is the other point's y.
                int baseY = px > ox ? py : oy;
                int deltaX = px >= ox ? px - ox : ox - px;
                int deltaY = px > ox ? oy : py;
                if (deltaX > maxDistance) {
                    continue;
                }
                if (baseY / cellCount != deltaY / cellCount) {
                    continue;
                }
                // Ключ пары: y обеих точек и расстояние между ними по x
                int rangeKey = baseY * stride + stride * stride * deltaX + deltaY;
                // Example with stride 100 and cellCount 25: (50,30) and (40,28) share cell 1, so
                // baseY is 30, deltaX is 10 and deltaY is 28, giving key 3000 + 100000 + 28 =
                // 103028. The reverse pairing gives the same key, so that key's list gets both 50
                // and 40.
                if (checkSeen || !seen.containsKey(rangeKey)) {
                    neighbors.add(new int[]{rangeKey, px});
                    density[px / blockSize]++;
                }
                count++;
            }
        }

        HashMap<Integer, List<Integer>> result = new HashMap<>();
        for (int[] neighbor : neighbors) {
            if (result.containsKey(neighbor[0])) {
                List<Integer> existingList = result.get(neighbor[0]);
                existingList.add(neighbor[1]);
            } else {
                LinkedList<Integer> newList = new LinkedList<>();
                newList.add(neighbor[1]);
                result.put(neighbor[0], newList);
            }
        }
        return result;
    }
}
