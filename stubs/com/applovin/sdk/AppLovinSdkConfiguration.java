// Stand-in for AppLovin MAX: the configuration handed to the init listener.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
