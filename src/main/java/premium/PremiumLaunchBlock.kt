package premium

import com.gallanex.voiceeffects.funnyvoice.Activity.MainActivity
import com.zipoapps.premiumhelper.e_2
import kotlinx.coroutines.CoroutineScope
import screens.ScreenLauncher
import kotlin.coroutines.Continuation

/**
 * The remove-ads row's coroutine: removing ads means premium, so it opens the premium offering.
 */
class PremiumLaunchBlock(
    val premiumHelper: e_2,
    val activity: MainActivity,
    val completion: Continuation<Unit>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        ScreenLauncher.open(activity, "remove_ads", -1)
        return Unit
    }
}
