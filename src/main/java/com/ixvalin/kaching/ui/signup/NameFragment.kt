/*
 * Collects the user's name during signup. Creating the view hides the action bar's up arrow and
 * records a "name_view" analytics event. Tapping next stores any non-empty text in the
 * activity-scoped UserViewModel and hands it to MainActivity.updateUserName. The binding is valid
 * only between onCreateView and onDestroyView.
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
import com.ixvalin.kaching.databinding.FragmentNameBinding
import com.ixvalin.kaching.model.UserViewModel

class NameFragment : Fragment() {

    private var _binding: FragmentNameBinding? = null
    /**
     * Throws once onDestroyView has nulled _binding, so it must only be read while the view
     * exists.
     */
    private val binding get() = _binding!!
    /**
     * activityViewModels returns the one instance shared by all fragments of the hosting activity,
     * so the name set here is visible to the other signup screens.
     */
    private val sharedUserViewModel: UserViewModel by activityViewModels()

    override fun onCreateView(
            inflater: LayoutInflater,   container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentNameBinding.inflate(inflater, container, false)
        val view = binding.root
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(false)

        binding.buttonNext.setOnClickListener {
            handleNext()
        }

        MainActivity.amplitude.track("name_view")

        return view
    }

    private fun handleNext() {
        val nameInput = binding.textviewInput.text.toString()


        // Only the exact empty string is rejected, so "  " still passes and is saved as the name.
        if (nameInput != "") {
            sharedUserViewModel.setUserName(nameInput)
            (activity as MainActivity?)?.updateUserName(nameInput)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not hold a destroyed view hierarchy.
        _binding = null
    }
}
