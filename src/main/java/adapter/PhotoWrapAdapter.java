/*
 * Delegates a RecyclerView adapter's work to an inner adapter and repeats that adapter's change
 * notifications on itself. View holder creation, binding, view types, item count and the attach
 * callback go straight to the inner adapter, so both report the same positions and count. The
 * observer registered in the constructor keeps the RecyclerView holding this wrapper in step
 * whenever the inner adapter's data changes.
 */
package adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps the adapter given to PhotoRecyclerView and forwards everything to it, changes included.
 */
public class PhotoWrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as a raw type, so holders from any adapter pass through without type checks; it is set
     * once in the constructor and never replaced.
     */
    private final RecyclerView.Adapter adapter;

    public PhotoWrapAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // Registered once and never removed, so the inner adapter keeps this wrapper reachable for
        // as long as the inner adapter lives.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            // A move is re-announced as a full data-set change rather than a move, so every
            // visible row is rebound instead of animating the move.
            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        adapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }
}
