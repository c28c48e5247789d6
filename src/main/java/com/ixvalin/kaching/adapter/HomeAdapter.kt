/*
 * Shows a scrolling list of survey offers, one home_cell row per SurveyDataModel, with the title,
 * subtitle and start action chosen by the item's type. Clicking a row's start button hands the
 * item back to the owning HomeFragment through the show method for that survey type. The whole
 * list is swapped at once through update, which redraws every row.
 */
package com.ixvalin.kaching.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvalin.kaching.R
import com.ixvalin.kaching.model.SurveyDataModel
import com.ixvalin.kaching.ui.tabs.HomeFragment

class HomeAdapter
    (private val context: Context, private var dataset: List<SurveyDataModel>, private val homeFragment: HomeFragment) :
    RecyclerView.Adapter<HomeAdapter.ItemViewHolder>() {
    // Each findViewById is asserted non-null, so a home_cell layout missing one of these ids
    // throws when the holder is built.
    class ItemViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.title_price)!!
        val subtitleView: TextView = view.findViewById(R.id.subtitle_text)!!
        val buttonStart: Button = view.findViewById(R.id.button_start)!!

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val adapterLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.home_cell, parent, false)
        return ItemViewHolder(adapterLayout)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = dataset[position]
        // Amounts are in cents and each branch divides by 100, so 1999 is shown as "$19.99".
        if (item.type == SurveyDataModel.CYTATRO) {
            // A CYTATRO item must carry cytaTroSurvey; a null here throws.
            val survey = item.cytaTroSurvey!!
            // The Double's own text form is used with no fixed decimals, so 1250 shows as "$12.5".
            holder.titleView.text = "$" + survey.value.toDouble() / 100
            holder.subtitleView.text = "${survey.time} minutes • cytaTro Survey"
            holder.buttonStart.setOnClickListener { view: View? ->
                homeFragment.showNativeSurvey(survey)
            }
        } else if (item.type == SurveyDataModel.PURE_SPECTRUM) {
            holder.titleView.text = "$" + item.value / 100.0
            // toInt truncates the time, so 7.9 is shown as "7 minutes".
            holder.subtitleView.text = "${item.time.toInt()} minutes • Pure Spectrum Survey"
            holder.buttonStart.setOnClickListener { view: View? ->
                homeFragment.showPureSpectrum(item)
            }
        } else if (item.type == SurveyDataModel.GENERAL_RESEARCH) {
            holder.titleView.text = "$" + item.value / 100.0
            holder.subtitleView.text = "${item.time.toInt()} minutes • Magic Survey"
            holder.buttonStart.setOnClickListener { view: View? ->
                homeFragment.showGeneralResearch(item)
            }
        } else if (item.type == SurveyDataModel.CINT_LINK) {
            holder.titleView.text = "$" + item.value / 100.0
            holder.subtitleView.text = "${item.time.toInt()} minutes • Cint Survey"
            holder.buttonStart.setOnClickListener { view: View? ->
                homeFragment.showCintSurvey(item)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataset.size
    }

    // Replaces the list reference and redraws every row, since no per-item difference is computed.
    fun update(data: List<SurveyDataModel>){
        dataset = data
        notifyDataSetChanged()
    }
}
