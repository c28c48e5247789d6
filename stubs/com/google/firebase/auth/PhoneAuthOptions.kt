// Stand-in for Firebase Authentication (see FirebaseAuth.kt): what verifyPhoneNumber needs.
package com.google.firebase.auth

import android.app.Activity
import java.util.concurrent.TimeUnit

class PhoneAuthOptions private constructor(
    internal val phoneNumber: String,
    internal val callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks
) {
    class Builder internal constructor() {
        private var phoneNumber = ""
        private var callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks? = null

        fun setPhoneNumber(phoneNumber: String) = apply { this.phoneNumber = phoneNumber }

        /**
         * The timeout is ignored here. Firebase uses it to limit how long automatic code retrieval
         * waits.
         */
        fun setTimeout(timeout: Long, unit: TimeUnit) = this

        fun setActivity(activity: Activity) = this

        fun setCallbacks(callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks) = apply { this.callbacks = callbacks }

        fun build() = PhoneAuthOptions(phoneNumber, callbacks!!)
    }

    companion object {
        @JvmStatic
        fun newBuilder(auth: FirebaseAuth) = Builder()
    }
}
