// Stands in for Vungle's Placement model (R8 name; not served).
package J3;

public class j_2 {
    private final String type;

    public j_2(String type) {
        this.type = type;
    }

    public boolean isInterstitial() {
        return "interstitial".equals(type);
    }

    public boolean isAppOpen() {
        return "appopen".equals(type);
    }
}
