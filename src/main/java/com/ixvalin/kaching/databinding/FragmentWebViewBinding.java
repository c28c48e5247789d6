package com.ixvalin.kaching.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvalin.kaching.R;

/**
 * This Java class represents the view binding of the Fragment Web View XML layout file.
 *
 * This Java class takes care of binding the Fragment Web View XML layouts and elements into a Java Objects.
 *
 * @see ViewBinding - information about what is a View Binding in Android.
 */
public final class FragmentWebViewBinding implements ViewBinding {

    /** The root view of the Fragment Web View XML layout file. */
    @NonNull
    private final ConstraintLayout rootView;

    /** The Web View component in the Fragment Web View XML layout file. */
    @NonNull
    public final WebView webView;


    /**
     * This method is used in the static factory methods of this class to construct an instance of the binding class.
     *
     * @param rootView The root view of the Fragment Web View XML layout file.
     * @param webView The Web View component in the Fragment Web View XML layout file.
     */
    private FragmentWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webView) {

        // bind() is the only caller, and it passes a WebView that was already found, so webView is
        // never null.
        this.rootView    =   rootView;
        this.webView     =   webView;
    }


    /**
     * Getter for the Fragment Web View binding class.
     *
     * @return rootView - The return value is the root view of the fragment web view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {

        return rootView;
    }


    /**
     * The method is an alternative of the inflate() method but with no parentView.
     * The inflate method only inflates the fragment web view layout.
     *
     * @param inflater The specified inflater instance.
     *
     * @return the inflated fragment web view layout.
     */
    @NonNull
    public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {

        // No parent is given, so the root's XML layout params are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }


    /**
     * The method retrieves the fragment web view layout root ID and inflate it.
     * The inflate method only inflates the fragment web view layout, the inflate() method is to link the fragment with the Java class elements.
     *
     * @param inflater The specified inflater instance.
     * @param parent The ViewGroup instance to be used as the parent.
     * @param attachToParent A boolean that determines whether to attach the view to the view container.
     *
     * @return rootView - The returned value is the inflated fragment web view layout.
     */
    @NonNull
    public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {

        // Attach is false here even when the caller asks to attach. The view is added below, so
        // bind() always receives this layout's root.
        View rootView = inflater.inflate(R.layout.fragment_web_view, parent, false);
        // With attachToParent true, the parent must not be null.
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
     * @return the bound fragment web view layout and it's elements.
     */
    @NonNull
    public static FragmentWebViewBinding bind(@NonNull View rootView) {

        int id;
        // Breaking out of this block skips the return and falls through to the error, with id
        // still set to the missing view's ID.
        missingId: {

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {

                break missingId;
            }

            // This cast requires the layout's root to be a ConstraintLayout.
            return new FragmentWebViewBinding((ConstraintLayout) rootView, webView);
        }

        String missingId = rootView.getResources().getResourceName(id);
        // The thrown NullPointerException names the missing ID in readable form, for example a
        // name ending in "id/webView".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
