package com.ixvalin.kaching.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvalin.kaching.R;

/**
 * This Java class represents the view binding of the Enter Code Cell XML layout file.
 *
 * This Java class takes care of binding the Enter Code Cell XML layouts and elements into a Java Objects.
 *
 * @see ViewBinding - information about what is a View Binding in Android.
 */
public final class EnterCodeCellBinding implements ViewBinding {

    /** The root view of the Enter Code Cell XML layout file. */
    @NonNull
    private final ConstraintLayout rootView;

    /** The Enter button element in the Enter Code Cell XML layout file. */
    @NonNull
    public final Button buttonEnter;

    /** The referral code input element in the Enter Code Cell XML layout file. */
    @NonNull
    public final EditText referralCodeEditText;


    /**
     * This method is used in the static factory methods of this class to construct an instance of the binding class.
     *
     * @param rootView The root view of the Enter Code Cell XML layout file.
     * @param buttonEnter The Enter button element in the Enter Code Cell XML layout file.
     * @param referralCodeEditText The referral code input element in the Enter Code Cell XML layout file.
     */
    private EnterCodeCellBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonEnter, @NonNull EditText referralCodeEditText) {

        // Only bind() calls this, after every child view was found, so no field is null.
        this.rootView               =   rootView;
        this.buttonEnter            =   buttonEnter;
        this.referralCodeEditText   =   referralCodeEditText;
    }


    /**
     * Getter for the Enter Code Cell binding class.
     *
     * @return rootView - The return value is the root view of the enter code cell.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {

        return rootView;
    }


    /**
     * The method is an alternative of the inflate() method but with no parentView.
     * The inflate method only inflates the enter code cell layout.
     *
     * @param inflater The specified inflater instance.
     *
     * @return the inflated enter code cell layout.
     */
    @NonNull
    public static EnterCodeCellBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, null, false);
    }


    /**
     * The method retrieves the enter code cell layout root ID and inflate it.
     *
     * @param inflater The specified inflater instance.
     * @param parent The ViewGroup instance to be used as the parent.
     * @param attachToParent A boolean that determines whether to attach the view to the view container.
     *
     * @return rootView - The returned value is the inflated enter code cell layout.
     */
    @NonNull
    public static EnterCodeCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {

        View rootView = inflater.inflate(R.layout.enter_code_cell, parent, false);
        // A true attachToParent needs a non-null parent.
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
     * @return the bound enter code cell layout and it's elements.
     */
    @NonNull
    public static EnterCodeCellBinding bind(@NonNull View rootView) {

        int id;
        // The block is left at the first missing view, and id keeps that view's ID for the error.
        missingId: {

            id = R.id.button_enter;
            Button buttonEnter = ViewBindings.findChildViewById(rootView, id);
            if (buttonEnter == null) {

                break missingId;
            }

            id = R.id.referral_code_edit_text;
            EditText referralCodeEditText = ViewBindings.findChildViewById(rootView, id);
            if (referralCodeEditText == null) {

                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here.
            return new EnterCodeCellBinding((ConstraintLayout) rootView, buttonEnter, referralCodeEditText);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
