// Stand-in for Firebase Realtime Database (see FirebaseDatabase.kt): a listener on one path.
package com.google.firebase.database

interface ValueEventListener {
    fun onDataChange(dataSnapshot: DataSnapshot)

    fun onCancelled(databaseError: DatabaseError)
}
