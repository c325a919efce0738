// Stand-in for the Facebook Audience Network SDK's Ad type (the ad SDK can't run here).
package com.facebook.ads;

/**
 * Empty here; the SDK's Ad declares methods such as destroy().
 */
public interface Ad {
}
