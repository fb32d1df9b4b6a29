/*
 * Drives the main screen with its navigation drawer. onCreate builds the permission requester from
 * the base permissions plus RECORD_AUDIO, binds every view and attaches the click listeners.
 * onResume closes the drawer and shows or hides the premium and remove-ads rows from the state
 * returned by e_2.a_2.a(). Back handling chooses between a rate dialog and z.i. ensurePermissions
 * runs a callback only after every requested permission is granted. It reads permissionsRequester,
 * so it must not run before onCreate.
 */
package com.gallanex.voiceeffects.funnyvoice.Activity

import J5.w_2

import actions.ClickAction
import actions.ViewAction

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.navigation.NavigationView
import com.gallanex.voiceeffects.funnyvoice.Language.LanguageActivity
import com.gallanex.voiceeffects.funnyvoice.R
import com.zipoapps.permissions.MultiplePermissionsRequester
import com.zipoapps.premiumhelper.ui.rate.h_2

import app.permissions.PermissionRationaleDialogLambda
import app.permissions.PermissionResultDialogLambda
import app.permissions.PermissionUtils
import app.permissions.SwitchLambda

import listeners.BaseActivity
import listeners.MainActionListener
import listeners.MainClickListener
import listeners.MainDrawerListener
import listeners.MainLinkListener
import listeners.MainMenuListener
import listeners.MainOptionListener

import permission.PermissionAction
import permission.PermissionList
import permission.RationaleAction
import permission.ResultAction

open class MainActivity : BaseActivity() {
    /**
     * The view fields stay null until onCreate binds them. onCreate and onResume dereference them
     * with !!, so onCreate must run first.
     */
    var voiceFrame: FrameLayout? = null
    var effectsFrame: FrameLayout? = null
    var recordFrame: FrameLayout? = null
    var historyFrame: FrameLayout? = null
    var logoImage: ImageView? = null
    @JvmField
    var drawerLayout: DrawerLayout? = null
    var navigationView: NavigationView? = null
    var toolbar: Toolbar? = null
    var menuIcon: ImageView? = null
    var languageRow: RelativeLayout? = null
    var rateRow: RelativeLayout? = null
    var shareRow: RelativeLayout? = null
    var privacyRow: RelativeLayout? = null
    var premiumRow: RelativeLayout? = null
    var feedbackRow: RelativeLayout? = null
    var supportRow: RelativeLayout? = null
    var removeAdsRow: RelativeLayout? = null
    var versionText: TextView? = null
    var languageText: TextView? = null
    var premiumText: TextView? = null
    var premiumDivider: View? = null
    var removeAdsDivider: View? = null
    /**
     * Set in onCreate. Reading it earlier, for example through ensurePermissions, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var permissionsRequester: MultiplePermissionsRequester

    /**
     * When config flag C is off, or the rate mode rules the dialog out, z.i(this) decides the
     * outcome. The default back behaviour runs only if z.i(this) returns true. When the rate
     * dialog is shown, super is not called on this path, and w_2 is handed the activity and the
     * instance.
     */
    final override fun handleBackPressed() {
        val premiumHelperInstance = com.zipoapps.premiumhelper.e_2.a_2.a()
        val setting = premiumHelperInstance.o
        val config = setting.a
        var startExitActivity = false
        val showRate = if (config.i(L5.b_2.C)) {
            val rateMode: h_2.b_2 = config.h(L5.b_2.w)
            when (rateMode) {
                // A missing rate_intent falls back to "", which never equals "positive", so no
                // dialog is shown.
                h_2.b_2.VALIDATE_INTENT -> L5.a_2.a_3.a(setting.b, "rate_intent", "") == "positive"
                h_2.b_2.ALL -> true
                h_2.b_2.NONE -> false
            }
        } else {
            false
        }
        if (showRate) {
            h_2.d(this, w_2(this, premiumHelperInstance))
        } else {
            startExitActivity = premiumHelperInstance.z.i(this)
        }
        if (startExitActivity) {
            super.handleBackPressed()
        }

    }

    /**
     * The callback runs at once only if every entry in requester.e is granted. The first entry
     * that fails starts a request and returns, and the callback is then handed to the permission
     * actions instead.
     */
    fun ensurePermissions(callback: PermissionCallback) {
        val requester = this.permissionsRequester
        val requestedPermissions = requester.e
        for (permission in requestedPermissions) {
            if (!PermissionUtils.hasPermission(requester.c, permission)) {
                // All three handlers are set before i() starts the request. A later call replaces
                // the handlers left by an earlier one.
                requester.f = SwitchLambda(
                    PermissionAction(PermissionAction(callback, 9), 0), 0
                )
                requester.g = PermissionRationaleDialogLambda(
                    RationaleAction(0, this, requester))
                requester.h = PermissionResultDialogLambda(
                    ResultAction(this))
                requester.i()
                return
            }
        }
        callback.invoke()
    }

    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Appends RECORD_AUDIO to the base list, so ensurePermissions checks both.
        val permissions = PermissionList.basePermissions()
        permissions.add("android.permission.RECORD_AUDIO")
        this.permissionsRequester = MultiplePermissionsRequester(this, permissions.toTypedArray())
        recordFrame = findViewById(R.id.record_frame)
        effectsFrame = findViewById(R.id.effects_frame)
        voiceFrame = findViewById(R.id.voice_frame)
        logoImage = findViewById(R.id.logo_img)
        toolbar = findViewById(R.id.toolbar)
        menuIcon = findViewById(R.id.menu_icon)
        drawerLayout = findViewById(R.id.drawerLayout)
        navigationView = findViewById(R.id.navigationView)
        historyFrame = findViewById(R.id.history_frame)
        versionText = findViewById(R.id.txtVersion)
        languageText = findViewById(R.id.txtLanguage)
        languageRow = findViewById(R.id.layoutLanguage)
        rateRow = findViewById(R.id.layoutRate)
        shareRow = findViewById(R.id.layoutShare)
        privacyRow = findViewById(R.id.layoutPrivacy)
        feedbackRow = findViewById(R.id.layoutFeedback)
        supportRow = findViewById(R.id.layoutSupport)
        premiumText = findViewById(R.id.premium_text)
        premiumRow = findViewById(R.id.layout_premium)
        removeAdsRow = findViewById(R.id.layout_removeADs)
        premiumDivider = findViewById(R.id.view_premium)
        removeAdsDivider = findViewById(R.id.view_removeADs)
        val sharedPreferencesLanguage =
            this.getSharedPreferences("language_change", Context.MODE_PRIVATE)
        // Falls back to "en" when no language was saved. A code missing from languageNames leaves
        // the text as the layout set it.
        val language = sharedPreferencesLanguage.getString("check_language", "en")
        LanguageActivity.languageNames[language]?.let { languageText!!.setText(this.getString(it)) }
        this.setSupportActionBar(toolbar)

        val drawerToggle = ActionBarDrawerToggle(this, drawerLayout!!, toolbar, 0, 0)
        val actionBar = supportActionBar
        val color = this.getResources().getColor(R.color.toolbar_color)
        actionBar!!.setBackgroundDrawable(ColorDrawable(color))

        // register the toggle with the drawer and sync its indicator with the drawer state
        drawerLayout!!.addDrawerListener(drawerToggle)
        // The stock indicator is turned off. The toolbar shows ic_drawer_menu and its tap goes to
        // MainClickListener.
        drawerToggle.isDrawerIndicatorEnabled = false
        drawerToggle.syncState()
        drawerToggle.toolbarNavigationClickListener = MainClickListener(this)
        drawerToggle.setHomeAsUpIndicator(R.drawable.ic_drawer_menu)

        var pInfo: PackageInfo? = null
        navigationView!!.setItemIconTintList(null)
        // Each listener class takes an int that selects its action. The same class with different
        // numbers serves different rows.
        menuIcon!!.setOnClickListener(MainOptionListener(this, 0))
        languageRow!!.setOnClickListener(MainOptionListener(this, 1))
        privacyRow!!.setOnClickListener(MainLinkListener(this, 1))
        rateRow!!.setOnClickListener(MainActionListener(this, 1))
        shareRow!!.setOnClickListener(MainDrawerListener(this, 2))
        feedbackRow!!.setOnClickListener( MainMenuListener(this, 2))
        supportRow!!.setOnClickListener(MainLinkListener(this, 0))
        removeAdsRow!!.setOnClickListener(MainActionListener(this, 0))
        premiumRow!!.setOnClickListener(MainDrawerListener(this, 0))

        // Looks up this app's own package. On NameNotFoundException the trace is printed and pInfo
        // stays null, and pInfo!! below then throws a NullPointerException.
        try {
            pInfo = this.getPackageManager().getPackageInfo(this.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        val version = pInfo!!.versionName

        // The template turns a null versionName into the text "null".
        versionText!!.setText("$version")
        effectsFrame!!.setOnClickListener( MainMenuListener(this, 0))
        recordFrame!!.setOnClickListener(MainDrawerListener(this, 1))
        logoImage!!.setOnClickListener(MainMenuListener(this, 1))
        voiceFrame!!.setOnClickListener( ClickAction(this, 1))
        historyFrame!!.setOnClickListener( ViewAction(this, 4))
    }

    public final override fun onResume() {
        // The drawer is closed on every resume, so returning from a drawer action shows the screen
        // with the drawer shut.
        drawerLayout!!.closeDrawer(GravityCompat.START)
        super.onResume()
        // h.j() gives the premium state and h() gives whether remove-ads shows. Premium hides the
        // menu icon, the premium row and its divider, and switches the text to premium_active. The
        // remove-ads row and its divider are both visible exactly when h() is true.
        val isPremium = com.zipoapps.premiumhelper.e_2.a_2.a().h.j()
        val showRemoveAds = com.zipoapps.premiumhelper.e_2.a_2.a().h()

        menuIcon!!.visibility = if (isPremium) View.GONE else View.VISIBLE
        premiumRow!!.visibility = if (isPremium) View.GONE else View.VISIBLE
        premiumDivider!!.visibility = if (isPremium) View.GONE else View.VISIBLE
        premiumText!!.setText(if (isPremium) R.string.premium_active else R.string.premium_get)
        removeAdsRow!!.visibility = if (showRemoveAds) View.VISIBLE else View.GONE
        removeAdsDivider!!.visibility = if (!showRemoveAds) View.GONE else View.VISIBLE
    }

    /**
     * A single-method callback that ensurePermissions runs either at once or after the request
     * flow.
     */
    interface PermissionCallback {
        operator fun invoke()
    }
}
