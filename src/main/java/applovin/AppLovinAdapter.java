package applovin;

import adapters.AdAdapter;

/**
 * Adapter for the AppLovin network.
 */
public class AppLovinAdapter implements AdAdapter {
}
