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
 * This Java class represents the view binding of the Fragment Name XML layout file.
 *
 * This Java class takes care of binding the Fragment Name XML layouts and elements into a Java Objects.
 *
 * @see ViewBinding - information about what is a View Binding in Android.
 */
public final class FragmentNameBinding implements ViewBinding {

    /** The root view of the Fragment Name XML layout file. */
    @NonNull
    private final ConstraintLayout rootView;

    /** The Next button element in the Fragment Name XML layout file. */
    @NonNull
    public final Button buttonNext;

    /** The name input element in the Fragment Name XML layout file. */
    @NonNull
    public final EditText textviewInput;


    /**
     * This method is used in the static factory methods of this class to construct an instance of the binding class.
     *
     * @param rootView The root view of the Fragment Name XML layout file.
     * @param buttonNext The Next button element in the Fragment Name XML layout file.
     * @param textviewInput The name input element in the Fragment Name XML layout file.
     */
    private FragmentNameBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonNext, @NonNull EditText textviewInput) {

        // Only bind() calls this, after every child view was found, so no field is null.
        this.rootView        =   rootView;
        this.buttonNext      =   buttonNext;
        this.textviewInput   =   textviewInput;
    }


    /**
     * Getter for the Fragment Name binding class.
     *
     * @return rootView - The return value is the root view of the fragment name.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {

        return rootView;
    }


    /**
     * The method is an alternative of the inflate() method but with no parentView.
     * The inflate method only inflates the fragment name layout.
     *
     * @param inflater The specified inflater instance.
     *
     * @return the inflated fragment name layout.
     */
    @NonNull
    public static FragmentNameBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, null, false);
    }


    /**
     * The method retrieves the fragment name layout root ID and inflate it.
     *
     * @param inflater The specified inflater instance.
     * @param parent The ViewGroup instance to be used as the parent.
     * @param attachToParent A boolean that determines whether to attach the view to the view container.
     *
     * @return rootView - The returned value is the inflated fragment name layout.
     */
    @NonNull
    public static FragmentNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {

        View rootView = inflater.inflate(R.layout.fragment_name, parent, false);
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
     * @return the bound fragment name layout and it's elements.
     */
    @NonNull
    public static FragmentNameBinding bind(@NonNull View rootView) {

        int id;
        // The block is left at the first missing view, and id keeps that view's ID for the error.
        missingId: {

            id = R.id.button_next;
            Button buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {

                break missingId;
            }

            id = R.id.textview_input;
            EditText textviewInput = ViewBindings.findChildViewById(rootView, id);
            if (textviewInput == null) {

                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here.
            return new FragmentNameBinding((ConstraintLayout) rootView, buttonNext, textviewInput);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
