// Stand-in for PremiumHelper's "show interstitial" action: there are no ads, so nothing is shown.
package E6;

public class n_2 implements Runnable {
    public n_2(com.zipoapps.premiumhelper.e_2 premiumHelper, int kind) {
    }

    @Override
    public void run() {
    }
}
