// Stands in for the AppLovin MAX mediation debugger's ad-unit detail screen (the served AppLovin SDK
// versions do not match this code's obfuscated names, so the SDK is not used).
package com.applovin.mediation;

import android.app.Activity;

public class MaxDebuggerAdUnitDetailActivity extends Activity {
}
