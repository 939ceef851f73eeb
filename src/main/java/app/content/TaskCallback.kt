/*
 * Wraps one of three deferred actions as a no-argument function, chosen by index: selecting a farm
 * on a DashboardFragment, or one of two calls on an s target. The target and payload are cast on
 * every invoke, so an index paired with the wrong types throws a ClassCastException.
 */
package app.content

import com.caltetro.farmer.model.Farm
import fc.b_2
import fc.c0_2
import fc.s
import fc.y_2
import gc.m_2
import java.io.IOException
import kotlin.jvm.internal.Ref
import fc.b
import fc.c
import fc.d
import gc.i

class TaskCallback(val index:Int,val target: Any,val payload: Any?) : ()->Unit{
    override fun invoke() {execute()}

    // Index 0 acts on the dashboard; the other indexes relay connection listener events.
    private fun execute()= when(index) {
        0 -> (target as DashboardFragment).selectFarm(payload as Farm)
        1 -> runCallback(target as s, payload as Ref.ObjectRef<c0_2>)
        else -> onStream(target as s, payload as y_2)
    }

    private fun runCallback(h: s, o: Ref.ObjectRef<c0_2>)= h.b
        .b(h, o.element)

    private fun onStream(h: s, v: y_2) {
        try {
            h.b.d(v)
        } catch (e: IOException) {
            // The failure is logged at level 4, then v.c is called with PROTOCOL_ERROR. An
            // IOException from that second call is ignored, so none escapes invoke.
            m_2.i(4,"${h.d}Http2Connection.Listener failure for ", e)
            try {
                v.c(b_2.PROTOCOL_ERROR, e)
            } catch (ignored: IOException) {
            }
        }
    }

}
