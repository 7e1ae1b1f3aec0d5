package sol.client.com.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * The referee list with a letter index: indexList holds the letter of each row. The side bar jumps
 * to the first row of the touched letter, and the index view shows the letter of the first visible
 * row.
 */
public class PeopleListView extends ListView {

    /**
     * Entry i must be the letter of adapter row i, or the side bar jumps to the wrong row.
     */
    private List<String> indexList;
    private View indexLayout;

    public PeopleListView(Context context) {
        this(context, null);
    }

    public PeopleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // onScroll runs on every scroll step, so the index view follows the top visible
                // row.
                showIndex(firstVisibleItem);
            }
        });
    }

    public void init(SideIndexBar sideIndexBar, EditText searchEditText, View indexLayout, List<String> indexList) {
        this.indexList = indexList;
        this.indexLayout = indexLayout;
        sideIndexBar.setOnLetterChangedListener(letter -> {
            searchEditText.clearFocus();
            // indexOf gives the first row with that letter. When no row has it, the result is -1
            // and the list stays where it is.
            int row = this.indexList.indexOf(letter);
            if (row >= 0) {
                setSelection(row);
                showIndex(row);
            }
        });
        // Shows the top row's letter at once, before any scroll happens.
        showIndex(getFirstVisiblePosition());
    }

    private void showIndex(int row) {
        // Nothing changes when indexLayout is not a TextView or the row is outside indexList.
        if (indexLayout instanceof TextView && indexList != null && row >= 0 && row < indexList.size()) {
            ((TextView) indexLayout).setText(indexList.get(row));
        }
    }
}
