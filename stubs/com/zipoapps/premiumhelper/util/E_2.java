// Stand-in for PremiumHelper's analytics user properties: no analytics, so nothing is sent.
package com.zipoapps.premiumhelper.util;

public class E_2 {
    public static void a(String name, String value) {
    }
}
