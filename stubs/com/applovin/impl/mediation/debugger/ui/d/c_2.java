// Stands in for an AppLovin mediation debugger list row (R8 name; not served): a type only.
package com.applovin.impl.mediation.debugger.ui.d;

public class c_2 {
}
