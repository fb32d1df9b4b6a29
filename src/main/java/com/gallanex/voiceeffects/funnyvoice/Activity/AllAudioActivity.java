/*
 * Shows a screen that lists audio, but only once every base permission is granted; if any is
 * missing it shows an error toast and closes. When permitted, onCreate shows a loading dialog that
 * cannot be cancelled and starts a background thread running AudioLoader with this activity, and
 * onDestroy interrupts that thread. Any player held in the adapter's static mediaPlayer field is
 * stopped when the user goes back and whenever the screen resumes. The audio list is a static
 * field, so all instances share it.
 */
package com.gallanex.voiceeffects.funnyvoice.Activity;

import app.permissions.PermissionUtils;
import permission.PermissionList;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanex.voiceeffects.funnyvoice.R;
import com.gallanex.voiceeffects.funnyvoice.ModelClass.AudioModel;
import adapters.AudioListAdapter;
import listeners.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;

public class AllAudioActivity extends BaseActivity {

    /**
     * Set only when permissions pass, so it stays null otherwise and onDestroy checks for that.
     */
    public Thread loadThread;

    public RecyclerView recyclerView;
    public ImageView backButton;
    public Dialog loadingDialog;
    /**
     * Static, so it outlives any one instance of the screen; nothing in this class clears it.
     */
    public static final ArrayList<AudioModel> audioList = new ArrayList<AudioModel>();
    @Override
    public final void goBack() {
        super.goBack();
        // The adapter's player may not exist yet, hence the null check before isPlaying.
        if (AudioListAdapter.mediaPlayer != null && AudioListAdapter.mediaPlayer.isPlaying()) {
            AudioListAdapter.mediaPlayer.stop();
        }
    }
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_all_audio);
        this.recyclerView = findViewById(R.id.audio_list);
        this.backButton = findViewById(R.id.back_button);
        // The loop stops at the first permission that is missing. finish() does not end onCreate,
        // so the flag keeps the loader from starting, while the back button listener below is
        // still attached.
        Iterator<String> it = PermissionList.basePermissions().iterator();
        boolean permitted = true;
        while (it.hasNext()) {
            String permission = it.next();
            if (!PermissionUtils.hasPermission(this, permission)) {
                Toast.makeText(this, R.string.error_no_files, Toast.LENGTH_SHORT).show();
                finish();
                permitted = false;
                break;
            }
        }
        if (permitted) {
            // The dialog is built once and reused. It cannot be cancelled, so the user cannot
            // dismiss it while loading runs.
            if (this.loadingDialog == null) {
                this.loadingDialog = new Dialog(this, R.style.CustomDialogTheme);
                this.loadingDialog.setContentView(R.layout.progress_dialog);
                this.loadingDialog.setCancelable(false);
            }
            if (!this.loadingDialog.isShowing()) {
                this.loadingDialog.show();
            }
            this.loadThread = new Thread(new AudioLoader(this));
            this.loadThread.start();
        }
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllAudioActivity.this.goBack();
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // interrupt only sets the thread's interrupt flag, so the loader stops only if its code
        // checks for it.
        if (this.loadThread != null) {
            this.loadThread.interrupt();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Stops playback left running when the user returns to this screen.
        if (AudioListAdapter.mediaPlayer != null && AudioListAdapter.mediaPlayer.isPlaying()) {
            AudioListAdapter.mediaPlayer.stop();
        }
    }
}
