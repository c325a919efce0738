// Stand-in for the Facebook Audience Network SDK's AdError (the ad SDK can't run here).
package com.facebook.ads;

public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
