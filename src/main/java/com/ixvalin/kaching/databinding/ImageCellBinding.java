package com.ixvalin.kaching.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvalin.kaching.R;

/**
 * This Java class represents the view binding of the Image Cell XML layout file.
 *
 * This Java class takes care of binding the Image Cell XML layouts and elements into a Java Objects.
 *
 * @see ViewBinding - information about what is a View Binding in Android.
 */
public final class ImageCellBinding implements ViewBinding {

    /** The root view of the Image Cell XML layout file. */
    @NonNull
    private final ConstraintLayout rootView;

    /** The image referrals element in the Image Cell XML layout. */
    @NonNull
    public final ImageView imageReferrals;


    /**
     * This method is used in the static factory methods of this class to construct an instance of the binding class.
     *
     * @param rootView The root view of the Image Cell XML layout file.
     * @param imageReferrals The image referrals element in the Image Cell XML layout.
     */
    private ImageCellBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageReferrals) {

        // bind() is the only caller, so imageReferrals is always a view already found under
        // rootView.
        this.rootView             =   rootView;
        this.imageReferrals      =   imageReferrals;
    }


    /**
     * Getter for the Fragment Image Cell binding class.
     *
     * @return rootView - The return value is the root view of the fragment image cell.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {

        return rootView;
    }


    /**
     * The method is an alternative of the inflate() method but with no parentView.
     * The inflate method only inflates the fragment image cell layout.
     *
     * @param inflater The specified inflater instance.
     *
     * @return the inflated fragment image cell layout.
     */
    @NonNull
    public static ImageCellBinding inflate(@NonNull LayoutInflater inflater) {

        // Uses a null parent and no attach, so the caller must place the returned root itself.
        return inflate(inflater, null, false);
    }


    /**
     * The method retrieves the fragment image cell layout root ID and inflate it.
     * The inflate method only inflates the fragment image cell layout, the inflate() method is to link the fragment with the Java class elements.
     *
     * @param inflater The specified inflater instance.
     * @param parent The ViewGroup instance to be used as the parent.
     * @param attachToParent A boolean that determines whether to attach the view to the view container.
     *
     * @return rootView - The returned value is the inflated fragment image cell layout.
     */
    @NonNull
    public static ImageCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {

        // Inflating unattached keeps the return value as this layout's root, which bind() needs.
        // The parent only shapes layout params.
        View rootView = inflater.inflate(R.layout.image_cell, parent, false);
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
     * @return the bound fragment image cell layout and it's elements.
     */
    @NonNull
    public static ImageCellBinding bind(@NonNull View rootView) {

        int id;
        // If the single lookup fails, the break skips the return, and id is left as the missing
        // view's ID.
        missingId: {

            id = R.id.image_referrals;
            ImageView imageReferrals = ViewBindings.findChildViewById(rootView, id);
            if (imageReferrals == null) {

                break missingId;
            }

            // This casts the root, so image_cell must have a ConstraintLayout root or a
            // ClassCastException is thrown.
            return new ImageCellBinding((ConstraintLayout) rootView, imageReferrals);
        }

        String missingId = rootView.getResources().getResourceName(id);
        // Reports the readable resource name instead of the numeric ID, for example one ending in
        // "id/image_referrals".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
