// Stand-in for Firebase Authentication, a sign-in service that can't be had here: phone sign-in
// with codes kept in the process. The text message a phone would get is one log line, tag "SMS".
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.util.UUID

class FirebaseAuth private constructor() {

    var currentUser: FirebaseUser? = null
        private set

    // The codes sent, by verification id, and the uid each phone number signs in as.
    internal val sentCodes = mutableMapOf<String, Pair<String, String>>()
    internal val uids = mutableMapOf<String, String>()

    fun signInWithCredential(credential: PhoneAuthCredential): Task<AuthResult> {
        val sent = sentCodes[credential.verificationId]
        if (sent == null || sent.second != credential.smsCode) {
            return Tasks.forException(FirebaseException("The verification code is invalid."))
        }
        val uid = uids.getOrPut(sent.first) { UUID.randomUUID().toString().replace("-", "").take(28) }
        currentUser = FirebaseUser(uid, sent.first)
        return Tasks.forResult(object : AuthResult {})
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
