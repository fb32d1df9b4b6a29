/*
 * Plain JUnit tests of several library rules. They check HttpRequest.buildUrl query encoding, and
 * AutoEventStoreConfig equality and hashing against any EventStoreConfig. They check
 * AutoPersistedEvent against the library's PersistedEvent, AdAdapterFactory's adapter per
 * provider, and the numbering of ListSettings.LoadMode in its switch map. params builds the query
 * maps from alternating keys and values.
 */
package app;

import static org.junit.Assert.*;

import adconfig.AdConfig;
import admob.AdMobAdapter;
import app.ads.AdAdapterFactory;
import app.enummap.SwitchMapHolder;
import app.storage.events.AutoEventStoreConfig;
import app.storage.events.AutoPersistedEvent;
import app.storage.events.EventStoreConfig;
import applovin.AppLovinAdapter;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import errors.UnsupportedAdException;
import http.HttpRequest;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import shared.ListSettings.LoadMode;

public class LibraryRulesTest {
    /**
     * Arguments alternate key then value, and a null value is stored as null.
     */
    private static HashMap<String, String> params(String... kv) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }

    @Test
    public void buildUrlAppendsEncodedQuery() throws Exception {
        // With no parameters the path is returned unchanged.
        assertEquals("/s", HttpRequest.buildUrl("/s", params()));
        // Form encoding turns the space into + and & into %26.
        assertEquals("/s?q=a+b%26c", HttpRequest.buildUrl("/s", params("q", "a b&c")));
        // An existing query gets & before the new pairs, and a null value becomes an empty one.
        // The expected a-then-b order is the HashMap's iteration order.
        assertEquals("/s?x=1&a=&b=2", HttpRequest.buildUrl("/s?x=1", params("a", null, "b", "2")));
        // A trailing & is reused rather than doubled.
        assertEquals("/s?x=1&q=v", HttpRequest.buildUrl("/s?x=1&", params("q", "v")));
    }

    @Test
    public void configEqualsAnyConfigWithSameValuesAndFoldsLongsInHash() {
        // The matching anonymous config below fixes the argument order. It is max storage size,
        // clean-up age, load batch size, critical-section timeout, then max blob size.
        AutoEventStoreConfig config = new AutoEventStoreConfig(10L, 20L, 3, 4, 5);
        assertEquals(20L, config.getEventCleanUpAge());
        assertEquals(3, config.getLoadBatchSize());
        EventStoreConfig other = new EventStoreConfig() {
            public long getMaxStorageSizeInBytes() { return 10L; }
            public int getLoadBatchSize() { return 3; }
            public int getCriticalSectionEnterTimeoutMs() { return 4; }
            public long getEventCleanUpAge() { return 20L; }
            public int getMaxBlobByteSizePerRow() { return 5; }
        };
        // equals compares through the interface getters, so another EventStoreConfig with the same
        // five values is equal.
        assertTrue(config.equals(other));
        // Changing only the last value makes them unequal.
        assertNotEquals(config, new AutoEventStoreConfig(10L, 20L, 3, 4, 6));
        // Equal values give equal hashes.
        assertEquals(config.hashCode(), new AutoEventStoreConfig(10L, 20L, 3, 4, 5).hashCode());
        // A long enters the hash as its high 32 bits XOR its low 32 bits. For (1<<32)|5 that is 1
        // XOR 5 = 4, the same as 4L. So the hashes match while equals still tells the two apart.
        AutoEventStoreConfig folded = new AutoEventStoreConfig((1L << 32) | 5, 20L, 3, 4, 5);
        assertNotEquals(folded, new AutoEventStoreConfig(4L, 20L, 3, 4, 5));
        assertEquals(folded.hashCode(), new AutoEventStoreConfig(4L, 20L, 3, 4, 5).hashCode());
    }

    @Test
    public void persistedEventMatchesLibraryValueAndRejectsNulls() {
        // The hash has to equal that of the library's own PersistedEvent.create with the same id,
        // context and event.
        TransportContext context = TransportContext.builder().setBackendName("cct").setPriority(Priority.DEFAULT).build();
        EventInternal event = EventInternal.builder().setTransportName("t").setEventMillis(1).setUptimeMillis(2)
                .setEncodedPayload(new EncodedPayload(Encoding.of("json"), new byte[] {1})).build();
        AutoPersistedEvent persisted = new AutoPersistedEvent(7L, context, event);
        assertEquals(PersistedEvent.create(7L, context, event).hashCode(), persisted.hashCode());
        assertEquals(persisted, new AutoPersistedEvent(7L, context, event));
        // The id takes part in equality, so 7 and 8 differ.
        assertNotEquals(persisted, new AutoPersistedEvent(8L, context, event));
        // A null context or null event makes the constructor throw NullPointerException.
        assertThrows(NullPointerException.class, () -> new AutoPersistedEvent(7L, null, event));
        assertThrows(NullPointerException.class, () -> new AutoPersistedEvent(7L, context, null));
    }

    @Test
    public void adAdapterPerProvider() {
        // ADMOB and APPLOVIN each map to their own adapter. YANDEX has none, and the factory
        // throws UnsupportedAdException.
        assertTrue(AdAdapterFactory.createAdAdapter(config(AdConfig.AdProvider.ADMOB)) instanceof AdMobAdapter);
        assertTrue(AdAdapterFactory.createAdAdapter(config(AdConfig.AdProvider.APPLOVIN)) instanceof AppLovinAdapter);
        assertThrows(UnsupportedAdException.class,
                () -> AdAdapterFactory.createAdAdapter(config(AdConfig.AdProvider.YANDEX)));
    }

    /**
     * Builds an AdConfig whose only entry is the provider under AD_PROVIDER.
     */
    private static AdConfig config(AdConfig.AdProvider provider) {
        return new AdConfig(Map.of(AdConfig.AD_PROVIDER, provider));
    }

    @Test
    public void switchMapNumbersEachLoadMode() {
        // The map has one slot per LoadMode constant, indexed by ordinal. DEFAULT is numbered 1
        // and PAGING 2.
        int[] map = SwitchMapHolder.$SwitchMap$shared$ListSettings$LoadMode;
        assertEquals(LoadMode.values().length, map.length);
        assertEquals(1, map[LoadMode.DEFAULT.ordinal()]);
        assertEquals(2, map[LoadMode.PAGING.ordinal()]);
    }
}
