/*
 * Shows the home tab: a balance title bound to the shared user model's rewards, and a survey list
 * fed to HomeAdapter. The list first holds only the CytaTro SDK surveys. Once the database
 * "surveys" node has loaded, the list is replaced with those SDK rows followed by the database
 * rows. Row buttons call back into the public show methods. These either open the SDK survey or
 * store the row's URL on MainActivity and then navigate to the web view fragment.
 */
package com.ixvalin.kaching.ui.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.cytatro.sdk.CytaTro
import com.cytatro.sdk.model.Survey
import com.ixvalin.kaching.MainActivity
import com.ixvalin.kaching.R
import com.ixvalin.kaching.adapter.HomeAdapter
import com.ixvalin.kaching.model.PureSpectrumSurvey
import com.ixvalin.kaching.model.SurveyDataModel
import com.ixvalin.kaching.model.UserViewModel

class HomeFragment : Fragment() {

    /**
     * activityViewModels returns the activity-owned instance, so a rewards change made anywhere in
     * the activity updates this balance.
     */
    private val sharedUserViewModel: UserViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_home, container, false)
        val titleBalance: TextView = root.findViewById(R.id.title_balance)!!
        sharedUserViewModel.rewards.observe(viewLifecycleOwner) {
            // Always two decimals: a rewards value of 1.5 shows as "$1.50".
            titleBalance.text = String.format("$%.2f", it)
        }

        val rows = CytaTro.surveys.map {
            // SDK rows keep the Survey object, with no PureSpectrumSurvey and an empty URL; time
            // and value are turned into Double.
            SurveyDataModel(SurveyDataModel.CYTATRO, it.time.toDouble(), it.value.toDouble(), it, null, "")
        }
        val adapter = HomeAdapter(requireContext(), rows, this)
        root.findViewById<RecyclerView>(R.id.home_recycler_view)!!.adapter = adapter

        // get() reads the node once, so later changes under "surveys" do not refresh this list.
        MainActivity.database.child("surveys").get().addOnSuccessListener { snapshot ->
            val surveys = snapshot.children.map { child ->
                val type = (child.child("type").value as Number).toInt()
                val url = child.child("url").value as String
                val time = (child.child("time").value as Number).toDouble()
                val value = (child.child("value").value as Number).toDouble()
                // Only Pure Spectrum rows also read supply and title, and they keep the child key
                // as the survey ID.
                val pureSpectrumSurvey = if (type == SurveyDataModel.PURE_SPECTRUM) {
                    val supply = (child.child("supply").value as Number).toInt()
                    PureSpectrumSurvey(supply, url, child.child("title").value as String, time, value, child.key!!)
                } else null
                SurveyDataModel(type, time, value, null, pureSpectrumSurvey, url)
            }
            // The SDK rows stay first: 2 SDK surveys and 3 database entries give 5 rows in that
            // order.
            adapter.update(rows + surveys)
        }
        return root
    }

    fun showNativeSurvey(survey: Survey) {
        CytaTro.showSurvey(requireActivity(), survey)
    }

    fun showPureSpectrum(item: SurveyDataModel) {
        (activity as MainActivity).setupPureSpectrumListener(item.pureSpectrumSurvey!!)
        showWebSurvey(item)
    }

    fun showGeneralResearch(item: SurveyDataModel) {
        showWebSurvey(item)
    }

    fun showCintSurvey(item: SurveyDataModel) {
        showWebSurvey(item)
    }

    private fun showWebSurvey(item: SurveyDataModel) {
        (activity as MainActivity).surveyURL = item.uri
        findNavController().navigate(R.id.webViewFragment)
    }
}
