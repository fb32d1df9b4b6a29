package tmprec;
import com.gallanex.voiceeffects.funnyvoice.Activity.RecordActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
@RunWith(RobolectricTestRunner.class)
public class TmpLottieTest {
  @Test public void t() throws Exception {
    RecordActivity a = Robolectric.buildActivity(RecordActivity.class).setup().get();
    for (int i = 0; i < 50 && a.recordingAnimation.getComposition() == null; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
    System.out.println("COMPOSITION " + a.recordingAnimation.getComposition());
    a.recordingAnimation.playAnimation(); ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
    System.out.println("PROGRESS " + a.recordingAnimation.getProgress() + " " + a.recordingAnimation.isAnimating());
  }
}
