/*
 * Handles a database snapshot by adding a reward to the number it holds and writing the sum to
 * users/userID/target.
 */
package com.ixvalin.kaching

import android.util.Log
import com.google.firebase.database.DataSnapshot

class IncrementUserValue(private val userID: String, private val target: String, private val
        reward: Double) : Function1<DataSnapshot?, Unit> {
    override operator fun invoke(snapshot: DataSnapshot?) {
        // A null snapshot throws here, before anything is written.
        Log.d("PRINT", "Got value ${snapshot!!.value}")
        var oldValue: Double = 0.0
        // Missing or non-numeric values count as 0.0.
        if (snapshot.value == null || snapshot.value !is Number) {
            oldValue = 0.0
        } else {
            oldValue = (snapshot.value as Number).toDouble()
        }
        Log.d("PRINT", "incrementUserValue $oldValue for $userID $target $reward")
        // Example: a stored 2.5 with reward 1.0 writes 3.5, while a missing or text value with
        // reward 1.0 writes 1.0.
        MainActivity.database.child("users").child(userID).child(target).setValue(oldValue + reward)
    }
}
