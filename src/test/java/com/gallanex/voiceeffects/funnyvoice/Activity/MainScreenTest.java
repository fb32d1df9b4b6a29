/*
 * Robolectric tests for the intro pager, the home screen's four tiles and their audio and
 * microphone permission flow, the side drawer and toolbar, the premium state and the language
 * picker. main builds a fresh MainActivity, and next turns the next started intent's component
 * back into a class. Permission tests drive the request flow by hand: they read the recorded
 * request, discard the system screen it started, and pass a result to onRequestPermissionsResult.
 * dialog and tap reach the latest AppCompat dialog and press one of its buttons, then idle the
 * main looper so its handler runs.
 */
package com.gallanex.voiceeffects.funnyvoice.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import com.gallanex.voiceeffects.funnyvoice.Language.LanguageActivity;
import com.gallanex.voiceeffects.funnyvoice.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The record and effects tiles ask for both permissions together, in this order. The
     * denied-dialog test checks the requested array against this one.
     */
    private static final String[] PERMS = {"android.permission.READ_MEDIA_AUDIO", "android.permission.RECORD_AUDIO"};

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Class<?> next(Activity a) throws Exception {
        return Class.forName(shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void introPagesForwardAndBackThenOpensMain() {
        PageActivity page = Robolectric.buildActivity(PageActivity.class).setup().get();
        TextView skip = page.findViewById(R.id.skip_btn);
        page.findViewById(R.id.next_btn).performClick();
        page.findViewById(R.id.next_btn).performClick();
        // Two taps on next reach page 2, where the skip button reads Continue.
        assertEquals(2, page.pager.getCurrentItem());
        assertEquals("Continue", skip.getText().toString());
        page.findViewById(R.id.back_btn).performClick();
        assertEquals(1, page.pager.getCurrentItem());
        // System back also steps one page back instead of leaving.
        page.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(0, page.pager.getCurrentItem());
        page.findViewById(R.id.next_btn).performClick();
        skip.performClick();
        // After two skip taps from page 1, MainActivity has started and the intro is finishing.
        skip.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
        // the saved page comes back on the next start
        assertEquals(2, Robolectric.buildActivity(PageActivity.class).setup().get().pager.getCurrentItem());
    }

    @Test
    public void tilesOpenTheirScreensOncePermitted() throws Exception {
        // With both permissions granted up front, each tile opens its screen without a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        MainActivity a = main();
        int[] tiles = {R.id.effects_frame, R.id.record_frame, R.id.voice_frame, R.id.history_frame};
        // Paired by index: effects_frame leads to RecordActivity, record_frame to
        // AllAudioActivity, voice_frame to TextToVoiceActivity and history_frame to
        // CreationActivity.
        Class<?>[] screens = {RecordActivity.class, AllAudioActivity.class, TextToVoiceActivity.class, CreationActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            a.findViewById(tiles[i]).performClick();
            assertEquals(screens[i], next(a));
        }
    }

    private static androidx.appcompat.app.AlertDialog dialog() {
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void tap(androidx.appcompat.app.AlertDialog d, int button) {
        d.getButton(button).performClick();
        // Idling runs the work the button click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withheldPermissionsShowDeniedDialogThatOpensSettings() {
        MainActivity a = main();
        a.findViewById(R.id.record_frame).performClick();
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(PERMS, req.requestedPermissions);
        shadowOf(a).getNextStartedActivity(); // the system's request screen
        // Audio read denied and recording granted: one denial among the two results is enough to
        // show the denied dialog.
        a.onRequestPermissionsResult(req.requestCode, PERMS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertTrue(dialog().isShowing());
        // The positive button opens this app's details page in system settings.
        tap(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void rationaleDialogThenRequestThenGranted() throws Exception {
        MainActivity a = main();
        // With a rationale due for RECORD_AUDIO, the tile first shows an explaining dialog and
        // requests nothing until it is accepted.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO", true);
        a.findViewById(R.id.effects_frame).performClick();
        assertNull(shadowOf(a).getLastRequestedPermission());
        tap(dialog(), DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        shadowOf(a).getNextStartedActivity();
        a.onRequestPermissionsResult(req.requestCode, PERMS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Once both permissions are granted, the screen of the tile that asked opens,
        // RecordActivity for effects_frame.
        assertEquals(RecordActivity.class, next(a));
    }

    @Test
    public void drawerRowsAndToolbarDoTheirParts() throws Exception {
        MainActivity a = main();
        ShadowActivity sa = shadowOf(a);
        // A one-element array lets the anonymous listener record the latest drawer state.
        int[] state = {0};
        a.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override public void onDrawerStateChanged(int s) { state[0] = s; }
        });
        for (int i = 0; i < a.getToolbar().getChildCount(); i++) // the navigation (menu) button
            if (a.getToolbar().getChildAt(i) instanceof ImageButton) a.getToolbar().getChildAt(i).performClick();
        assertEquals(DrawerLayout.STATE_SETTLING, state[0]); // sliding open
        a.findViewById(R.id.layoutLanguage).performClick();
        assertEquals(LanguageActivity.class, next(a));
        a.findViewById(R.id.layoutPrivacy).performClick();
        // Privacy, feedback and support rows are checked only by the data of the intent they
        // start.
        assertEquals("https://example.com/privacy", sa.getNextStartedActivity().getDataString());
        a.findViewById(R.id.layoutFeedback).performClick();
        assertEquals("https://example.com/terms", sa.getNextStartedActivity().getDataString());
        a.findViewById(R.id.layoutShare).performClick();
        // Share starts a chooser; the wrapped intent must be ACTION_SEND.
        Intent share = sa.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        a.findViewById(R.id.layoutSupport).performClick();
        assertEquals("mailto:support@example.com", sa.getNextStartedActivity().getDataString());
        a.findViewById(R.id.layout_premium).performClick();
        // Premium is not on offer here, so that row only shows a toast, and the remove-ads row is
        // hidden.
        assertEquals(a.getString(R.string.premium_unavailable), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.layout_removeADs).getVisibility());
        assertEquals("1.0", ((TextView) a.findViewById(R.id.txtVersion)).getText().toString());
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void premiumHidesOfferOnResume() {
        // The premium flag lives in a static object, so it is set before the screen is built and
        // reset to false afterwards, leaving later tests with a non-premium state.
        com.zipoapps.premiumhelper.e_2.a_2.a().h.premium = true;
        MainActivity a = main();
        assertEquals(View.GONE, a.getMenuIcon().getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout_premium).getVisibility());
        assertEquals(a.getString(R.string.premium_active), a.getPremiumText().getText().toString());
        com.zipoapps.premiumhelper.e_2.a_2.a().h.premium = false;
    }

    @Test
    public void languageChoiceChangesMainLabel() {
        LanguageActivity l = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        ListView list = l.findViewById(R.id.language_list);
        // Position 1 picks Spanish. The choice is kept, so a newly built MainActivity shows
        // Español.
        list.performItemClick(null, 1, 1);
        assertTrue(l.isFinishing());
        assertEquals("Español", ((TextView) main().findViewById(R.id.txtLanguage)).getText().toString());
    }
}
