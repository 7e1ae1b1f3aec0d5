/*
 * Lays a flat list out as horizontal pages that snap one at a time, each page a grid of rows by
 * columns cells. The inner PageAdapter makes each page one RecyclerView item: a page holder builds
 * its grid of cell holders through the Callback, and cell i of page p is bound to data index
 * p*rows*columns+i. rows and columns are read from this view whenever holders are created and
 * bound, so setPageSize belongs before the adapter is set. The indicator, if any, gets its dot
 * count in setAdapter and moves when a scroll settles.
 */
package sol.client.com.ui.fragment.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally paged grid: each page shows rows x columns cells, filled row by row, made and bound
 * by the Callback; an optional PageIndicatorView follows the current page.
 */
public class PageRecyclerView extends RecyclerView {

    /**
     * onCreateViewHolder receives the row layout as parent and view type 0; onBindViewHolder
     * receives the index into the whole data list, not the page number.
     */
    public interface Callback {
        RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        void onBindViewHolder(RecyclerView.ViewHolder holder, int position);
    }

    private int rows = 1;
    private int columns = 1;
    private PageIndicatorView indicator;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();

    public PageRecyclerView(Context context) {
        this(context, null);
    }

    public PageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The snap helper stops each fling on a whole page, so the snapped item's adapter position
        // is the page number.
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only the idle state is used, so the indicator moves once a scroll has settled
                // and not while the user drags.
                if (newState == SCROLL_STATE_IDLE && indicator != null) {
                    View snapView = snapHelper.findSnapView(getLayoutManager());
                    if (snapView != null) {
                        indicator.setSelectedPage(getChildAdapterPosition(snapView));
                    }
                }
            }
        });
    }

    public void setIndicator(PageIndicatorView indicator) {
        this.indicator = indicator;
    }

    /**
     * Values below 1 become 1, so the page size used in the divisions and index maths below is
     * never zero.
     */
    public void setPageSize(int rows, int columns) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // The indicator must be set before this call; its dot count is the adapter's item count,
        // which for PageAdapter is the number of pages.
        if (indicator != null && adapter != null) {
            indicator.initIndicator(adapter.getItemCount());
        }
    }

    /** One item per page; cells past the end of the data on the last page stay invisible. */
    public class PageAdapter extends RecyclerView.Adapter<PageAdapter.PageHolder> {

        private final List<?> data;
        private final Callback callback;

        public PageAdapter(List<?> data, Callback callback) {
            this.data = data;
            this.callback = callback;
        }

        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout page = new LinearLayout(parent.getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            List<RecyclerView.ViewHolder> cells = new ArrayList<>();
            for (int r = 0; r < rows; r++) {
                LinearLayout row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                for (int c = 0; c < columns; c++) {
                    RecyclerView.ViewHolder cell = callback.onCreateViewHolder(row, 0);
                    // Zero width with weight 1 splits the row evenly between the columns.
                    row.addView(cell.itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                    cells.add(cell);
                }
                page.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new PageHolder(page, cells);
        }

        @Override
        public void onBindViewHolder(@NonNull PageHolder holder, int page) {
            for (int i = 0; i < holder.cells.size(); i++) {
                // Example: with 2 rows and 4 columns, page 1 binds data indices 8 to 15.
                int index = page * rows * columns + i;
                RecyclerView.ViewHolder cell = holder.cells.get(i);
                if (index < data.size()) {
                    cell.itemView.setVisibility(View.VISIBLE);
                    callback.onBindViewHolder(cell, index);
                } else {
                    // INVISIBLE rather than GONE keeps the empty cells' space, so the weighted
                    // cells on a short last page keep the same widths as on full pages.
                    cell.itemView.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            int pageSize = rows * columns;
            // Rounds up: 10 items at 8 per page give (10+7)/8 = 2 pages, and an empty list gives
            // 0.
            return (data.size() + pageSize - 1) / pageSize;
        }

        class PageHolder extends RecyclerView.ViewHolder {
            /**
             * The page's rows*columns cell holders in row-major order, matching the index used in
             * onBindViewHolder.
             */
            final List<RecyclerView.ViewHolder> cells;

            PageHolder(View itemView, List<RecyclerView.ViewHolder> cells) {
                super(itemView);
                this.cells = cells;
            }
        }
    }
}
