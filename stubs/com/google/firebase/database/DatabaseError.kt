// Stand-in for Firebase Realtime Database (see FirebaseDatabase.kt): the in-memory tree never
// cancels a listener, so this only carries a message.
package com.google.firebase.database

class DatabaseError internal constructor(val message: String) {
    fun toException(): Exception = Exception(message)
}
