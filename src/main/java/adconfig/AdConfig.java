package adconfig;

import java.util.Map;

/**
 * Ad settings, read by typed key.
 */
public final class AdConfig {
    /** Ad networks a config can name. */
    public enum AdProvider { ADMOB, APPLOVIN, YANDEX }

    /** A setting's name, typed by its value. */
    public static final class Key<T> {
        public final String name;

        public Key(String name) {
            this.name = name;
        }
    }

    public static final Key<AdProvider> AD_PROVIDER = new Key<>("ad_provider");

    private final Map<Key<?>, Object> values;

    public AdConfig(Map<Key<?>, Object> values) {
        this.values = values;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Key<T> key) {
        return (T) values.get(key);
    }
}
