package com.ixvalin.kaching.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvalin.kaching.R;

/**
 * This Java class represents the view binding of the Fragment Verification XML layout file.
 *
 * This Java class takes care of binding the Fragment Verification XML layouts and elements into a Java Objects.
 *
 * @see ViewBinding - information about what is a View Binding in Android.
 */
public final class FragmentVerificationBinding implements ViewBinding {

    /** The root view of the Fragment Verification layout file. */
    @NonNull
    private final ConstraintLayout rootView;

    /** The Next button elemenet in the Fragment Verification XML Layout. */
    @NonNull
    public final Button buttonNext;

    /** The Resend Verification button elemenet in the Fragment Verification XML Layout. */
    @NonNull
    public final Button buttonResend;

    /** The TextView edit layout elemenet in the Fragment Verification XML Layout. */
    @NonNull
    public final EditText textviewInput;

    /** The subtitle text view elemenet in the Fragment Verification XML Layout. */
    @NonNull
    public final TextView textviewSubtitle;

    /** The title text view elemenet in the Fragment Verification XML Layout. */
    @NonNull
    public final TextView textviewTitle;

    /**
     * This method is used in the static factory methods of this class to construct an instance of the binding class.
     *
     * @param rootView The root view of the Fragment Verification XML layout file.
     * @param buttonNext The Next button elemenet in the Fragment Verification XML layout.
     * @param buttonResend The Resend Verification button elemenet in the Fragment Verification XML layout.
     * @param textviewInput The TextView edit layout elemenet in the Fragment Verification XML layout.
     * @param textviewSubtitle The subtitle text view elemenet in the Fragment Verification XML layout.
     * @param textviewTitle The title text view elemenet in the Fragment Verification XML layout.
     */
    private FragmentVerificationBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonNext,
        @NonNull Button buttonResend, @NonNull EditText textviewInput, @NonNull TextView textviewSubtitle,
        @NonNull TextView textviewTitle) {

        // Instances come only from bind(), which finds every view before calling here, so none of
        // these fields is ever null.
        this.rootView            =   rootView;
        this.buttonNext          =   buttonNext;
        this.buttonResend        =   buttonResend;
        this.textviewInput       =   textviewInput;
        this.textviewSubtitle    =   textviewSubtitle;
        this.textviewTitle       =   textviewTitle;
    }


    /**
     * Getter for the Fragment Verification binding class.
     *
     * @return rootView - The return value is the root layout of the fragment verification.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {

        // Returns the same root view that was passed to bind(); nothing is inflated again.
        return rootView;
    }


    /**
     * The method is an alternative of the inflate() method but with no parentView.
     * The inflate method only inflates the fragment verification layout.
     *
     * @param inflater The specified inflater instance.
     *
     * @return the inflated fragment verification layout.
     */
    @NonNull
    public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater) {

        // Passing a null parent with no attach means the root's XML layout params are not applied
        // against a container.
        return inflate(inflater, null, false);
    }


    /**
     * The method retrieves the fragment verification layout root ID and inflate it.
     * The inflate method only inflates the fragment verification layout, the inflate() method is to link the fragment with the Java class elements.
     *
     * @param inflater The specified inflater instance.
     * @param parent The ViewGroup instance to be used as the parent.
     * @param attachToParent A boolean that determines whether to attach the view to the view container.
     *
     * @return rootView - The returned value is the inflated fragment verification layout.
     */
    @NonNull
    public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {

        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching happens separately below, so bind() always sees the inflated root rather than
        // the parent.
        View rootView = inflater.inflate(R.layout.fragment_verification, parent, false);
        // A true attachToParent needs a non-null parent, because parent.addView is called without
        // a check.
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
     * @return the bound fragment verification layout and it's elements.
     */
    @NonNull
    public static FragmentVerificationBinding bind(@NonNull View rootView) {

        int id;
        // Each lookup below sets id before it searches. When a lookup returns null and the block
        // is left, id names exactly that view.
        missingId: {

            // Views are checked in the order shown. If several are missing, only the first one is
            // reported, and button_next comes first.
            id = R.id.button_next;
            Button buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {

                break missingId;
            }

            id = R.id.button_resend;
            Button buttonResend = ViewBindings.findChildViewById(rootView, id);
            if (buttonResend == null) {

                break missingId;
            }

            id = R.id.textview_input;
            EditText textviewInput = ViewBindings.findChildViewById(rootView, id);
            if (textviewInput == null) {

                break missingId;
            }

            id = R.id.textview_subtitle;
            TextView textviewSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (textviewSubtitle == null) {

                break missingId;
            }

            id = R.id.textview_title;
            TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textviewTitle == null) {

                break missingId;
            }

            // The layout's root must be a ConstraintLayout. Any other root type throws
            // ClassCastException here, even after all five lookups have passed.
            return new FragmentVerificationBinding((ConstraintLayout) rootView, buttonNext, buttonResend, textviewInput,
                textviewSubtitle, textviewTitle);
        }

        // getResourceName gives the full "package:id/name" form, so a missing resend button
        // reports a name ending in "id/button_resend".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
