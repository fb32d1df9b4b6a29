// Stands in for Yandex Mobile Ads' bundled ExoPlayer CacheWriter (R8 name; the SDK is not served).
package com.yandex.mobile.ads.impl;

public class oj {
    /** ProgressListener. */
    public interface a_2 {
        void a(long requestLength, long bytesCached, long newBytesCached);
    }
}
