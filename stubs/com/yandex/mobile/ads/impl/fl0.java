// Stands in for Yandex Mobile Ads' bundled ExoPlayer LoadEventInfo (R8 name; not served): a type only.
package com.yandex.mobile.ads.impl;

public class fl0 {
}
