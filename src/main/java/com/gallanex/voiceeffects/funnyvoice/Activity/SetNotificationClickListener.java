package com.gallanex.voiceeffects.funnyvoice.Activity;

import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public final class SetNotificationClickListener implements View.OnClickListener {

    public final Play_Audio_Activity activity;

    public SetNotificationClickListener(Play_Audio_Activity play_Audio_Activity) {
        this.activity = play_Audio_Activity;
    }

    @Override
    public final void onClick(View view) {
        Play_Audio_Activity play_Audio_Activity = activity;
        // If permission is missing, the grant screen opens and nothing is set; the user has to tap
        // again.
        if (play_Audio_Activity.checkWriteSettingsPermission()) {
            MediaScannerConnection.scanFile(play_Audio_Activity, new String[]{play_Audio_Activity.audioPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public final void onScanCompleted(String str, Uri uri) {
                    // 2 is RingtoneManager.TYPE_NOTIFICATION. The URI comes from the scan of the
                    // file.
                    RingtoneManager.setActualDefaultRingtoneUri(activity, 2, uri);
                }
            });
            // Shown right away, before the asynchronous scan and assignment have finished.
            Toast.makeText(play_Audio_Activity, play_Audio_Activity.getString(2131886422), 0).show();
        }
    }
}
