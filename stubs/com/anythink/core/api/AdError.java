// Stand-in for the TopOn (AnyThink) SDK: a failed load.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() { return code; }

    public String getDesc() { return desc; }

    public String getFullErrorInfo() { return code + ": " + desc; }

    /** The request named no placement. */
    public static AdError invalidPlacement() { return new AdError("3001", "placement id is empty"); }
}
