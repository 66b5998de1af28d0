/*
 * Watches phone call state and forwards each change to one shared StateListener. Two receivers do
 * this: callback, built on TelephonyCallback, and listenr, built on the deprecated
 * PhoneStateListener. Both getters build their object once and only return it; neither registers
 * it, so events arrive only after the caller hands it to TelephonyManager. Both map states the
 * same way and update the same crrState, which is what lets an IDLE that follows OFFHOOK be
 * reported as a hang-up.
 */
package lib.page.core.util

import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi

class PhoneStateUtil() {

    val CALL_OUT_GOING = 1001

    interface StateListener {
        fun onIdle()
        fun onOffHook()
        fun onRinging()
        fun onHangUp()
    }
    companion object {
        var stateListener: StateListener? = null
        var util: PhoneStateUtil? = null
        /**
         * util is created only on the first call and reused after that, but stateListener is
         * replaced on every call. Because the listener lives in the companion, only the most
         * recent listener passed here gets events, whichever instance fires them.
         */
        fun getInstance(listenr: StateListener): PhoneStateUtil {
            if(util==null)
                util = PhoneStateUtil()
            stateListener = listenr
            return util!!
        }
    }

    var phoneStateListener: PhoneStateListener? = null
    var telephonyCallback: TelephonyCallback? = null
    /**
     * Holds the last state seen, so an IDLE that follows OFFHOOK is reported as a hang-up. It
     * starts at CALL_STATE_IDLE.
     */
    var crrState = TelephonyManager.CALL_STATE_IDLE

    /**
     * The callback is built on first read and cached in telephonyCallback, so every later read
     * returns the same object.
     */
    val callback: TelephonyCallback
        get() {
            if(telephonyCallback==null)
                telephonyCallback = @RequiresApi(Build.VERSION_CODES.S)
                object : TelephonyCallback(), TelephonyCallback.CallStateListener {

                    override fun onCallStateChanged(state: Int) {
                        when (state) {
                            TelephonyManager.CALL_STATE_IDLE -> {
                                // An unanswered call goes RINGING then IDLE, so crrState is
                                // RINGING and onIdle fires, not onHangUp. Only OFFHOOK then IDLE
                                // gives onHangUp.
                                if (crrState == TelephonyManager.CALL_STATE_OFFHOOK) {
                                    CLog.d("JDOE_PHONE", "CALL_STATE_IDLE")
                                    stateListener?.onHangUp()
                                } else {
                                    stateListener?.onIdle()
                                }
                                crrState = state
                            }

                            TelephonyManager.CALL_STATE_RINGING -> {
                                stateListener?.onRinging()
                                crrState = state
                            }

                            TelephonyManager.CALL_STATE_OFFHOOK -> {
                                stateListener?.onOffHook()
                                crrState = state
                            }
                        }
                    }
                }
            return telephonyCallback!!
        }
    /**
     * Same state mapping as callback, but for the older PhoneStateListener API. It is cached in
     * phoneStateListener and writes the same crrState.
     */
    val listenr: PhoneStateListener
        get() {
            if(phoneStateListener==null)
                phoneStateListener = @Suppress("DEPRECATION")
                object : PhoneStateListener() {

                    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                        super.onCallStateChanged(state, phoneNumber)
                        when (state) {
                            TelephonyManager.CALL_STATE_IDLE -> {
                                if (crrState == TelephonyManager.CALL_STATE_OFFHOOK) {
                                    stateListener?.onHangUp()
                                } else {
                                    stateListener?.onIdle()
                                }
                                crrState = state
                            }

                            TelephonyManager.CALL_STATE_RINGING -> {
                                stateListener?.onRinging()
                                crrState = state
                            }

                            TelephonyManager.CALL_STATE_OFFHOOK -> {
                                stateListener?.onOffHook()
                                crrState = state
                            }
                        }
                    }
                }
            return phoneStateListener!!
        }
}
