// Stand-in for the ad SDK's ad request (the ad SDK can't run here): an empty request made by its builder.
package unnamed;

public class AdRequest {
    public static class AdRequestBuilder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
