/*
 * Builds a settings screen as a list of typed cells and forwards logout and account deletion to
 * the hosting MainActivity. onCreateView inflates the view binding and builds the cell list. It
 * then gives an adapter that list, the activity, the activity-scoped UserViewModel and the
 * fragment itself. logoutUser and deleteUser only log and then delegate to MainActivity. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.ixvalin.kaching.ui.tabs

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.ixvalin.kaching.MainActivity
import com.ixvalin.kaching.adapter.SettingsMultiViewTypeAdapter
import com.ixvalin.kaching.databinding.FragmentSettingsBinding
import com.ixvalin.kaching.model.SettingsCellModel
import com.ixvalin.kaching.model.UserViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase

class SettingsFragment : Fragment() {
    private var _binding: FragmentSettingsBinding? = null
    /**
     * Non-null accessor, valid only while the view exists; reading it before onCreateView or after
     * onDestroyView throws.
     */
    private val binding get() = _binding!!
    private val sharedUserViewModel : UserViewModel by activityViewModels()

    // Firebase Objects
    lateinit var auth : FirebaseAuth

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        val view = binding.root

        // Init Firebase Objects
        auth = Firebase.auth

        // The order of these adds is the order of rows on screen; the contact cell is given an
        // empty title.
        val settingsJourney = ArrayList<SettingsCellModel>()
        settingsJourney.add(SettingsCellModel(SettingsCellModel.TITLE_TYPE, "⚙️ Help"))
        settingsJourney.add(SettingsCellModel(SettingsCellModel.CONTACT_US, ""))
        settingsJourney.add(SettingsCellModel(SettingsCellModel.PRIVACY_POLICY, "PRIVACY POLICY"))
        settingsJourney.add(SettingsCellModel(SettingsCellModel.LOGOUT, "LOGOUT"))
        settingsJourney.add(SettingsCellModel(SettingsCellModel.DELETE_ACCOUNT, "DELETE ACCOUNT"))

        // This cast throws if the fragment has no activity or its host is not an
        // AppCompatActivity.
        val settingsAdapter = SettingsMultiViewTypeAdapter(settingsJourney, activity as AppCompatActivity, sharedUserViewModel, this@SettingsFragment)

        val settingsRecyclerView: RecyclerView = binding.settingsRecyclerView
        settingsRecyclerView.setHasFixedSize(true)
        settingsRecyclerView.adapter = settingsAdapter

        return view
    }

    fun logoutUser() {
        Log.d("PRINT", "logging out user")

        // The nullable cast lets a detached fragment skip the call, but a host that is not a
        // MainActivity still throws.
        val parentActivity = activity as MainActivity?
        parentActivity?.logoutUser()
    }

    fun deleteUser() {
        Log.d("PRINT", "deleting user")

        val parentActivity = activity as MainActivity?
        parentActivity?.deleteUser()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here stops the fragment from keeping the destroyed view, since the
        // fragment can outlive it.
        _binding = null
    }
}
