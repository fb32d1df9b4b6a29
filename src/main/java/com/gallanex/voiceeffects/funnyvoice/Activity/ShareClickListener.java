/*
 * Click handler that shares the current audio file through the system chooser. The file is first
 * passed to the media scanner, and the send intent is built only in the scan callback, because the
 * stream it attaches is the content URI the scan returns. Unlike the ringtone and notification
 * handlers, it makes no permission check.
 */
package com.gallanex.voiceeffects.funnyvoice.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;

import com.gallanex.voiceeffects.funnyvoice.R;

public final class ShareClickListener implements View.OnClickListener {

    public final Play_Audio_Activity activity;

    public ShareClickListener(Play_Audio_Activity play_Audio_Activity) {
        this.activity = play_Audio_Activity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public final void onClick(View view) {
        MediaScannerConnection.scanFile(activity, new String[]{activity.audioPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public final void onScanCompleted(String path, Uri uri) {
                Intent intent = new Intent("android.intent.action.SEND");
                // A wildcard audio type lets any app that accepts audio appear in the chooser.
                intent.setType("audio/*");
                intent.putExtra("android.intent.extra.SUBJECT", "Voice Changer");
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                com.zipoapps.premiumhelper.e_2.a_2.a().g();
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));
            }
        });
    }
}
