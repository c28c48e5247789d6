/*
 * Shows a mixed list of title, balance and cash-out cells built from RecyclerCellModel entries,
 * and runs the cash-out flow from the transfer cell. The adapter's selectedButton is state shared
 * with the transfer holder: the three payment buttons write 1, 2 or 3 into it, and the transfer
 * button reads it to pick the method. A confirmed cash-out writes a record under cashOuts in the
 * Firebase database, stores the reduced balance under the user's rewards and in the shared
 * UserViewModel, and adds the amount to totalCashouts through incrementUserValue. It then sends
 * analytics events and shows a toast.
 */
package com.ixvalin.kaching.adapter

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.ixvalin.kaching.MainActivity
import com.ixvalin.kaching.databinding.BalanceCellBinding
import com.ixvalin.kaching.databinding.TitleCellBinding
import com.ixvalin.kaching.databinding.TransferCellBinding
import com.ixvalin.kaching.model.RecyclerCellModel
import com.ixvalin.kaching.model.UserViewModel

class MultiViewTypeAdapter(private val dataset: ArrayList<RecyclerCellModel>, private val context: Context, private val sharedUserViewModel: UserViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * 0 means no payment method is chosen, and the transfer button refuses to proceed while it is
     * 0. It lives on the adapter rather than the holder, so the choice outlasts rebinding.
     */
    var selectedButton = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        RecyclerCellModel.BALANCE_TYPE -> BalanceTypeViewHolder(BalanceCellBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        RecyclerCellModel.CASHOUT_TYPE -> TransferTypeViewHolder(TransferCellBinding.inflate(LayoutInflater.from(parent.context), parent, false), this, sharedUserViewModel)
        else -> TitleTypeViewHolder(TitleCellBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Model types other than the three known ones map to -1, which onCreateViewHolder's else
     * branch builds as a title cell.
     */
    override fun getItemViewType(position: Int): Int = when (dataset[position].type) {
        RecyclerCellModel.BALANCE_TYPE -> RecyclerCellModel.BALANCE_TYPE
        RecyclerCellModel.CASHOUT_TYPE -> RecyclerCellModel.CASHOUT_TYPE
        RecyclerCellModel.TITLE_TYPE -> RecyclerCellModel.TITLE_TYPE
        else -> -1
    }

    /**
     * Dispatch uses the same view type that created the holder, so each cast matches, and an
     * unknown type is bound as a title.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, listPosition: Int) {
        when (getItemViewType(listPosition)) {
            RecyclerCellModel.CASHOUT_TYPE -> (holder as TransferTypeViewHolder).bind(dataset[listPosition])
            RecyclerCellModel.BALANCE_TYPE -> (holder as BalanceTypeViewHolder).bind(dataset[listPosition])
            else -> (holder as TitleTypeViewHolder).bind(dataset[listPosition])
        }
    }

    override fun getItemCount(): Int = dataset.size

    class TitleTypeViewHolder(private val titleCell: TitleCellBinding) : RecyclerView.ViewHolder(titleCell.root) {
        fun bind(recyclerCellModel: RecyclerCellModel) {
            titleCell.titleCellText.text = recyclerCellModel.text
        }
    }

    class BalanceTypeViewHolder(private val balanceCell: BalanceCellBinding) : RecyclerView.ViewHolder(balanceCell.root) {
        fun bind(recyclerCellModel: RecyclerCellModel) {
            balanceCell.balanceTitle.text = recyclerCellModel.text
            balanceCell.balanceSubtitle.text = recyclerCellModel.subtitle
        }
    }

    class TransferTypeViewHolder(private val transferCell: TransferCellBinding, private val multiAdapter: MultiViewTypeAdapter, private val sharedUserViewModel: UserViewModel) : RecyclerView.ViewHolder(transferCell.root) {
        fun bind(recyclerCellModel: RecyclerCellModel) {
            // This green fills the selected button and colours the text of the two unselected
            // ones.
            val greenColorRGB = Color.rgb(80, 204, 86)
            // The touch listener runs on every touch event and returns true, consuming it. Each
            // handler repaints all three buttons, so only the last one touched looks selected.
            transferCell.buttonPaypal.setOnTouchListener { view: View?, event: MotionEvent? ->
                transferCell.buttonPaypal.setBackgroundColor(greenColorRGB) //Background Color
                transferCell.buttonPaypal.setTextColor(Color.WHITE)
                transferCell.buttonCashapp.setBackgroundColor(Color.WHITE) //Background Color
                transferCell.buttonCashapp.setTextColor(greenColorRGB)
                transferCell.buttonVenmo.setBackgroundColor(Color.WHITE) //Background Color
                transferCell.buttonVenmo.setTextColor(greenColorRGB)
                multiAdapter.selectedButton = 1
                true
            }
            transferCell.buttonCashapp.setOnTouchListener { view, event ->
                transferCell.buttonPaypal.setBackgroundColor(Color.WHITE) //Background Color
                transferCell.buttonPaypal.setTextColor(greenColorRGB)
                transferCell.buttonCashapp.setBackgroundColor(greenColorRGB) //Background Color
                transferCell.buttonCashapp.setTextColor(Color.WHITE)
                transferCell.buttonVenmo.setBackgroundColor(Color.WHITE) //Background Color
                transferCell.buttonVenmo.setTextColor(greenColorRGB)
                multiAdapter.selectedButton = 2
                true
            }
            transferCell.buttonVenmo.setOnTouchListener { view, event ->
                transferCell.buttonPaypal.setBackgroundColor(Color.WHITE) //Background Color
                transferCell.buttonPaypal.setTextColor(greenColorRGB)
                transferCell.buttonCashapp.setBackgroundColor(Color.WHITE) //Background Color
                transferCell.buttonCashapp.setTextColor(greenColorRGB)
                transferCell.buttonVenmo.setBackgroundColor(greenColorRGB) //Background Color
                transferCell.buttonVenmo.setTextColor(Color.WHITE)
                multiAdapter.selectedButton = 3
                true
            }
            // There are two gates. The balance must be at least 5.0 and a method must be chosen.
            // Then the username must be non-empty and the amount must be from 5 up to the balance.
            // With rewards 12.0, entering "7.5" passes and leaves 4.5.
            transferCell.buttonTransfer.setOnClickListener { view ->

                // Check if we have enough balance
                if (sharedUserViewModel.rewards.value!! >= 5.0 && multiAdapter.selectedButton != 0) {
                    // Text that is not a number becomes 0.0, which then fails the minimum of 5.
                    val amount = transferCell.transferTextviewAmount.text.toString().toDoubleOrNull() ?: 0.0
                    val username = transferCell.transferTextviewUsername.text.toString()
                    // Check if we have enough money
                    // Check if valid username
                    if (!(username != "" && amount >= 5 && amount <= sharedUserViewModel.rewards.value!!)) {
                        Toast.makeText(
                            multiAdapter.context,
                            "Oops - did you try to cashout less than $5.00?",
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        // The payment method comes from selectedButton: 2 gives cashApp, 3 gives
                        // venmo, and any other value gives paypal. Only 1 can reach that last
                        // case, because 0 is stopped above.
                        Log.d("PRINT-CASHOUT", "cashed out $amount to $username")

                        val payment = if (multiAdapter.selectedButton == 2) {
                            "cashApp"
                        } else if (multiAdapter.selectedButton == 3) {
                            "venmo"
                        } else {
                            "paypal"
                        }
                        // Remove money from account
                        val newRewardTotal = sharedUserViewModel.rewards.value!! - amount
                        // Send to database

                        val key = MainActivity.database.child("cashOuts").push().key

                        // The record goes under the push key generated above. The user's ID, phone
                        // and name are asserted non-null on the view model.
                        val cashoutMap = hashMapOf<String, Any>(
                            "amount" to amount,
                            "userID" to sharedUserViewModel.userID.value!!,
                            "userPhone" to sharedUserViewModel.phoneNumber.value!!,
                            "userName" to sharedUserViewModel.userName.value!!,
                            "method" to payment,
                            "source" to "Android",
                            "target" to username
                        )

                        // The cash-out write is not awaited; the rewards and total writes below
                        // are issued straight after it.
                        MainActivity.database.child("cashOuts").child(key!!).updateChildren(cashoutMap)

                        // Update current user total
                        MainActivity.database.child("users")
                            .child(sharedUserViewModel.userID.value!!)
                            .child("rewards").setValue(newRewardTotal)
                        // Updating the shared LiveData right away lets observers show the new
                        // balance without waiting for the database.
                        sharedUserViewModel.setRewards(newRewardTotal)

                        // Update total cashout amount
                        multiAdapter.incrementUserValue(
                            sharedUserViewModel.userID.value!!,
                            "totalCashouts",
                            amount
                        )

                        // Amplitude gets the amount and method as event properties. The Firebase
                        // Analytics event below carries no parameters.
                        MainActivity.amplitude.track("cashout_confirmed", mutableMapOf(
                            "amount" to amount,
                            "payment" to payment
                        ))
                        MainActivity.firebaseAnalytics.logEvent("cashout_received", null)

                        Toast.makeText(
                            multiAdapter.context,
                            "Nice! You cashed out $$amount",
                            Toast.LENGTH_LONG
                        ).show()

                        // Reset fields
                        transferCell.transferTextviewAmount.text.clear()
                        // Both input fields are cleared after a successful cash-out, but
                        // selectedButton keeps the last method.
                        transferCell.transferTextviewUsername.text.clear()
                    }

                } else {
                    Toast.makeText(
                        multiAdapter.context,
                        "Oops - did you try to cashout with less than $5.00?",
                        Toast.LENGTH_LONG
                    ).show()
                }

            }
        }
    }

    /**
     * Reads the number stored at users/userID/target and writes back that number plus reward. A
     * missing or non-numeric value counts as 0.0, so a stored 20 plus 7.5 writes 27.5, and an
     * empty node plus 7.5 writes 7.5. A failed read is only logged and nothing is written.
     */
    fun incrementUserValue(userID: String, target: String, reward: Double) {
        MainActivity.database.child("users").child(userID).child(target).get()
            .addOnSuccessListener {
                Log.d("PRINT", "Got value ${it.value}")
                var originalValue: Double = 0.0
                if (it.value != null && it.value is Number) {
                    originalValue = (it.value as Number).toDouble()
                }
                Log.d("PRINT", "incrementUserValue ${originalValue} for ${userID} ${target}")
                MainActivity.database.child("users").child(userID).child(target).setValue(originalValue + reward)
            }.addOnFailureListener {
                Log.e("PRINT", "Error getting data", it)
            }

    }
}
