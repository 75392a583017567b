// Stand-in for Meta Audience Network: initialization result types.
package com.facebook.ads;

public class AudienceNetworkAds {
    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        boolean isSuccess();

        String getMessage();
    }
}
