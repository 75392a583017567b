/*
 * Lists the outcomes an ad load can fail with and turns a network SDK's integer load error into
 * one of them, so failure callbacks get one code set whichever network failed.
 */
package com.zenralix.midevex.internal;

public enum MideVexErrorCode {
    NOT_INITIALIZED, NO_USER_CONSENT, SKIPPED_BY_DYNAMIC_PLACEMENT, INTERNAL_ERROR, INVALID_REQUEST,
    NETWORK_ERROR, NO_FILL, TIMEOUT, UNKNOWN;

    /** A network SDK's load error code (AdMob 0-3, AppLovin 204/-1001/-1009) as a MideVex code. */
    public static MideVexErrorCode of(int code) {
        switch (code) {
            case 0:
                return INTERNAL_ERROR;
            case 1:
                return INVALID_REQUEST;
            case 2:
            case -1009:
                return NETWORK_ERROR;
            case 3:
            case 204:
                return NO_FILL;
            case -1001:
                return TIMEOUT;
            // Any other number, unknown to this table, maps to UNKNOWN; nothing throws.
            default:
                return UNKNOWN;
        }
    }
}
