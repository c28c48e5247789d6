package com.ixvalin.kaching.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvalin.kaching.R;
import com.google.android.material.card.MaterialCardView;

/**
 * This Java class represents the view binding of the Home Cell XML layout file.
 *
 * This Java class takes care of binding the Home Cell XML layouts and elements into a Java Objects.
 *
 * @see ViewBinding - information about what is a View Binding in Android.
 */
public final class HomeCellBinding implements ViewBinding {

    /** The root view of the Home Cell XML layout file. */
    @NonNull
    private final MaterialCardView rootView;

    /** The button start elements in the Home Cell XML Layout. */
    @NonNull
    public final Button buttonStart;

    /** The subtitle text elements in the Home Cell XML Layout. */
    @NonNull
    public final TextView subtitleText;

    /** The title price elements in the Home Cell XML Layout. */
    @NonNull
    public final TextView titlePrice;


    /**
     * This method is used in the static factory methods of this class to construct an instance of the binding class.
     *
     * @param rootView The root view of the Home Cell XML layout file.
     * @param buttonStart The button start elements in the Home Cell XML layout.
     * @param subtitleText The subtitle text elements in the Home Cell XML Layout.
     * @param titlePrice The title price elements in the Home Cell XML Layout.
     */
    private HomeCellBinding(@NonNull MaterialCardView rootView, @NonNull Button buttonStart,
        @NonNull TextView subtitleText, @NonNull TextView titlePrice) {

        // Only bind() constructs this, after finding all three child views, so no field is null.
        this.rootView            =   rootView;
        this.buttonStart         =   buttonStart;
        this.subtitleText        =   subtitleText;
        this.titlePrice          =   titlePrice;
    }


    /**
     * Getter for the Home Cell binding class.
     *
     * @return rootView - The return value is the root layout of the Home Cell XML.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {

        // The return type is MaterialCardView because that is the root type bind() casts to.
        return rootView;
    }


    /**
     * The method is an alternative of the inflate() method but with no parentView.
     * The inflate method only inflates the home cell layout.
     *
     * @param inflater The specified inflater instance.
     *
     * @return the inflated home cell layout.
     */
    @NonNull
    public static HomeCellBinding inflate(@NonNull LayoutInflater inflater) {

        // With no parent, the card's XML layout params are not resolved against a container such
        // as a RecyclerView.
        return inflate(inflater, null, false);
    }


    /**
     * The method retrieves the home cell layout root ID and inflate it.
     * The inflate method only inflates the home cell layout, the inflate() method is to link the fragment with the Java class elements.
     *
     * @param inflater The specified inflater instance.
     * @param parent The ViewGroup instance to be used as the parent.
     * @param attachToParent A boolean that determines whether to attach the view to the view container.
     *
     * @return rootView - The returned value is the inflated home cell layout.
     */
    @NonNull
    public static HomeCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {

        // Passing the parent lets the card's layout params be built for that container. Attaching
        // stays separate, so bind() gets the card itself.
        View rootView = inflater.inflate(R.layout.home_cell, parent, false);
        // A true attachToParent requires a non-null parent.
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
     * @return the bound home cell layout and it's elements.
     */
    @NonNull
    public static HomeCellBinding bind(@NonNull View rootView) {

        int id;
        // The first lookup that returns null leaves this block, with id naming the missing view.
        missingId: {

            id = R.id.button_start;
            Button buttonStart = ViewBindings.findChildViewById(rootView, id);
            if (buttonStart == null) {

                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {

                break missingId;
            }

            id = R.id.title_price;
            TextView titlePrice = ViewBindings.findChildViewById(rootView, id);
            if (titlePrice == null) {

                break missingId;
            }

            // The root of home_cell must be a MaterialCardView. A ConstraintLayout or any other
            // root throws ClassCastException here.
            return new HomeCellBinding((MaterialCardView) rootView, buttonStart, subtitleText, titlePrice);
        }

        String missingId = rootView.getResources().getResourceName(id);
        // For example, the message is "Missing required view with ID: " followed by a name ending
        // in "id/title_price".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
