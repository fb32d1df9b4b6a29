package adapters;

/**
 * An ad network's adapter, as chosen by app.ads.AdAdapterFactory. The app shows no ads, so it has
 * no members yet.
 */
public interface AdAdapter {
}
