/*
 * Screen that lists the languages from languageNames, shown by their localized names. Picking one
 * saves its code under "check_language" in the "language_change" preferences. The pick also
 * becomes the default locale and the resources' locale, and the main screen is opened with the
 * activities above it cleared before this screen finishes.
 */
package com.gallanex.voiceeffects.funnyvoice.Language

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.gallanex.voiceeffects.funnyvoice.Activity.MainActivity
import com.gallanex.voiceeffects.funnyvoice.R
import java.util.Locale

/**
 * Lists the languages; a pick is saved as "check_language" in "language_change", applied, and the
 * main screen is opened afresh so its label shows it.
 */
class LanguageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)
        // The map keeps insertion order, so a list position maps straight back to its code.
        val codes = languageNames.keys.toList()
        val list: ListView = findViewById(R.id.language_list)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, codes.map { getString(languageNames.getValue(it)) })
        list.setOnItemClickListener { _, _, position, _ ->
            val code = codes[position]
            // apply writes to disk in the background, and the new value is readable at once in
            // this process.
            getSharedPreferences("language_change", Context.MODE_PRIVATE).edit().putString("check_language", code).apply()
            val locale = Locale(code)
            // Both the JVM default locale and the resource configuration are set, so strings
            // loaded next in this process use the picked language.
            Locale.setDefault(locale)
            val configuration = resources.configuration
            configuration.setLocale(locale)
            @Suppress("DEPRECATION")
            resources.updateConfiguration(configuration, resources.displayMetrics)
            // CLEAR_TOP removes any activities above a MainActivity already in the back stack, so
            // this screen doesn't remain beneath the main screen.
            startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            finish()
        }
    }

    /**
     * Holds the code-to-name map, exposed as a static field to Java through JvmField.
     */
    companion object {
        /** Language code to the string resource of its name. */
        @JvmField
        val languageNames: Map<String, Int> = linkedMapOf(
            "en" to R.string.language_english,
            "es" to R.string.language_spanish,
            "fr" to R.string.language_french,
            "de" to R.string.language_german,
            "pt" to R.string.language_portuguese
        )
    }
}
