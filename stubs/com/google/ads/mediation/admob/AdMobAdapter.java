// Stand-in for Google Mobile Ads: the AdMob network adapter class (named as a key for request extras).
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
