// Stands in for the AppLovin SDK core object (R8 name; not served): a type only.
package com.applovin.impl.sdk;

public class o_2 {
}
