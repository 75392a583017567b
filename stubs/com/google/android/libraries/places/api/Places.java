// Stand-in for Google Places (its server cannot be reached here): city search over a small list of cities it ships.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Places {
    private static String apiKey;

    private static final Object[][] CITIES = {
        {"Los Angeles, USA", 34.0522, -118.2437}, {"New York, USA", 40.7128, -74.0060},
        {"San Francisco, USA", 37.7749, -122.4194}, {"Chicago, USA", 41.8781, -87.6298},
        {"London, UK", 51.5074, -0.1278}, {"Paris, France", 48.8566, 2.3522},
        {"Berlin, Germany", 52.5200, 13.4050}, {"Madrid, Spain", 40.4168, -3.7038},
        {"Rome, Italy", 41.9028, 12.4964}, {"Istanbul, Turkey", 41.0082, 28.9784},
        {"Tokyo, Japan", 35.6762, 139.6503}, {"Osaka, Japan", 34.6937, 135.5023},
        {"Seoul, South Korea", 37.5665, 126.9780}, {"Busan, South Korea", 35.1796, 129.0756},
        {"Beijing, China", 39.9042, 116.4074}, {"Shanghai, China", 31.2304, 121.4737},
        {"Bangkok, Thailand", 13.7563, 100.5018}, {"Jakarta, Indonesia", -6.2088, 106.8456},
        {"Hanoi, Vietnam", 21.0278, 105.8342}, {"Sydney, Australia", -33.8688, 151.2093},
        {"Sao Paulo, Brazil", -23.5505, -46.6333}, {"Mexico City, Mexico", 19.4326, -99.1332},
        {"Toronto, Canada", 43.6532, -79.3832}, {"Cairo, Egypt", 30.0444, 31.2357},
    };

    private Places() {}

    public static boolean isInitialized() {
        return apiKey != null;
    }

    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static PlacesClient createClient(Context context) {
        if (apiKey == null) throw new IllegalStateException("Places must be initialized first.");
        return new PlacesClient() {
            @Override
            public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
                // Searches the fixed city list instead of the Places service. Prefix matches come
                // first, then substring matches, each in list order, and a blank query gives none:
                // "san" yields San Francisco, then Busan.
                String query = request.getQuery().trim().toLowerCase(Locale.ROOT);
                List<AutocompletePrediction> starts = new ArrayList<>();
                List<AutocompletePrediction> contains = new ArrayList<>();
                for (int i = 0; i < CITIES.length && !query.isEmpty(); i++) {
                    String name = ((String) CITIES[i][0]).toLowerCase(Locale.ROOT);
                    // The place ID is the city's index in the list, not an opaque ID from the
                    // service.
                    AutocompletePrediction p = new AutocompletePrediction(String.valueOf(i));
                    if (name.startsWith(query)) starts.add(p);
                    else if (name.contains(query)) contains.add(p);
                }
                starts.addAll(contains);
                return Tasks.forResult(new FindAutocompletePredictionsResponse(starts));
            }

            @Override
            public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
                int i;
                try {
                    // The fields asked for are ignored: only the city's coordinates are given, and
                    // an unknown ID fails the task with IllegalArgumentException.
                    i = Integer.parseInt(request.getPlaceId());
                } catch (NumberFormatException e) {
                    i = -1;
                }
                if (i < 0 || i >= CITIES.length) return Tasks.forException(new IllegalArgumentException("Unknown place " + request.getPlaceId()));
                Object[] c = CITIES[i];
                return Tasks.forResult(new FetchPlaceResponse(new Place(new LatLng((Double) c[1], (Double) c[2]))));
            }
        };
    }
}
