package listeners;

import android.os.Bundle;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base screen. The back key and the screens' back buttons run one chain of hooks:
 * onBackButtonClick() -> handleBackPress() -> goBack() -> handleBackPressed() -> finish().
 * A screen overrides the one link it needs.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPress();
            }
        });
    }

    public void onBackButtonClick() {
        handleBackPress();
    }

    public void handleBackPress() {
        goBack();
    }

    public void goBack() {
        handleBackPressed();
    }

    public void handleBackPressed() {
        finish();
    }
}
