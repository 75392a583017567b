// Stand-in for the Mintegral SDK: the native ad's campaign (no fields are read).
package com.mbridge.msdk.out;

public class Campaign {
}
