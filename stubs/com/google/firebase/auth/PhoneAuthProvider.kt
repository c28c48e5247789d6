// Stand-in for Firebase Authentication (see FirebaseAuth.kt): sends a six-digit code to a number
// by writing it to the log with tag "SMS".
package com.google.firebase.auth

import android.util.Log
import com.google.firebase.FirebaseException
import java.security.SecureRandom
import java.util.UUID

class PhoneAuthProvider private constructor() {

    abstract class OnVerificationStateChangedCallbacks {
        abstract fun onVerificationCompleted(credential: PhoneAuthCredential)

        abstract fun onVerificationFailed(exception: FirebaseException)

        open fun onCodeSent(verificationId: String, token: ForceResendingToken) {}
    }

    class ForceResendingToken internal constructor()

    companion object {
        private val random = SecureRandom()

        // A number in international form: "+" and 8 to 15 digits.
        @JvmStatic
        fun verifyPhoneNumber(options: PhoneAuthOptions) {
            if (!Regex("\\+\\d{8,15}").matches(options.phoneNumber)) {
                options.callbacks.onVerificationFailed(FirebaseException("The format of the phone number provided is incorrect."))
                return
            }
            val code = String.format("%06d", random.nextInt(1_000_000))
            val verificationId = UUID.randomUUID().toString()
            FirebaseAuth.getInstance().sentCodes[verificationId] = options.phoneNumber to code
            Log.i("SMS", "To ${options.phoneNumber}: your verification code is $code")
            // onCodeSent runs before verifyPhoneNumber returns, unlike Firebase, which reports
            // asynchronously. onVerificationCompleted is never called.
            options.callbacks.onCodeSent(verificationId, ForceResendingToken())
        }

        @JvmStatic
        fun getCredential(verificationId: String, code: String) = PhoneAuthCredential(verificationId, code)
    }
}
