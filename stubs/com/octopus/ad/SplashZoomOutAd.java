// Stand-in for the Octopus ad SDK's loaded splash handle (com.octopus.ad, not served).
package com.octopus.ad;

public class SplashZoomOutAd {
}
