package app.ads;

import errors.UnsupportedAdException;

import adapters.AdAdapter;

import admob.AdMobAdapter;

import applovin.AppLovinAdapter;

import adconfig.AdConfig;

public final class AdAdapterFactory {

    /**
     * Returns a new {@link AdAdapter} based on the given {@link AdConfig}.
     *
     * @param config The ad configuration
     * @return The ad adapter
     */
    public static AdAdapter createAdAdapter(AdConfig config) {
        // Every call builds a new adapter; any provider other than ADMOB or APPLOVIN throws
        // UnsupportedAdException.
        return switch (config.get(AdConfig.AD_PROVIDER)) {
            case ADMOB -> new AdMobAdapter();
            case APPLOVIN -> new AppLovinAdapter();
            default -> throw new UnsupportedAdException();
        };
    }

}
