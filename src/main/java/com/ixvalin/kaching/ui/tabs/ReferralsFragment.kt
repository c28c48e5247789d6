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
    private val sharedUserViewModel: UserViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReferralsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        val items = ArrayList<ReferralsCellModel>()
        items.add(ReferralsCellModel(0, "\uD83D\uDC8C Earn"))
        items.add(ReferralsCellModel(1, ""))
        items.add(ReferralsCellModel(2, "Share code: "))
        items.add(ReferralsCellModel(0, "\uD83C\uDFC6 Claim"))
        items.add(ReferralsCellModel(3, ""))

        val code: String = (activity as MainActivity?)?.getReferralCode()!!
        val adapter = ReferralsMultiViewTypeAdapter(items, (activity as AppCompatActivity), sharedUserViewModel, this, code)
        binding.referralsRecyclerView.setHasFixedSize(true)
        binding.referralsRecyclerView.adapter = adapter

        return root
    }

    fun handleEnterCode(enteredCode : String) {
        Log.d("PRINT-REFERRALS","entered code "+enteredCode)
        if (enteredCode != "") {
            val userId = sharedUserViewModel.userID.value
            if (userId != null) {
                MainActivity.database.child("referralConfirmed").child(userId).get().addOnSuccessListener {
                    Log.d("PRINT", "Got referralConfirmed value " + it.value)
                    if (it.value == null) {
                        MainActivity.database.child("referralCodes").child(enteredCode).get()
                            .addOnSuccessListener {
                                Log.d("PRINT", "Got referralCodesData value " + it.value)
                                if (it.value != null) {
                                    val referralUserId = it.value as String
                                    if (referralUserId == "" || referralUserId == userId) {
                                        Toast.makeText(
                                            (activity as AppCompatActivity),
                                            "Oops! You can't refer yourself... was the code you entered correct?",
                                            Toast.LENGTH_LONG
                                        ).show()

                                    } else {
                                        MainActivity.database.child("referralConfirmed").child(userId).setValue(referralUserId)
                                        Toast.makeText(
                                            (activity as AppCompatActivity),
                                            "Referral successful! Your friend just got $0.50.",
                                            Toast.LENGTH_LONG
                                        ).show()
                                        (activity as MainActivity?)?.incrementUserValue(
                                            referralUserId,
                                            "rewards",
                                            0.5
                                        )
                                        (activity as MainActivity?)?.incrementUserValue(
                                            referralUserId,
                                            "referralRewards",
                                            0.5
                                        )
                                        (activity as MainActivity?)?.incrementUserValue(
                                            referralUserId,
                                            "lifetimeRewards",
                                            0.5
                                        )
                                        MainActivity.amplitude.track("entered_code_success")
                                        val userName = sharedUserViewModel.userName.value
                                        if (userName != null) {
                                            (activity as MainActivity?)?.sendNotification(
                                                referralUserId, "Congrats!", "You just received $0.50 for referring " +
                                                        userName + "! Keep referring more friends to make 10% of their earnings."
                                            )
                                        }
                                    }
                                } else {
                                    Toast.makeText(
                                        (activity as AppCompatActivity),
                                        "Oops! We couldn't find a user for that code - was the code you entered correct?",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                    } else {
                        Toast.makeText((activity as AppCompatActivity), "Oops! You've already entered a referral code... you can only be referred once.", Toast.LENGTH_LONG)
                            .show()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
