/*
 * Binds the activity_agreement layout, whose root is itself a RecyclerView, so bind needs no child
 * lookups and exposes that root twice, as getRoot and as agreementList.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import sol.client.com.R;

public final class AgreementBinding implements ViewBinding {
    private final RecyclerView rootView;

    /**
     * Same object as rootView, since bind passes the cast root for both arguments.
     */
    public final RecyclerView agreementList;

    private AgreementBinding(RecyclerView rootView, RecyclerView agreementList) {
        this.rootView = rootView;
        this.agreementList = agreementList;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static AgreementBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AgreementBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AgreementBinding bind(View rootView) {
        // With no id lookups to fail, this explicit null check provides the failure path, throwing
        // with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws a ClassCastException if the root is not a RecyclerView.
        RecyclerView view = (RecyclerView) rootView;
        return new AgreementBinding(view, view);
    }
}
