/*
 * Renders the settings screen as a RecyclerView list, choosing each row's cell from its
 * SettingsCellModel type. getItemViewType maps the model type to one of five local ids, but
 * onCreateViewHolder and onBindViewHolder split only three ways. These are title, contact, and one
 * shared text-button cell used for privacy policy, log out, delete and any unknown type. The
 * shared cell checks the model type again inside its click listener to decide whether to open a
 * web page or call logoutUser or deleteUser on the fragment.
 */
package com.ixvalin.kaching.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixvalin.kaching.databinding.ContactCellBinding
import com.ixvalin.kaching.databinding.SettingsTextCellBinding
import com.ixvalin.kaching.databinding.TitleCellBinding
import com.ixvalin.kaching.model.SettingsCellModel
import com.ixvalin.kaching.model.UserViewModel
import com.ixvalin.kaching.ui.tabs.SettingsFragment

import java.util.ArrayList

/**
 * Shows the settings screen cells in dataset order. settingsFragment is the fragment
 * that handles log out and delete.
 */
class SettingsMultiViewTypeAdapter(private val dataset: ArrayList<SettingsCellModel>, private val context: Context, private val sharedUserViewModel: UserViewModel, private val settingsFragment: SettingsFragment): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * getItemViewType returns LOG_OUT_TYPE and DELETE_TYPE, but no branch below names them, so
     * both take the else paths.
     */
    val TITLE_TYPE = 0
    val CONTACT_TYPE = 1
    val SETTINGS_TYPE = 2
    val LOG_OUT_TYPE = 3
    val DELETE_TYPE = 4

    class TitleTypeViewHolder(private val titleCell: TitleCellBinding): RecyclerView.ViewHolder(titleCell.root) {
        fun bind(settingsCellModel: SettingsCellModel) {
            titleCell.titleCellText.text = settingsCellModel.text
        }
    }

    class ContactTypeViewHolder(private val contactCell: ContactCellBinding, private val context: Context): RecyclerView.ViewHolder(contactCell.root) {

        fun bind(settingsCellModel: SettingsCellModel) {
            // The click opens an sms: view intent filled in with a number and a draft feedback
            // message, started from the adapter's context.
            contactCell.buttonChat.setOnClickListener {
                val smsIntent = Intent(Intent.ACTION_VIEW)
                // fromParts builds an sms: URI with the number as its scheme-specific part, so the
                // messaging app opens addressed to that number. sms_body carries the draft
                // message.
                smsIntent.data = Uri.fromParts("sms", "+15555550100", null)
                smsIntent.putExtra("sms_body", "Hey! I have feedback for the Kaching app - my feedback is")
                ContextCompat.startActivity(context, smsIntent, null)
            }
        }
    }

    class SettingsTypeViewHolder(private val settingsCell: SettingsTextCellBinding, private val context: Context, private val settingsFragment: SettingsFragment): RecyclerView.ViewHolder(settingsCell.root) {

        fun bind(settingsCellModel: SettingsCellModel) {
            // Every text cell shows its model's own text, so the three button kinds look the same
            // and differ only in their click behaviour.
            settingsCell.buttonSettingsTextCell.text = settingsCellModel.text

            settingsCell.buttonSettingsTextCell.setOnClickListener {
                // The listener captures the model from this bind, and a recycled holder gets a new
                // listener with the new model each time it is bound. A type other than the three
                // checked here makes the click do nothing.
                if (settingsCellModel.type == SettingsCellModel.PRIVACY_POLICY) {
                    // Term of Use & Privacy Policy
                    val intent = Intent(Intent.ACTION_VIEW)
                    // Opens the terms and privacy page in whichever app handles ACTION_VIEW for
                    // web URIs.
                    intent.data = Uri.parse("https://www.termsfeed.com/live/00000000-0000-0000-0000-000000000000")
                    ContextCompat.startActivity(context, intent, null)
                }
                else if (settingsCellModel.type == SettingsCellModel.LOGOUT) {
                    // Log Out User
                    settingsFragment.logoutUser()
                }
                else if (settingsCellModel.type == SettingsCellModel.DELETE_ACCOUNT) {
                    // Delete User
                    settingsFragment.deleteUser()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Exactly one when branch assigns this, since else takes every remaining id.
        lateinit var whichViewHolder: RecyclerView.ViewHolder
        when (viewType) {
            TITLE_TYPE -> {
                val view = TitleCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                whichViewHolder = TitleTypeViewHolder(view)
            }
            CONTACT_TYPE -> {
                val view = ContactCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                whichViewHolder = ContactTypeViewHolder(view, context)
            }
            else -> {
                // This branch serves SETTINGS_TYPE, LOG_OUT_TYPE, DELETE_TYPE and the -1 returned
                // for unknown model types, all with one layout and holder class.
                val view = SettingsTextCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                whichViewHolder = SettingsTypeViewHolder(view, context, settingsFragment)
            }
        }

        return whichViewHolder
    }

    override fun getItemViewType(position: Int): Int {
        // For example, a LOGOUT model gives 3. onCreateViewHolder then falls to else and builds a
        // SettingsTypeViewHolder, and onBindViewHolder's else casts to that same class, so the
        // cast holds.
        return when(dataset[position].type) {
            SettingsCellModel.TITLE_TYPE -> TITLE_TYPE
            SettingsCellModel.CONTACT_US -> CONTACT_TYPE
            SettingsCellModel.PRIVACY_POLICY -> SETTINGS_TYPE
            SettingsCellModel.LOGOUT -> LOG_OUT_TYPE
            SettingsCellModel.DELETE_ACCOUNT -> DELETE_TYPE
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, listPosition: Int) {
        // Each cast holds only while this when splits the ids the same way onCreateViewHolder
        // does. Adding a branch in one place without the other would make the cast fail for those
        // rows.
        when (getItemViewType(listPosition)) {
            TITLE_TYPE -> (holder as TitleTypeViewHolder).bind(dataset[listPosition])
            CONTACT_TYPE -> (holder as ContactTypeViewHolder).bind(dataset[listPosition])
            else -> (holder as SettingsTypeViewHolder).bind(dataset[listPosition])
        }
    }

    override fun getItemCount(): Int {
        return dataset.size
    }
}
