// Stand-in for PremiumHelper's premium offering screen (no billing; nothing starts it).
package com.zipoapps.premiumhelper.ui.startlikepro;

import androidx.appcompat.app.AppCompatActivity;

public class StartLikeProActivity extends AppCompatActivity {
    /** Its companion. */
    public static final Object d = new Object();
}
