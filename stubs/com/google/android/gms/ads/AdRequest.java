// Stand-in for the ad SDK's AdRequest (the SDK is not served by the registries this project
// builds from). It carries nothing: the stand-in ads never fetch anything.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
