/*
 * Listens to a Realtime Database value for one survey. When the value reads true, it scales the
 * survey's value to a reward and records the uuid in the activity's awarded set so the reward is
 * paid once per uuid. It then reports the award to analytics and credits the user through the
 * activity. Before updating the screen, the listener detaches itself from the completed node.
 */
package com.ixvalin.kaching

import android.util.Log
import com.ixvalin.kaching.model.PureSpectrumSurvey
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/**
 * Awards the survey's reward once its PureSpectrum entry is marked as completed.
 * */
class PureSpectrumRewardListener(
    private val currentPureSpectrumSurvey: PureSpectrumSurvey,
    private val activity: MainActivity,
    private val uuid: String,
    private val userId: String
): ValueEventListener {

    override fun onDataChange(dataSnapshot: DataSnapshot) {

        Log.d("PRINT", "setupPureSpectrumListener value is ${dataSnapshot.value}")

        // Only a Boolean true passes here; null, false, or other types such as the string "true"
        // are ignored, and the listener stays attached.
        if (dataSnapshot.value == true) {
            // Adjust rewards
            val adjustedReward = currentPureSpectrumSurvey.value / 100.0

            // A survey value of 250 yields 2.5, while zero or negative values award nothing. The
            // uuid is added before any side effect, so a second true for the same uuid is skipped.
            if (adjustedReward > 0 && !activity.awardedPureSpectrumIDs.contains(uuid)) {
                activity.awardedPureSpectrumIDs.add(uuid)
                Log.d("PRINT", "adjusted reward is $adjustedReward")

                MainActivity.amplitude.track(eventType = "reward_pureSpectrum_received")
                MainActivity.firebaseAnalytics.logEvent("reward_received", null)
                MainActivity.amplitude.track(eventType = "reward_cytaTro_received_amount",eventProperties = mutableMapOf("amount" to adjustedReward))
                MainActivity.amplitude.track(eventType = "reward_cytaTro_received_amount_android",eventProperties = mutableMapOf("amount" to adjustedReward))
                MainActivity.amplitude.track(eventType = "reward_pureSpectrum_received_amount",eventProperties = mutableMapOf("amount" to adjustedReward))

                // Detaching here means later changes at this completed node no longer reach this
                // instance.
                MainActivity.database.child("pureSpectrumRewardsAndroid").child(uuid).child("completed").removeEventListener(this)

                activity.showHome()

                activity.showRewardValue(adjustedReward)
                // The lifetime total grows by the same scaled amount that was just shown to the
                // user.
                activity.incrementUserValue(userId, "lifetimeRewards", adjustedReward)

                activity.requestReview()
            }


        }
    }

    override fun onCancelled(databaseError: DatabaseError) {
        Log.w("PRINT", "loadPost:onCancelled", databaseError.toException())
    }

}
