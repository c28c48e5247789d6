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
 * This Java class represents the view binding of the Fragment Settings XML layout file.
 *
 * This Java class takes care of binding the Fragment Settings XML layouts and elements into a Java Objects.
 *
 * @see ViewBinding - information about what is a View Binding in Android.
 */
public final class FragmentSettingsBinding implements ViewBinding {

    /** The root view of the Fragment Settings XML layout file. */
    @NonNull
    private final ConstraintLayout rootView;

    /** The root layout element with the Fragment Notifications ID. */
    @NonNull
    public final ConstraintLayout fragmentNotifications;

    /** The Settings Recycler View XML layout element. */
    @NonNull
    public final RecyclerView settingsRecyclerView;


    /**
     * This method is used in the static factory methods of this class to construct an instance of the binding class.
     *
     * @param rootView The root view of the fragment settings layout.
     * @param fragmentNotifications The root layout element with the Fragment Notifications ID.
     * @param settingsRecyclerView The Settings Recycler View XML layout element.
     */
    private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout fragmentNotifications, @NonNull RecyclerView settingsRecyclerView) {

        // Only bind() calls this constructor, and it passes the same root object as both rootView
        // and fragmentNotifications, so these two fields are always one view.
        this.rootView                =   rootView;
        this.fragmentNotifications   =   fragmentNotifications;
        this.settingsRecyclerView    =   settingsRecyclerView;
    }


    /**
     * Getter for the Fragment Settings binding class.
     *
     * @return rootView - The return value is the root view of the fragment settings.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {

        return rootView;
    }


    /**
     * The method is an alternative of the inflate() method but with no parentView.
     * The inflate method only inflates the fragment settings layout.
     *
     * @param inflater The specified inflater instance.
     *
     * @return the inflated fragment settings layout.
     */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {

        // A null parent means the root's XML layout params are not resolved against any container.
        // Use the three-argument form when the view will go into a known parent.
        return inflate(inflater, null, false);
    }


    /**
     * The method retrieves the fragment settings layout root ID and inflate it.
     * The inflate method only inflates the fragment settings layout, the inflate() method is to link the fragment with the Java class elements.
     *
     * @param inflater The specified inflater instance.
     * @param parent The ViewGroup instance to be used as the parent.
     * @param attachToParent A boolean that determines whether to attach the view to the view container.
     *
     * @return rootView - The returned value is the inflated fragment settings layout.
     */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {

        // The inflater never attaches here, so the returned view is this layout's root and not the
        // parent. The parent, when given, only shapes the root's layout params.
        View rootView = inflater.inflate(R.layout.fragment_settings, parent, false);
        // attachToParent may only be true with a non-null parent, because addView is called on it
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
     * @return the bound fragment settings layout and it's elements.
     */
    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {

        int id;
        // The labeled block is left early on the first missing view, and id keeps that view's ID
        // for the error below.
        missingId: {

            id = R.id.settings_recycler_view;
            RecyclerView settingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (settingsRecyclerView == null) {

                break missingId;
            }

            // The root itself fills fragmentNotifications instead of being looked up. A root that
            // is not a ConstraintLayout throws ClassCastException here.
            return new FragmentSettingsBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, settingsRecyclerView);
        }

        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full "package:type/entry" resource name, ending in
        // "id/settings_recycler_view" when the recycler view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
