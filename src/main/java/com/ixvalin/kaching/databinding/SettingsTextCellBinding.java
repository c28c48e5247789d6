package com.ixvalin.kaching.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvalin.kaching.R;

/**
 * This Java class represents the view binding of the Settings Text Cell XML layout file.
 *
 * This Java class takes care of binding the Settings Text Cell XML layouts and elements into a Java Objects.
 *
 * @see ViewBinding - information about what is a View Binding in Android.
 */
public final class SettingsTextCellBinding implements ViewBinding {

    /** The root view of the Settings Text Cell XML layout file. */
    @NonNull
    private final ConstraintLayout rootView;

    /** The button settings cell text XML element. */
    @NonNull
    public final Button buttonSettingsTextCell;


    /**
     * This method is used in the static factory methods of this class to construct an instance of the binding class.
     *
     * @param rootView The root view of the Settings Text Cell XML layout file.
     * @param buttonSettingsTextCell The button settings cell text XML element.
     */
    private SettingsTextCellBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonSettingsTextCell) {

        // Both fields are set only from bind(), after the button lookup succeeded, so neither is
        // null.
        this.rootView                     =   rootView;
        this.buttonSettingsTextCell      =   buttonSettingsTextCell;
    }


    /**
     * Getter for the Fragment Settings Text Cell binding class.
     *
     * @return rootView - The return value is the root view of the fragment settings text cell.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {

        return rootView;
    }


    /**
     * The method is an alternative of the inflate() method but with no parentView.
     * The inflate method only inflates the fragment settings text cell layout.
     *
     * @param inflater The specified inflater instance.
     *
     * @return the inflated fragment settings text cell layout.
     */
    @NonNull
    public static SettingsTextCellBinding inflate(@NonNull LayoutInflater inflater) {

        // Uses a null parent with no attach, so the root is returned detached.
        return inflate(inflater, null, false);
    }


    /**
     * The method retrieves the fragment settings text cell layout root ID and inflate it.
     * The inflate method only inflates the fragment settings text cell layout, the inflate() method is to link the fragment with the Java class elements.
     *
     * @param inflater The specified inflater instance.
     * @param parent The ViewGroup instance to be used as the parent.
     * @param attachToParent A boolean that determines whether to attach the view to the view container.
     *
     * @return rootView - The returned value is the inflated fragment settings text cell layout.
     */
    @NonNull
    public static SettingsTextCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {

        // Attach is always false at inflation, so bind() receives this cell's root. The parent,
        // when given, only shapes layout params.
        View rootView = inflater.inflate(R.layout.settings_text_cell, parent, false);
        // If attachToParent is true, the parent must be non-null, since addView is called on it
        // directly.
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
     * @return the bound fragment settings text cell layout and it's elements.
     */
    @NonNull
    public static SettingsTextCellBinding bind(@NonNull View rootView) {

        int id;
        // A null button lookup breaks out of this block and skips the return, leaving id at the
        // button's ID.
        missingId: {

            id = R.id.button_settings_text_cell;
            Button buttonSettingsTextCell = ViewBindings.findChildViewById(rootView, id);
            if (buttonSettingsTextCell == null) {

                break missingId;
            }

            // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
            return new SettingsTextCellBinding((ConstraintLayout) rootView, buttonSettingsTextCell);
        }

        String missingId = rootView.getResources().getResourceName(id);
        // The message holds the full resource name, such as one ending in
        // "id/button_settings_text_cell".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
