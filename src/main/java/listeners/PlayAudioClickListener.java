/*
 * Forwards any click, whatever the view, to Play_Audio_Activity.onBackButtonClick, so this control
 * shares that method's handling.
 */
package listeners;

import android.view.View;

import com.gallanex.voiceeffects.funnyvoice.Activity.Play_Audio_Activity;

public final class PlayAudioClickListener implements View.OnClickListener {
  public final Play_Audio_Activity activity;

  public PlayAudioClickListener(Play_Audio_Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    this.activity.onBackButtonClick();
  }
}
