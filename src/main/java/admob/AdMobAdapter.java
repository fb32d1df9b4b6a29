package admob;

import adapters.AdAdapter;

/**
 * Adapter for the AdMob network.
 */
public class AdMobAdapter implements AdAdapter {
}
