// Stands in for Yandex Mobile Ads' bundled ExoPlayer MediaLoadData (R8 name; not served): a type only.
package com.yandex.mobile.ads.impl;

public class hp0 {
}
