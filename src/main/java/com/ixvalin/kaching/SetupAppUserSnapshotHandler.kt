/*
 * Reads the user's reward fields from a snapshot, treating missing or non-numeric ones as 0.0. It
 * then settles any outstanding banned-negative balance against the current rewards. Settlement
 * writes new values for four children under users/<uid> and mirrors the resulting rewards in the
 * shared view model. Without a balance to settle, the raw reward is published unchanged. Only
 * after that does it call the activity's setupCytaTroListener, so that step runs once rewards are
 * in place.
 */
package com.ixvalin.kaching

import android.util.Log
import com.ixvalin.kaching.model.UserViewModel
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DataSnapshot

class SetupAppUserSnapshotHandler(
    private val currentUser: FirebaseUser,
    private val activity: MainActivity,
    private val sharedUserViewModel: Lazy<UserViewModel>
): (DataSnapshot) -> Unit {

    override fun invoke(snapshot: DataSnapshot) {

        Log.d("PRINT-ERROR", "Got user ${currentUser.uid}")
        // Each field starts at 0.0 and is replaced only when its child holds a Number, so absent
        // or string values never throw here.
        var reward = 0.0
        var lifetimeRewards = 0.0
        var cintBannedNegativeRewards = 0.0
        var cintAdjustedRewards = 0.0
        if (snapshot.child("rewards").value != null && snapshot.child("rewards").value is Number) {
            reward = (snapshot.child("rewards").value as Number).toDouble()
        }
        if (snapshot.child("lifetimeRewards").value != null && snapshot.child("lifetimeRewards").value is Number) {
            lifetimeRewards = (snapshot.child("lifetimeRewards").value as Number).toDouble()
        }
        if (snapshot.child("cintBannedNegativeRewards").value != null && snapshot.child("cintBannedNegativeRewards").value is Number) {
            cintBannedNegativeRewards = (snapshot.child("cintBannedNegativeRewards").value as Number).toDouble()
        }
        if (snapshot.child("cintAdjustedRewards").value != null && snapshot.child("cintAdjustedRewards").value is Number) {
            cintAdjustedRewards = (snapshot.child("cintAdjustedRewards").value as Number).toDouble()
        }
        Log.d("PRINT-CINT", "retrieved lifetimeRewards is: ${lifetimeRewards}")
        Log.d("PRINT-CINT", "retrieved cintBannedNegativeRewards is: ${cintBannedNegativeRewards}")
        Log.d("PRINT-CINT", "retrieved cintAdjustedRewards is: ${cintAdjustedRewards}")

        // Settlement runs only when both the banned balance and the current rewards are positive;
        // otherwise rewards are published as read.
        if (cintBannedNegativeRewards > 0 && reward > 0) {
            // adjust
            if (cintBannedNegativeRewards < reward) {
                // happy path: retrieved rewards are enough to cover negative rewards
                // reset negative rewards to 0
                MainActivity.database.child("users").child(currentUser.uid).child("cintBannedNegativeRewards").setValue(0.0)
                // move negative amount to adjusted rewards
                MainActivity.database.child("users").child(currentUser.uid).child("cintAdjustedRewards").setValue(cintAdjustedRewards + cintBannedNegativeRewards)
                // reduce rewards by cintBannedNegativeRewards
                MainActivity.database.child("users").child(currentUser.uid).child("rewards").setValue(reward - cintBannedNegativeRewards)
                // reduce lifetime by cintBannedNegativeRewards
                MainActivity.database.child("users").child(currentUser.uid).child("lifetimeRewards").setValue(lifetimeRewards - cintBannedNegativeRewards)


                Log.d("PRINT-CINT", "wipe cintBannedNegativeRewards is: ${cintBannedNegativeRewards}")
                // The view model gets the same value written to rewards above. For example, banned
                // 3 and rewards 10 leave rewards 7, lower lifetime by 3, raise adjusted by 3 and
                // reset banned to 0.
                sharedUserViewModel.value.setRewards(reward - cintBannedNegativeRewards)
                MainActivity.amplitude.track(eventType = "cint_negative_adjustment_android",eventProperties = mutableMapOf("amount" to cintBannedNegativeRewards))
            } else {
                // set negative rewards to negative amount - available rewards
                MainActivity.database.child("users").child(currentUser.uid).child("cintBannedNegativeRewards").setValue(cintBannedNegativeRewards - reward)
                // move available rewards to adjusted rewards
                MainActivity.database.child("users").child(currentUser.uid).child("cintAdjustedRewards").setValue(cintAdjustedRewards + reward)
                // set available rewards to 0
                MainActivity.database.child("users").child(currentUser.uid).child("rewards").setValue(0.0)
                // reduce lifetime rewards by available reward total
                MainActivity.database.child("users").child(currentUser.uid).child("lifetimeRewards").setValue(lifetimeRewards - reward)

                // Equal amounts also land in this branch. For example, banned 10 and rewards 4
                // leave banned 6, raise adjusted by 4, lower lifetime by 4 and set rewards to 0.
                sharedUserViewModel.value.setRewards(0.0)

                Log.d("PRINT-CINT", "cint_negative_adjustment_zero_android is: ${reward}")
                MainActivity.amplitude.track(eventType = "cint_negative_adjustment_zero_android",eventProperties = mutableMapOf("amount" to reward))
            }
        } else {
            // With no settlement, rewards pass through as read, including 0.0 when the field was
            // missing.
            sharedUserViewModel.value.setRewards(reward)
        }

        Log.d("PRINT", "retrieved user reward is ${sharedUserViewModel.value.rewards.value}")

        // Called for every snapshot handled, after the view model already holds the final rewards
        // value.
        activity.setupCytaTroListener()
    }

}
