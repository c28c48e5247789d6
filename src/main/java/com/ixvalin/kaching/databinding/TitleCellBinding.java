package com.ixvalin.kaching.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvalin.kaching.R;

/**
 * This Java class represents the view binding of the Title Cell XML layout file.
 *
 * This Java class takes care of binding the Title Cell XML layouts and elements into a Java Objects.
 *
 * @see ViewBinding - information about what is a View Binding in Android.
 */
public final class TitleCellBinding implements ViewBinding {

    /** The root view of the Title Cell XML layout file. */
    @NonNull
    private final ConstraintLayout rootView;

    /** The title cell text element in the Title Cell XML layout file. */
    @NonNull
    public final TextView titleCellText;


    /**
     * This method is used in the static factory methods of this class to construct an instance of the binding class.
     *
     * @param rootView The root view of the Title Cell XML layout file.
     * @param titleCellText The title cell text element in the Title Cell XML layout file.
     */
    private TitleCellBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleCellText) {

        // Only bind() calls this, after the text view was found, so titleCellText is never null.
        this.rootView           =   rootView;
        this.titleCellText      =   titleCellText;
    }


    /**
     * Getter for the Fragment Title Cell binding class.
     *
     * @return rootView - The return value is the root view of the fragment title cell.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {

        return rootView;
    }


    /**
     * The method is an alternative of the inflate() method but with no parentView.
     * The inflate method only inflates the fragment title cell layout.
     *
     * @param inflater The specified inflater instance.
     *
     * @return the inflated fragment title cell layout.
     */
    @NonNull
    public static TitleCellBinding inflate(@NonNull LayoutInflater inflater) {

        // Uses a null parent and no attach, so the caller must add the returned root to a
        // container.
        return inflate(inflater, null, false);
    }


    /**
     * The method retrieves the fragment title cell layout root ID and inflate it.
     * The inflate method only inflates the fragment title cell layout, the inflate() method is to link the fragment with the Java class elements.
     *
     * @param inflater The specified inflater instance.
     * @param parent The ViewGroup instance to be used as the parent.
     * @param attachToParent A boolean that determines whether to attach the view to the view container.
     *
     * @return rootView - The returned value is the inflated fragment title cell layout.
     */
    @NonNull
    public static TitleCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {

        // Unattached inflation keeps the return value as this cell's root for bind(). The parent
        // only supplies layout params.
        View rootView = inflater.inflate(R.layout.title_cell, parent, false);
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
     * @return the bound fragment title cell layout and it's elements.
     */
    @NonNull
    public static TitleCellBinding bind(@NonNull View rootView) {

        int id;
        // A failed lookup breaks out with id still naming title_cell_text, so the return is
        // skipped.
        missingId: {

            id = R.id.title_cell_text;
            TextView titleCellText = ViewBindings.findChildViewById(rootView, id);
            if (titleCellText == null) {

                break missingId;
            }

            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new TitleCellBinding((ConstraintLayout) rootView, titleCellText);
        }

        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the full resource name, for example one ending in
        // "id/title_cell_text".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
