// Stand-in for the ad SDK's ad request: carries nothing, as no ad service is asked.
package com.google.ads;

public class AdRequest {
}
