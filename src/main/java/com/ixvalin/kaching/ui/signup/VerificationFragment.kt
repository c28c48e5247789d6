/*
 * Handles the verification-code step of signup, using the same activity-scoped UserViewModel as
 * the other signup screens. Tapping next passes any non-empty code to MainActivity.verifyCode.
 * Tapping resend records an event and asks MainActivity.sendVerificationCode to send to the number
 * stored earlier in the view model.
 */
package com.ixvalin.kaching.ui.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ixvalin.kaching.MainActivity
import com.ixvalin.kaching.databinding.FragmentVerificationBinding
import com.ixvalin.kaching.model.UserViewModel

class VerificationFragment : Fragment() {

    private var _binding: FragmentVerificationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, which sets _binding back to null.
     */
    private val binding get() = _binding!!
    private val sharedUserViewModel: UserViewModel by activityViewModels()

    override fun onCreateView(
            inflater: LayoutInflater,   container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentVerificationBinding.inflate(inflater, container, false)
        val view = binding.root
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(false)

        binding.buttonNext.setOnClickListener {
            handleNext()
        }

        binding.buttonResend.setOnClickListener {
            handleResend()
        }

        MainActivity.amplitude.track("verification_view")

        return view
    }

    private fun handleResend(){
        //resend verification code

        MainActivity.amplitude.track("resent_phone_number")

        // Reads the values already held by the shared view model, with no check here that they are
        // set.
        val phoneNumber = sharedUserViewModel.phoneNumber.value
        // The country code is placed before the number, so "+44" and "7700900123" become
        // "+447700900123" in the call below.
        val countryCode = sharedUserViewModel.countryCode.value

        (activity as MainActivity?)?.sendVerificationCode(countryCode + phoneNumber,false)
    }

    private fun handleNext(){

        val code = binding.textviewInput.text.toString()

        // An empty field sends nothing. Checking the code's format is left to MainActivity.
        if (code != "") {
            (activity as MainActivity?)?.verifyCode(code)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
