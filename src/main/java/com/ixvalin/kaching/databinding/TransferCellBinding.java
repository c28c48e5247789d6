package com.ixvalin.kaching.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvalin.kaching.R;

/**
 * This Java class represents the view binding of the Transfer Cell XML layout file.
 *
 * This Java class takes care of binding the Transfer Cell XML layouts and elements into a Java Objects.
 *
 * @see ViewBinding - information about what is a View Binding in Android.
 */
public final class TransferCellBinding implements ViewBinding {

    /** The root view of the Transfer Cell XML layout file. */
    @NonNull
    private final ConstraintLayout rootView;

    /** The button cashapp element in the transfer cell XML layout file. */
    @NonNull
    public final Button buttonCashapp;

    /** The button paypal element in the transfer cell XML layout file. */
    @NonNull
    public final Button buttonPaypal;

    /** The button transfer element in the transfer cell XML layout file. */
    @NonNull
    public final Button buttonTransfer;

    /** The button venmo element in the transfer cell XML layout file. */
    @NonNull
    public final Button buttonVenmo;

    /** The minimum text element in the transfer cell XML layout file. */
    @NonNull
    public final TextView minimumText;

    /** The transfer card element in the transfer cell XML layout file. */
    @NonNull
    public final CardView transferCard;

    /** The transfer subtitle element in the transfer cell XML layout file. */
    @NonNull
    public final TextView transferSubtitle;

    /** The transfer text element in the transfer cell XML layout file. */
    @NonNull
    public final TextView transferText;

    /** The transfer text view amount element in the transfer cell XML layout file. */
    @NonNull
    public final EditText transferTextviewAmount;

    /** The transfer text view username element in the transfer cell XML layout file. */
    @NonNull
    public final EditText transferTextviewUsername;

    /** The transfer title element in the transfer cell XML layout file. */
    @NonNull
    public final TextView transferTitle;

    /** The username text element in the transfer cell XML layout file. */
    @NonNull
    public final TextView usernameText;


    /**
     * This method is used in the static factory methods of this class to construct an instance of the binding class.
     *
     * @param rootView The root view of the Transfer Cell XML layout file.
     * @param buttonCashapp The button cashapp element in the transfer cell XML layout file.
     * @param buttonPaypal The button paypal element in the transfer cell XML layout file.
     * @param buttonTransfer The button transfer element in the transfer cell XML layout file.
     * @param buttonVenmo The button venmo element in the transfer cell XML layout file.
     * @param minimumText The minimum text element in the transfer cell XML layout file.
     * @param transferCard The transfer card element in the transfer cell XML layout file.
     * @param transferSubtitle The transfer subtitle element in the transfer cell XML layout file.
     * @param transferText The transfer text element in the transfer cell XML layout file.
     * @param transferTextviewAmount The transfer text view amount element in the transfer cell XML layout file.
     * @param transferTextviewUsername The transfer text view username element in the transfer cell XML layout file.
     * @param transferTitle The transfer title element in the transfer cell XML layout file.
     * @param usernameText The username text element in the transfer cell XML layout file.
     */
    private TransferCellBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonCashapp,
        @NonNull Button buttonPaypal, @NonNull Button buttonTransfer, @NonNull Button buttonVenmo,
        @NonNull TextView minimumText, @NonNull CardView transferCard, @NonNull TextView transferSubtitle,
        @NonNull TextView transferText, @NonNull EditText transferTextviewAmount,
        @NonNull EditText transferTextviewUsername, @NonNull TextView transferTitle, @NonNull TextView usernameText) {

        // This class holds twelve child views plus the root. bind() finds all twelve before
        // calling here, so none of these fields is ever null.
        this.rootView                      =   rootView;
        this.buttonCashapp                =   buttonCashapp;
        this.buttonPaypal                 =   buttonPaypal;
        this.buttonTransfer               =   buttonTransfer;
        this.buttonVenmo                  =   buttonVenmo;
        this.minimumText                  =   minimumText;
        this.transferCard                 =   transferCard;
        this.transferSubtitle             =   transferSubtitle;
        this.transferText                 =   transferText;
        this.transferTextviewAmount       =   transferTextviewAmount;
        this.transferTextviewUsername     =   transferTextviewUsername;
        this.transferTitle                =   transferTitle;
        this.usernameText                 =   usernameText;
    }


    /**
     * Getter for the Fragment Transfer Cell binding class.
     *
     * @return rootView - The return value is the root view of the fragment transfer cell.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {

        // Returns the root given to bind(); repeated calls do not inflate again.
        return rootView;
    }


    /**
     * The method is an alternative of the inflate() method but with no parentView.
     * The inflate method only inflates the fragment transfer cell layout.
     *
     * @param inflater The specified inflater instance.
     *
     * @return the inflated fragment transfer cell layout.
     */
    @NonNull
    public static TransferCellBinding inflate(@NonNull LayoutInflater inflater) {

        // Uses a null parent and no attach, so the cell's XML layout params are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }


    /**
     * The method retrieves the fragment transfer cell layout root ID and inflate it.
     * The inflate method only inflates the fragment transfer cell layout, the inflate() method is to link the fragment with the Java class elements.
     *
     * @param inflater The specified inflater instance.
     * @param parent The ViewGroup instance to be used as the parent.
     * @param attachToParent A boolean that determines whether to attach the view to the view container.
     *
     * @return rootView - The returned value is the inflated fragment transfer cell layout.
     */
    @NonNull
    public static TransferCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {

        // Inflation never attaches, so the returned view is this cell's root and can be bound. The
        // parent, if any, is used only to build layout params.
        View rootView = inflater.inflate(R.layout.transfer_cell, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(rootView);
        }

        return bind(rootView);
    }


    /**
     * The method binds an input view and returns an instance of the generated binding class.
     *
     * @param rootView The specified root view.
     *
     * @return the bound fragment transfer cell layout and it's elements.
     */
    @NonNull
    public static TransferCellBinding bind(@NonNull View rootView) {

        int id;
        // Twelve lookups run in the order below. The first one that returns null ends the block,
        // with id set to that view's ID, and the later views are not searched.
        missingId: {

            // The order matters only for the error: if several views are missing, the earliest one
            // in this sequence is reported.
            id = R.id.button_cashapp;
            Button buttonCashapp = ViewBindings.findChildViewById(rootView, id);
            if (buttonCashapp == null) {

                break missingId;
            }

            id = R.id.button_paypal;
            Button buttonPaypal = ViewBindings.findChildViewById(rootView, id);
            if (buttonPaypal == null) {

                break missingId;
            }

            id = R.id.button_transfer;
            Button buttonTransfer = ViewBindings.findChildViewById(rootView, id);
            if (buttonTransfer == null) {

                break missingId;
            }

            id = R.id.button_venmo;
            Button buttonVenmo = ViewBindings.findChildViewById(rootView, id);
            if (buttonVenmo == null) {

                break missingId;
            }

            id = R.id.minimum_text;
            TextView minimumText = ViewBindings.findChildViewById(rootView, id);
            if (minimumText == null) {

                break missingId;
            }

            // The view under transfer_card must be a CardView. A view of another type under this
            // ID fails with ClassCastException at this assignment.
            id = R.id.transfer_card;
            CardView transferCard = ViewBindings.findChildViewById(rootView, id);
            if (transferCard == null) {

                break missingId;
            }

            id = R.id.transfer_subtitle;
            TextView transferSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (transferSubtitle == null) {

                break missingId;
            }

            id = R.id.transfer_text;
            TextView transferText = ViewBindings.findChildViewById(rootView, id);
            if (transferText == null) {

                break missingId;
            }

            // The amount and username fields are typed EditText, so the views under these two IDs
            // must be EditText or a subclass of it.
            id = R.id.transfer_textview_amount;
            EditText transferTextviewAmount = ViewBindings.findChildViewById(rootView, id);
            if (transferTextviewAmount == null) {

                break missingId;
            }

            id = R.id.transfer_textview_username;
            EditText transferTextviewUsername = ViewBindings.findChildViewById(rootView, id);
            if (transferTextviewUsername == null) {

                break missingId;
            }

            id = R.id.transfer_title;
            TextView transferTitle = ViewBindings.findChildViewById(rootView, id);
            if (transferTitle == null) {

                break missingId;
            }

            id = R.id.username_text;
            TextView usernameText = ViewBindings.findChildViewById(rootView, id);
            if (usernameText == null) {

                break missingId;
            }

            // The root is cast only after all twelve views are found. A root that is not a
            // ConstraintLayout still throws ClassCastException, even though every child was
            // present.
            return new TransferCellBinding((ConstraintLayout) rootView, buttonCashapp, buttonPaypal, buttonTransfer,
                buttonVenmo, minimumText, transferCard, transferSubtitle, transferText, transferTextviewAmount,
                transferTextviewUsername, transferTitle, usernameText);
        }

        // The resource name gives a readable ID in the message, for example one ending in
        // "id/transfer_textview_amount" when the amount field is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
