/*
 * Wraps JSONAssert's compareJSON: each compare call checks an actual object against an expected
 * one under the fixed mode and keeps only the pass flag.
 */
package jsoncompare;

import org.json.JSONException;
import org.json.JSONObject;
import org.skyscreamer.jsonassert.JSONCompare;
import org.skyscreamer.jsonassert.JSONCompareMode;

/** Compares two JSON objects under a JSONAssert mode. */
public final class JsonComparator {
    public final JSONCompareMode mode;

    public JsonComparator(JSONCompareMode mode) {
        this.mode = mode;
    }

    public Result compare(JSONObject expected, JSONObject actual) throws JSONException {
        // The failure messages in the JSONAssert result are dropped.
        return new Result(JSONCompare.compareJSON(expected, actual, mode).passed());
    }

    public static final class Result {
        public final boolean passed;

        Result(boolean passed) {
            this.passed = passed;
        }
    }
}
