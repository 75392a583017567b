/*
 * Holds six pairing limits copied once from musicg's FingerprintProperties singleton into final
 * int fields, shared through one lazily built instance.
 */
package config;

import com.musicg.properties.FingerprintProperties;

/**
 * The pairing settings of NeighborMapper, taken from musicg's fingerprint properties.
 */
public final class AdConfig {

    private static AdConfig instance;

    public final int stride;
    public final int cellDivisor;
    public final int blockSize;
    public final int threshold;
    public final int maxDistance;
    public final int maxNeighbors;

    private AdConfig(FingerprintProperties properties) {
        stride = properties.getNumFrequencyUnits();
        cellDivisor = properties.getNumFilterBanks();
        blockSize = properties.getAnchorPointsIntervalLength();
        threshold = properties.getNumAnchorPointsPerInterval();
        maxDistance = properties.getMaxTargetZoneDistance();
        maxNeighbors = properties.getRefMaxActivePairs();
    }

    /**
     * Synchronized so concurrent first calls build only one instance; later calls return it, and
     * its values never change after that.
     */
    public static synchronized AdConfig getInstance() {
        if (instance == null) {
            instance = new AdConfig(FingerprintProperties.getInstance());
        }
        return instance;
    }
}
