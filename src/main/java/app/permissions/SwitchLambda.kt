/*
 * Bundles unrelated one-argument callbacks into one function type. kind selects how value and
 * target are cast and what gets called, and every path returns Unit. The secondary constructor
 * ignores its owner and fixes kind 5, with the image view as target.
 */
package app.permissions

import E6.m_2
import androidx.core.view.isVisible
import permission.PermissionAction
import com.gallanex.voiceeffects.funnyvoice.Activity.MainActivity
import j6.p_2
import r4.f0_2
import r4.s0_2
import s5.x1_2
import v4.B_2
import v4.n_2
import v4.w_2

class SwitchLambda(
    val target: Any,
    val kind: Int
) : (Any?) -> Any {

    constructor(owner: f0_2, imageView: n_2) : this(imageView, 5)

    override fun invoke(value: Any?): Any {
        when (kind) {
            // Kind 0 ignores value and unwraps target through two PermissionAction layers to reach
            // the callback.
            0 -> {
                (((target as PermissionAction).target as PermissionAction).target as MainActivity.PermissionCallback).invoke()
            }

            1 -> {
                val exceptionParameters = value as T6.a_2

                exceptionParameters.b = p_2.c
                // This early return yields the same Unit as the shared return at the end.
                return Unit
            }

            2 -> {
                // Every listener in a receives the same text, in list order.
                val text = value as String
                (target as a4.a_2).a.forEach { listener ->
                    listener.invoke(text)
                }
            }

            3 -> {
                (target as b7.d_2).l = true
            }

            4 -> {
                (target as r4.l_2).invoke()
            }

            5 -> {
                val scaleType = value as x1_2

                (target as n_2).setImageScale(r4.b_2.T(scaleType))
            }

            6 -> {
                val exception = value as Exception

                (target as m_2).invoke(exception, s0_2.e)
            }

            7 -> {
                // Any Number is accepted and truncated by toInt, so 3.9 gives 3.
                val color = (value as Number).toInt()

                (target as w_2).setHintTextColor(color)
            }

            else -> {
                // Every kind not listed above, including negatives, lands here and needs a Boolean
                // value.
                val visible = value as Boolean

                (target as B_2).divider.isVisible = visible
            }
        }

        return Unit
    }
}
