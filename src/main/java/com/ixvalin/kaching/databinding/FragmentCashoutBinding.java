package com.ixvalin.kaching.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvalin.kaching.R;

/**
 * This Java class represents the view binding of the Fragment Cashout XML layout file.
 *
 * This Java class takes care of binding the Fragment Cashout XML layouts and elements into a Java Objects.
 *
 * @see ViewBinding - information about what is a View Binding in Android.
 */
public final class FragmentCashoutBinding implements ViewBinding {

    /** The root view of the Fragment Cashout XML layout file. */
    @NonNull
    private final ConstraintLayout rootView;

    /** The Cashout Recycler View element in the Fragment Cashout XML layout file. */
    @NonNull
    public final RecyclerView cashoutRecyclerView;


    /**
     * This method is used in the static factory methods of this class to construct an instance of the binding class.
     *
     * @param rootView The root view of the Fragment Cashout XML layout file.
     * @param cashoutRecyclerView The Cashout Recycler View element in the Fragment Cashout XML layout file.
     */
    private FragmentCashoutBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView cashoutRecyclerView) {

        // Only bind() calls this, after every child view was found, so no field is null.
        this.rootView              =   rootView;
        this.cashoutRecyclerView   =   cashoutRecyclerView;
    }


    /**
     * Getter for the Fragment Cashout binding class.
     *
     * @return rootView - The return value is the root view of the fragment cashout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {

        return rootView;
    }


    /**
     * The method is an alternative of the inflate() method but with no parentView.
     * The inflate method only inflates the fragment cashout layout.
     *
     * @param inflater The specified inflater instance.
     *
     * @return the inflated fragment cashout layout.
     */
    @NonNull
    public static FragmentCashoutBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, null, false);
    }


    /**
     * The method retrieves the fragment cashout layout root ID and inflate it.
     *
     * @param inflater The specified inflater instance.
     * @param parent The ViewGroup instance to be used as the parent.
     * @param attachToParent A boolean that determines whether to attach the view to the view container.
     *
     * @return rootView - The returned value is the inflated fragment cashout layout.
     */
    @NonNull
    public static FragmentCashoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {

        View rootView = inflater.inflate(R.layout.fragment_cashout, parent, false);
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
     * @return the bound fragment cashout layout and it's elements.
     */
    @NonNull
    public static FragmentCashoutBinding bind(@NonNull View rootView) {

        int id;
        // The block is left at the first missing view, and id keeps that view's ID for the error.
        missingId: {

            id = R.id.cashout_recycler_view;
            RecyclerView cashoutRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (cashoutRecyclerView == null) {

                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here.
            return new FragmentCashoutBinding((ConstraintLayout) rootView, cashoutRecyclerView);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
