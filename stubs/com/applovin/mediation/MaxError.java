// Stand-in for AppLovin MAX: an error.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();

    /** -5603: an ad unit id is missing or unknown. */
    static MaxError invalidUnit() {
        return new MaxError() {
            public int getCode() { return -5603; }

            public String getMessage() { return "Invalid ad unit id"; }
        };
    }
}
