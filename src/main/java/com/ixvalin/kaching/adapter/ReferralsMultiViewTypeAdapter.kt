/*
 * Renders the referrals screen as a RecyclerView list, choosing each row's cell from its
 * ReferralsCellModel type: a title, an image, a share-code button or a code-entry row.
 * getItemViewType turns the model type into one of four local view-type ints, and
 * onCreateViewHolder inflates the binding and holder for that int. onBindViewHolder works out the
 * same int again to cast the holder and bind the row's model. The fragment and referral code
 * passed to the constructor go to the button and entry holders, so their clicks reach
 * ReferralsFragment.
 */
package com.ixvalin.kaching.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixvalin.kaching.MainActivity
import com.ixvalin.kaching.databinding.ButtonCellBinding
import com.ixvalin.kaching.databinding.EnterCodeCellBinding
import com.ixvalin.kaching.databinding.ImageCellBinding
import com.ixvalin.kaching.databinding.TitleCellBinding
import com.ixvalin.kaching.model.ReferralsCellModel
import com.ixvalin.kaching.model.UserViewModel
import com.ixvalin.kaching.ui.tabs.ReferralsFragment

import java.util.ArrayList

class ReferralsMultiViewTypeAdapter(private val dataset: ArrayList<ReferralsCellModel>, private val context: Context, private val sharedUserViewModel: UserViewModel, private val referralsFragment: ReferralsFragment, private val referralCode: String): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * These are local view-type ids that getItemViewType returns and that onCreateViewHolder and
     * onBindViewHolder switch on. They only need to differ from each other, not match the
     * ReferralsCellModel constants.
     */
    val TITLE_TYPE = 0
    val IMAGE_TYPE = 1
    val BUTTON_TYPE = 2
    val ENTER_CODE_TYPE = 3

    class TitleTypeViewHolder(private val titleCell: TitleCellBinding): RecyclerView.ViewHolder(titleCell.root) {
        fun bind(referralsCellModel: ReferralsCellModel) {
            titleCell.titleCellText.text = referralsCellModel.text
        }
    }

    class ImageTypeViewHolder(private val imageCell: ImageCellBinding): RecyclerView.ViewHolder(imageCell.root) {

        /**
         * Leaves the inflated image cell as it is; the model is not read.
         */
        fun bind(referralsCellModel: ReferralsCellModel) {
        }
    }

    class ButtonTypeViewHolder(private val buttonCell: ButtonCellBinding, private val context: Context, private val referralsFragment: ReferralsFragment, private val referralCode: String): RecyclerView.ViewHolder(buttonCell.root) {

        fun bind(buttonCellModel: ReferralsCellModel) {
            // The label is the model text followed directly by the code with no separator, so the
            // text "Your code: " and the code "AB12" show "Your code: AB12".
            buttonCell.referralCellButton.text = buttonCellModel.text + referralCode

            // Each click builds a new plain-text ACTION_SEND intent whose message embeds the
            // referral code. It logs a "share_code" analytics event with no parameters, then
            // starts the intent from the adapter's context.
            buttonCell.referralCellButton.setOnClickListener {
                val intent = Intent(Intent.ACTION_SEND)
                val shareBody = "Hey! Use my code $referralCode on Kaching Surveys and unlock a short $1 survey just for signing up! https://play.google.com/store/apps/details?id=com.example.surveys"
                intent.type = "text/plain"

                MainActivity.firebaseAnalytics.logEvent("share_code", null)

                intent.putExtra(Intent.EXTRA_TEXT, shareBody)
                ContextCompat.startActivity(context, intent, null)
            }
        }
    }

    class EnterCodeTypeViewHolder(private val enterCodeCell: EnterCodeCellBinding, private val context: Context, private val referralsFragment: ReferralsFragment, private val referralCode: String): RecyclerView.ViewHolder(enterCodeCell.root) {

        fun bind(enterCodeCellModel: ReferralsCellModel) {

            // The field is read when the button is clicked, not when the row is bound, so the
            // latest input is sent. The string goes to the fragment as typed, including when it is
            // empty.
            enterCodeCell.buttonEnter.setOnClickListener {
                val code = enterCodeCell.referralCodeEditText.text.toString()

                referralsFragment.handleEnterCode(code)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Exactly one when branch assigns this, because the else branch takes every id not matched
        // above.
        lateinit var whichViewHolder: RecyclerView.ViewHolder
        when (viewType) {
            TITLE_TYPE -> {
                val view = TitleCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                whichViewHolder = TitleTypeViewHolder(view)
            }
            IMAGE_TYPE -> {
                val view = ImageCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                whichViewHolder = ImageTypeViewHolder(view)
            }
            BUTTON_TYPE -> {
                val view = ButtonCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                whichViewHolder = ButtonTypeViewHolder(view, context, referralsFragment, referralCode)
            }
            else -> {
                // This branch handles ENTER_CODE_TYPE and also the -1 that getItemViewType returns
                // for an unknown model type, so such rows get a code-entry cell.
                val view = EnterCodeCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                whichViewHolder = EnterCodeTypeViewHolder(view, context, referralsFragment, referralCode)
            }
        }
        return whichViewHolder
    }

    override fun getItemViewType(position: Int): Int {
        // Maps model types to the local ids above. Any change here needs the same change in
        // onCreateViewHolder and onBindViewHolder, because the holder casts depend on all three
        // agreeing.
        return when(dataset[position].type) {
            ReferralsCellModel.TITLE_TYPE -> TITLE_TYPE
            ReferralsCellModel.REFERRAL_IMAGE -> IMAGE_TYPE
            ReferralsCellModel.SHARE_CODE -> BUTTON_TYPE
            ReferralsCellModel.ENTER_CODE -> ENTER_CODE_TYPE
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, listPosition: Int) {
        // The type is worked out again from the position, so it matches the type RecyclerView used
        // to create this holder and each cast hits the class built for it. An unknown type falls
        // to else here too and is treated as the entry holder.
        when (getItemViewType(listPosition)) {
            TITLE_TYPE -> (holder as TitleTypeViewHolder).bind(dataset[listPosition])
            IMAGE_TYPE -> (holder as ImageTypeViewHolder).bind(dataset[listPosition])
            BUTTON_TYPE -> (holder as ButtonTypeViewHolder).bind(dataset[listPosition])
            else -> (holder as EnterCodeTypeViewHolder).bind(dataset[listPosition])
        }
    }

    override fun getItemCount(): Int {
        return dataset.size
    }
}
