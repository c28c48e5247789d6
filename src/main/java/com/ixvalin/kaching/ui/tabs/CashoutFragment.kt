/*
 * Builds the cashout tab: a four-cell list of two titles, a balance cell and a transfer cell,
 * shown through a multi-type adapter that also gets the host activity and the activity-scoped user
 * view model. Each change to the shared rewards value rewrites the balance cell's title and
 * subtitle and redraws the list. Apart from that cell, the fragment keeps no balance state of its
 * own.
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
import com.ixvalin.kaching.adapter.MultiViewTypeAdapter
import com.ixvalin.kaching.databinding.FragmentCashoutBinding
import com.ixvalin.kaching.model.RecyclerCellModel
import com.ixvalin.kaching.model.UserViewModel
import kotlin.math.roundToInt

class CashoutFragment : Fragment() {

    private var _binding: FragmentCashoutBinding? = null
    /**
     * This property is only valid between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so this tab reads the same rewards value that other screens update.
     */
    private val sharedUserViewModel: UserViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCashoutBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // Cell order matters: index 1 is the balance cell that the rewards observer rewrites
        // below.
        val items = ArrayList<RecyclerCellModel>()
        items.add(RecyclerCellModel(RecyclerCellModel.TITLE_TYPE,"\uD83D\uDCB5 Balance",""))
        items.add(RecyclerCellModel(RecyclerCellModel.BALANCE_TYPE, "", ""))
        items.add(RecyclerCellModel(RecyclerCellModel.TITLE_TYPE,"\uD83C\uDFE6 Transfer",""))
        items.add(RecyclerCellModel(RecyclerCellModel.CASHOUT_TYPE, "",""))
        val adapter = MultiViewTypeAdapter(items, (activity as AppCompatActivity), sharedUserViewModel)
        binding.cashoutRecyclerView.setHasFixedSize(true)
        binding.cashoutRecyclerView.adapter = adapter
        // Tied to the view lifecycle, so it stops before onDestroyView clears the binding. A null
        // rewards value is shown as 0.
        sharedUserViewModel.rewards.observe(viewLifecycleOwner) {
            Log.d("PRINT-CASHOUT", "cashout reward updated to " + it)
            var rewards: Double = 0.0
            if (sharedUserViewModel.rewards.value != null) {
                rewards = sharedUserViewModel.rewards.value!!
            }
            // rounded to cents for display only; the threshold check uses the exact value
            val roundedRewards = (rewards * 100.0).roundToInt()/100.0
            var balanceTitle = ""
            var balanceSubtitle = ""
            // Example: rewards of 3.456 leave 1.544, which rounds to 1.54, and the subtitle shows
            // $3.46 earned. At 5 or more, the cashout-available text is used instead.
            if (rewards < 5) {
                var leftToCashout = ((5-rewards) * 100.0).roundToInt()/100.0
                balanceTitle = "$"+ leftToCashout.toString()+" to cashout"
                balanceSubtitle = "You've earned $"+roundedRewards.toString()+", cashout at \$5"
            } else {
                balanceTitle = "Cashout available!"
                balanceSubtitle = "You have $"+roundedRewards.toString()+" in your wallet"
            }
            items[1].text = balanceTitle
            items[1].subtitle = balanceSubtitle
            // The cell models are changed in place, so the whole list is redrawn to show the new
            // text.
            binding.cashoutRecyclerView.adapter?.notifyDataSetChanged()
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
