/*
 * Tests that PhoneStateUtil reports call states through both its TelephonyCallback and its
 * deprecated PhoneStateListener. The Robolectric TelephonyManager shadow pushes states to
 * whichever one is registered. feed collects what the StateListener hears for a sequence of
 * states. An idle that follows off-hook must be reported as a hang-up, and a later idle as idle.
 */
package lib.page.core.util

import android.Manifest
import android.app.Application
import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.telephony.TelephonyManager.CALL_STATE_IDLE
import android.telephony.TelephonyManager.CALL_STATE_OFFHOOK
import android.telephony.TelephonyManager.CALL_STATE_RINGING
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhoneStateUtilTest {
    private val heard = mutableListOf<String>()
    private val listener = object : PhoneStateUtil.StateListener {
        override fun onIdle() { heard += "idle" }
        override fun onOffHook() { heard += "offhook" }
        override fun onRinging() { heard += "ringing" }
        override fun onHangUp() { heard += "hangup" }
    }

    /**
     * Clears heard and applies the states in order, then returns a copy so the next feed cannot
     * change the result.
     */
    private fun feed(telephony: TelephonyManager, vararg states: Int): List<String> {
        heard.clear()
        states.forEach { shadowOf(telephony).setCallState(it) }
        return heard.toList()
    }

    @Test
    fun callbackAndListenerReportCallStatesAndHangUpAfterOffHook() {
        val application: Application = RuntimeEnvironment.getApplication()
        // Granted before registering, because call-state callbacks on Android require
        // READ_PHONE_STATE.
        shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val telephony = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val util = PhoneStateUtil.getInstance(listener)

        // Runnable::run runs callbacks inline, so heard is filled before setCallState returns.
        telephony.registerTelephonyCallback(Runnable::run, util.callback)
        assertEquals(listOf("ringing", "offhook", "hangup", "idle"),
            feed(telephony, CALL_STATE_RINGING, CALL_STATE_OFFHOOK, CALL_STATE_IDLE, CALL_STATE_IDLE))
        // Unregistered so that the second sequence reaches only the listener and is not heard
        // twice.
        telephony.unregisterTelephonyCallback(util.callback)

        @Suppress("DEPRECATION")
        telephony.listen(util.listenr, PhoneStateListener.LISTEN_CALL_STATE)
        // An idle straight after ringing is a missed call, not a hang-up.
        assertEquals(listOf("ringing", "idle", "offhook", "hangup"),
            feed(telephony, CALL_STATE_RINGING, CALL_STATE_IDLE, CALL_STATE_OFFHOOK, CALL_STATE_IDLE))
    }
}
