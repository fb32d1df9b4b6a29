/*
 * Click handler on the playback screen that sets the current audio file as the default ringtone.
 * Without the write-settings right it does nothing beyond what checkWriteSettingsPermission does;
 * with it, the file is scanned and the URI the scanner returns becomes the ringtone.
 */
package com.gallanex.voiceeffects.funnyvoice.Activity;

import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.gallanex.voiceeffects.funnyvoice.R;

public final class SetRingtoneClickListener implements View.OnClickListener {

    public final Play_Audio_Activity activity;

    public SetRingtoneClickListener(Play_Audio_Activity play_Audio_Activity) {
        this.activity = play_Audio_Activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.checkWriteSettingsPermission()) {
            MediaScannerConnection.scanFile(activity, new String[]{activity.audioPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public final void onScanCompleted(String path, Uri uri) {
                    // The URI comes from the scan of the file.
                    RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, uri);
                }
            });
            // Shown right after the scan is requested, before the callback has set the ringtone.
            Toast.makeText(activity, activity.getString(R.string.ringtone_set), Toast.LENGTH_SHORT).show();
        }
    }
}
