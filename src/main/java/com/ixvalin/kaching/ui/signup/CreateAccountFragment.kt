/*
 * Signup screen that reads a phone number and stores it with a fixed +1 country code in the
 * activity-scoped UserViewModel. It then asks MainActivity to send a verification code. Tapping
 * next runs handleNext, which logs an analytics event at each step and stops early on empty input.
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
import com.ixvalin.kaching.databinding.FragmentCreateAccountBinding
import com.ixvalin.kaching.model.FeatureFlags
import com.ixvalin.kaching.model.UserViewModel
import com.google.firebase.auth.FirebaseAuth

class CreateAccountFragment : Fragment() {

	/**
	 * activityViewModels shares these instances with other fragments of the same activity, so
	 * values set here are still there on the next screen.
	 */
	private val sharedUserViewModel: UserViewModel by activityViewModels()
	private val sharedFeatureFlags: FeatureFlags by activityViewModels()

	private var _binding: FragmentCreateAccountBinding? = null
	private var auth: FirebaseAuth? = null
	// This property is only valid between onCreateView and onDestroyView.
	private val binding get() = _binding!!
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = FragmentCreateAccountBinding.inflate(inflater, container, false)
		val root: View = binding.root

		(activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(false)

		// Click listeners
		binding.buttonNext.setOnClickListener {
			handleNext()
		}

		MainActivity.amplitude.track("phone_number_view")

		return root
	}

	private fun handleNext() {
		val phone = binding.textviewInput.text.toString()

		MainActivity.amplitude.track("attempted_phone_number_next")

		// Only a completely empty field is rejected; any other text, spaces included, passes
		// through unchanged.
		if (phone == "") {
			return
		}

		sharedUserViewModel.setPhoneNumber(phone)
		sharedUserViewModel.setCountryCode("+1")

		MainActivity.amplitude.track("attempted_send_verification")

		// The nullable cast gives null when the fragment is detached, so no code is sent in that
		// case.
		val activity = activity as MainActivity?
		activity?.sendVerificationCode("+1$phone", true)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}
}
