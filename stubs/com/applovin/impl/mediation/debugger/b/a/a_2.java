// Stands in for the AppLovin mediation debugger's ad-unit model (R8 name; not served): a type only.
package com.applovin.impl.mediation.debugger.b.a;

public class a_2 {
}
