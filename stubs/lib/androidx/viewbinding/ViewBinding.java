// Stand-in for androidx.viewbinding (the view-binding runtime), which is not served; only the members this app calls.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
