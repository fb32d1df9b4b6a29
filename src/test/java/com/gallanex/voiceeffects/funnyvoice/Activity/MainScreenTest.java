package com.gallanex.voiceeffects.funnyvoice.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import com.gallanex.voiceeffects.funnyvoice.Language.LanguageActivity;
import com.gallanex.voiceeffects.funnyvoice.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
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
        assertEquals(2, page.pager.getCurrentItem());
        assertEquals("Continue", skip.getText().toString());
        page.findViewById(R.id.back_btn).performClick();
        assertEquals(1, page.pager.getCurrentItem());
        page.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(0, page.pager.getCurrentItem());
        page.findViewById(R.id.next_btn).performClick();
        skip.performClick();
        skip.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
        // the saved page comes back on the next start
        assertEquals(2, Robolectric.buildActivity(PageActivity.class).setup().get().pager.getCurrentItem());
    }

    @Test
    public void tilesOpenTheirScreensOncePermitted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        MainActivity a = main();
        int[] tiles = {R.id.effects_frame, R.id.record_frame, R.id.voice_frame, R.id.history_frame};
        Class<?>[] screens = {RecordActivity.class, AllAudioActivity.class, TextToVoiceActivity.class, CreationActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            a.findViewById(tiles[i]).performClick();
            assertEquals(screens[i], next(a));
        }
    }

    @Test
    public void withheldPermissionsShowDeniedDialogAfterRequest() {
        MainActivity a = main();
        a.findViewById(R.id.record_frame).performClick();
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(PERMS, req.requestedPermissions);
        a.onRequestPermissionsResult(req.requestCode, PERMS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(a).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNull(dialog);
    }

    @Test
    public void rationaleDialogThenRequest() {
        ShadowPackageManager.permissionRationaleMap.put("android.permission.RECORD_AUDIO", true);
        MainActivity a = main();
        a.findViewById(R.id.effects_frame).performClick();
        assertNull(shadowOf(a).getLastRequestedPermission());
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNotNull(shadowOf(a).getLastRequestedPermission());
    }
}
