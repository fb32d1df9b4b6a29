// Stands in for an AppLovin mediation debugger list-row model (R8 name; not served): a type only.
package com.applovin.impl.mediation.debugger.ui.d;

public class a_2 {
}
