/*
 * Gives typed access to the views of the activity_credit_score layout: a RecyclerView and two text
 * views, ruler and score. inflate creates the tree and defers to bind, which looks up all three
 * under the root. bind fails on the first one it cannot find and otherwise stores them in final
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sol.client.com.R;

/**
 * A view binding class for the layout file {@code R.layout.activity_credit_score}.
 *
 * <p>The binding provide direct references to all child views with an ID, removing the need for
 * using {@link android.view.View#findViewById(int)}.</p>
 */
public final class CreditScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView ruler;

  @NonNull
  public final TextView score;

  private CreditScoreBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView ruler, @NonNull TextView score) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.ruler = ruler;
    this.score = score;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and is attached
    // nowhere, so the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_credit_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditScoreBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.recycler_view;
      // findChildViewById searches beneath rootView and skips rootView itself, so the root's own
      // id cannot satisfy any lookup here.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ruler;
      TextView ruler = ViewBindings.findChildViewById(rootView, id);
      if (ruler == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      return new CreditScoreBinding((LinearLayout) rootView, recyclerView, ruler, score);
    }
    // id still holds the constant of the view that was missing. If ruler and score were both
    // absent, the block was left at ruler, so only id/ruler appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
