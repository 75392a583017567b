// Stand-in for Google Places (its server cannot be reached here): city search over a small list of cities it ships.
package com.google.android.libraries.places.api.model;

public final class AutocompletePrediction {
    private final String placeId;
    public AutocompletePrediction(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceId() {
        return placeId;
    }
}
