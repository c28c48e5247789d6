/*
 * Shows the referral tab and claims a referral code for the signed-in user. onCreateView lays out
 * five cells and passes the adapter the host activity, the shared user view model, this fragment
 * and the user's own code. handleEnterCode chains two database reads: first it checks that the
 * user has no recorded referrer, then it resolves the code to its owner's user ID. For a valid
 * owner who is another user, it records that referrer and credits them $0.50 in three counters
 * through MainActivity. The checkingCode flag blocks a new check while one is pending and is
 * cleared on each read outcome.
 */
package com.ixvalin.kaching.ui.tabs

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ixvalin.kaching.MainActivity
import com.ixvalin.kaching.adapter.ReferralsMultiViewTypeAdapter
import com.ixvalin.kaching.databinding.FragmentReferralsBinding
import com.ixvalin.kaching.model.ReferralsCellModel
import com.ixvalin.kaching.model.UserViewModel

class ReferralsFragment : Fragment() {


    private var _binding: FragmentReferralsBinding? = null
    /**
     * This property is only valid between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Activity-scoped, so userID and userName come from the same model the rest of the app fills.
     */
    private val sharedUserViewModel: UserViewModel by activityViewModels()
    // True while an entered code is being checked, so a second tap can't credit the referrer twice.
    private var checkingCode = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReferralsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        val items = ArrayList<ReferralsCellModel>()
        items.add(ReferralsCellModel(ReferralsCellModel.TITLE_TYPE, "\uD83D\uDC8C Earn"))
        items.add(ReferralsCellModel(ReferralsCellModel.REFERRAL_IMAGE, ""))
        items.add(ReferralsCellModel(ReferralsCellModel.SHARE_CODE, "Share code: "))
        items.add(ReferralsCellModel(ReferralsCellModel.TITLE_TYPE, "\uD83C\uDFC6 Claim"))
        items.add(ReferralsCellModel(ReferralsCellModel.ENTER_CODE, ""))

        // Throws if the host is not a MainActivity or if it returns no code.
        val code: String = (activity as MainActivity?)?.getReferralCode()!!
        val adapter = ReferralsMultiViewTypeAdapter(items, (activity as AppCompatActivity), sharedUserViewModel, this, code)
        binding.referralsRecyclerView.setHasFixedSize(true)
        binding.referralsRecyclerView.adapter = adapter

        return root
    }

    fun handleEnterCode(enteredCode : String) {
        Log.d("PRINT-REFERRALS","entered code "+enteredCode)
        // Kept from the tap, so the answers still reach the app after the user leaves this screen.
        val main = activity as MainActivity
        // The code must be non-empty, no check may be pending, and it may not contain /, ., #, $,
        // [ or ], since it becomes a single key in the database path below.
        if (enteredCode != "" && !checkingCode && !enteredCode.contains(Regex("[/.#\$\\[\\]]"))) {
            val userId = sharedUserViewModel.userID.value
            // Nothing happens until the user ID is known, and the flag stays unset.
            if (userId != null) {
                checkingCode = true
                // A missing value under referralConfirmed for this user means they have never been
                // referred; any value means they have.
                MainActivity.database.child("referralConfirmed").child(userId).get().addOnSuccessListener {
                    Log.d("PRINT", "Got referralConfirmed value " + it.value)
                    if (it.value == null) {
                        // referralCodes maps each code to its owner's user ID.
                        MainActivity.database.child("referralCodes").child(enteredCode).get()
                            .addOnSuccessListener {
                                // Cleared as soon as the lookup returns, before any toast or
                                // write, so the user can try again.
                                checkingCode = false
                                Log.d("PRINT", "Got referralCodesData value " + it.value)
                                if (it.value != null) {
                                    val referralUserId = it.value as String
                                    // Example: if the code resolves to this user's own ID, or to
                                    // an empty ID, no write or credit happens.
                                    if (referralUserId == "" || referralUserId == userId) {
                                        Toast.makeText(
                                            main,
                                            "Oops! You can't refer yourself... was the code you entered correct?",
                                            Toast.LENGTH_LONG
                                        ).show()

                                    } else {
                                        // Recording the referrer here makes any later attempt take
                                        // the already-referred branch.
                                        MainActivity.database.child("referralConfirmed").child(userId).setValue(referralUserId)
                                        Toast.makeText(
                                            main,
                                            "Referral successful! Your friend just got $0.50.",
                                            Toast.LENGTH_LONG
                                        ).show()
                                        // Credits rewards, referralRewards and lifetimeRewards by
                                        // 0.5 each, all for the referrer, not this user.
                                        main.incrementUserValue(
                                            referralUserId,
                                            "rewards",
                                            0.5
                                        )
                                        main.incrementUserValue(
                                            referralUserId,
                                            "referralRewards",
                                            0.5
                                        )
                                        main.incrementUserValue(
                                            referralUserId,
                                            "lifetimeRewards",
                                            0.5
                                        )
                                        MainActivity.amplitude.track("entered_code_success")
                                        val userName = sharedUserViewModel.userName.value
                                        // The notification is skipped when the user's name isn't
                                        // loaded.
                                        if (userName != null) {
                                            main.sendNotification(
                                                referralUserId, "Congrats!", "You just received $0.50 for referring " +
                                                        userName + "! Keep referring more friends to make 10% of their earnings."
                                            )
                                        }
                                    }
                                } else {
                                    Toast.makeText(
                                        main,
                                        "Oops! We couldn't find a user for that code - was the code you entered correct?",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }.addOnFailureListener { checkingCode = false }
                    } else {
                        checkingCode = false
                        Toast.makeText(main, "Oops! You've already entered a referral code... you can only be referred once.", Toast.LENGTH_LONG)
                            .show()
                    }
                }.addOnFailureListener { checkingCode = false }
            }
        }
    }

    /**
     * Only the binding is released; checkingCode and any pending database callbacks are left as
     * they are.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
