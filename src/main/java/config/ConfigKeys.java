package config;

import L5.b_2;

/**
 * Configuration keys of the drawer's links; their values ship as string resources of the same names.
 */
public final class ConfigKeys {
    public static final b_2.Param<String> PRIVACY_URL = b_2.z;
    public static final b_2.Param<String> TERMS_URL = new b_2.Param<>("terms_url", "");
}
