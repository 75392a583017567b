// Stand-in for Google Mobile Ads: the screen a full-screen ad shows on (the placeholder "Ad" screen).
package com.google.android.gms.ads;

import standin.AdScreen;

public class AdActivity extends AdScreen {
}
