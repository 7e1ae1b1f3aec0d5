/*
 * Gathers the search screen's six child views and their LinearLayout root, so the owner works on
 * fields rather than repeated lookups. Both inflate forms create the tree and pass it to bind.
 * bind resolves each id under the root and either returns the full binding or throws a
 * NullPointerException carrying the resource name of the view it did not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sol.client.com.R;
import sol.client.com.ui.search.PeopleListView;
import sol.client.com.ui.search.SideIndexBar;

/**
 * Binding for R.layout.activity_search_listview: the search box, the indexed list with its side
 * bar and letter overlay, and the empty view.
 */
public final class ActivitySearchListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView indexLayout;

  @NonNull
  public final RelativeLayout listLayout;

  @NonNull
  public final PeopleListView peopleListView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final SideIndexBar sideIndexBar;

  /**
   * Only bind calls this, after each view has been found, so no field is ever null.
   */
  private ActivitySearchListviewBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyView,
      @NonNull TextView indexLayout, @NonNull RelativeLayout listLayout,
      @NonNull PeopleListView peopleListView, @NonNull EditText searchEditText,
      @NonNull SideIndexBar sideIndexBar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.indexLayout = indexLayout;
    this.listLayout = listLayout;
    this.peopleListView = peopleListView;
    this.searchEditText = searchEditText;
    this.sideIndexBar = sideIndexBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the LinearLayout root comes back. If attachToParent is
    // true, the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_search_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchListviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in alphabetical order of id and stop at the first miss. For example, if only
    // search_edit_text is absent, the first four lookups succeed, id is left at search_edit_text,
    // and that name goes into the message.
    missingId: {
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.index_layout;
      // index_layout is read as a TextView. If the layout declares a view of another type under
      // this id, the assignment throws ClassCastException instead.
      TextView indexLayout = ViewBindings.findChildViewById(rootView, id);
      if (indexLayout == null) {
        break missingId;
      }

      id = R.id.list_layout;
      RelativeLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.people_list_view;
      // Custom view types are matched the same way: the id must name a PeopleListView or a
      // subclass of it.
      PeopleListView peopleListView = ViewBindings.findChildViewById(rootView, id);
      if (peopleListView == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.side_index_bar;
      SideIndexBar sideIndexBar = ViewBindings.findChildViewById(rootView, id);
      if (sideIndexBar == null) {
        break missingId;
      }

      return new ActivitySearchListviewBinding((LinearLayout) rootView, emptyView, indexLayout,
          listLayout, peopleListView, searchEditText, sideIndexBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
