/*
 * Landing screen of signup. Join and login both navigate to the same account-creation destination,
 * and the terms button opens the terms page outside the app with an ACTION_VIEW intent. Creating
 * the view also hides the up arrow and records a "welcome_view" event.
 */
package com.ixvalin.kaching.ui.signup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixvalin.kaching.MainActivity
import com.ixvalin.kaching.R
import com.ixvalin.kaching.databinding.FragmentWelcomeBinding

class WelcomeFragment : Fragment() {

    private var _binding: FragmentWelcomeBinding? = null
    /**
     * Valid only until onDestroyView clears _binding.
     */
    private val binding get() = _binding!!
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWelcomeBinding.inflate(inflater, container, false)
        val view = binding.root
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(false)

        binding.buttonJoin.setOnClickListener {
            findNavController().navigate(R.id.action_welcomeFragment_to_createAccountFragment)
        }

        binding.buttonLogin.setOnClickListener {
            // Uses the same navigation action as join, so both buttons lead to the
            // account-creation screen.
            findNavController().navigate(R.id.action_welcomeFragment_to_createAccountFragment)
        }

        binding.buttonTerms.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://www.termsfeed.com/live/00000000-0000-0000-0000-000000000000")
            // Starts whichever app handles the URL intent. The null argument passes no launch
            // options.
            ContextCompat.startActivity(activity as AppCompatActivity, intent, null)
        }

        MainActivity.amplitude.track("welcome_view")

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
