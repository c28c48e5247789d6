// Stand-in for Firebase Authentication (see FirebaseAuth.kt): the signed-in user.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseUser internal constructor(val uid: String, val phoneNumber: String?) {

    // Removes the account, so the number signs in as a new user next time, and signs out.
    fun delete(): Task<Void> {
        val auth = FirebaseAuth.getInstance()
        auth.uids.remove(phoneNumber)
        auth.signOut()
        return Tasks.forResult(null)
    }
}
