package com.ixvalin.kaching.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvalin.kaching.R;

/**
 * This Java class represents the view binding of the Fragment Welcome XML layout file.
 *
 * This Java class takes care of binding the Fragment Welcome XML layouts and elements into a Java Objects.
 *
 * @see ViewBinding - information about what is a View Binding in Android.
 */
public final class FragmentWelcomeBinding implements ViewBinding {

    /** The root view of the Fragment Welcome XML layout file. */
    @NonNull
    private final ConstraintLayout rootView;

    /** The button join elements in the Fragment Welcome XML Layout. */
    @NonNull
    public final Button buttonJoin;

    /** The button login elements in the Fragment Welcome XML Layout. */
    @NonNull
    public final Button buttonLogin;

    /** The button terms elements in the Fragment Welcome XML Layout. */
    @NonNull
    public final Button buttonTerms;

    /** The welcome image elements in the Fragment Welcome XML Layout. */
    @NonNull
    public final ImageView imageWelcome;


    /**
     * This method is used in the static factory methods of this class to construct an instance of the binding class.
     *
     * @param rootView The root view of the Fragment Welcome XML layout file.
     * @param buttonJoin The Join button elemenet in the Fragment Welcome XML layout.
     * @param buttonLogin The Login button elemenet in the Fragment Welcome XML layout.
     * @param buttonTerms The Terms button elemenet in the Fragment Welcome XML layout.
     * @param imageWelcome The Welcome image elemenet in the Fragment Welcome XML layout.
     */
    private FragmentWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonJoin,
        @NonNull Button buttonLogin, @NonNull Button buttonTerms, @NonNull ImageView imageWelcome) {

        // This constructor is reached only from bind(), after all four child views were found, so
        // every field is non-null.
        this.rootView          =   rootView;
        this.buttonJoin        =   buttonJoin;
        this.buttonLogin       =   buttonLogin;
        this.buttonTerms       =   buttonTerms;
        this.imageWelcome      =   imageWelcome;
    }


    /**
     * Getter for the Fragment Welcome binding class.
     *
     * @return rootView - The return value is the root layout of the fragment welcome.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {

        return rootView;
    }


    /**
     * The method is an alternative of the inflate() method but with no parentView.
     * The inflate method only inflates the fragment welcome layout.
     *
     * @param inflater The specified inflater instance.
     *
     * @return the inflated fragment welcome layout.
     */
    @NonNull
    public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {

        // Delegates with a null parent and no attach, which leaves the caller to add the returned
        // root somewhere.
        return inflate(inflater, null, false);
    }


    /**
     * The method retrieves the fragment welcome layout root ID and inflate it.
     * The inflate method only inflates the fragment welcome layout, the inflate() method is to link the fragment with the Java class elements.
     *
     * @param inflater The specified inflater instance.
     * @param parent The ViewGroup instance to be used as the parent.
     * @param attachToParent A boolean that determines whether to attach the view to the view container.
     *
     * @return rootView - The returned value is the inflated fragment welcome layout.
     */
    @NonNull
    public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {

        // The false here keeps the inflater from attaching, so the return value is this layout's
        // root and not the parent. The optional attach follows.
        View rootView = inflater.inflate(R.layout.fragment_welcome, parent, false);
        // A true attachToParent with a null parent fails on addView.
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
     * @return the bound fragment welcome layout and it's elements.
     */
    @NonNull
    public static FragmentWelcomeBinding bind(@NonNull View rootView) {

        int id;
        // Lookups run in a fixed order and stop at the first null. The id then holds that view's
        // ID, and the remaining views are not searched.
        missingId: {

            id = R.id.button_join;
            Button buttonJoin = ViewBindings.findChildViewById(rootView, id);
            if (buttonJoin == null) {

                break missingId;
            }

            id = R.id.button_login;
            Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
            if (buttonLogin == null) {

                break missingId;
            }

            id = R.id.button_terms;
            Button buttonTerms = ViewBindings.findChildViewById(rootView, id);
            if (buttonTerms == null) {

                break missingId;
            }

            id = R.id.image_welcome;
            ImageView imageWelcome = ViewBindings.findChildViewById(rootView, id);
            if (imageWelcome == null) {

                break missingId;
            }

            // All four views were found, but the root must still be a ConstraintLayout or this
            // cast throws ClassCastException.
            return new FragmentWelcomeBinding((ConstraintLayout) rootView, buttonJoin, buttonLogin, buttonTerms, imageWelcome);
        }

        // The resource name turns the numeric ID into a readable one for the message, such as one
        // ending in "id/button_terms".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
