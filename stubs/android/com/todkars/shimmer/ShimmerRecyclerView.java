// Stand-in for com.todkars.shimmer.ShimmerRecyclerView (todkars shimmer-recyclerview), which no registry serves.
// Written from the project's callers: a RecyclerView that, while "shimmer" is showing, lists a few shimmering
// placeholder rows (facebook ShimmerFrameLayout, which is served) instead of the adapter the code set.
package com.todkars.shimmer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public class ShimmerRecyclerView extends RecyclerView {

    /** True while the placeholder rows are shown instead of the real adapter. */
    public boolean shimmerShowing;

    private RecyclerView.Adapter actualAdapter;
    private int shimmerItemCount = 10;
    private int shimmerLayout;
    private final PlaceholderAdapter placeholderAdapter = new PlaceholderAdapter();

    public ShimmerRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ShimmerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the placeholder rows in place of the real adapter's rows. */
    public void showShimmer() {
        shimmerShowing = true;
        super.setAdapter(placeholderAdapter);
    }

    /** Puts the real adapter back. */
    public void hideShimmer() {
        shimmerShowing = false;
        super.setAdapter(actualAdapter);
    }

    public boolean isShimmerShowing() {
        return shimmerShowing;
    }

    public void setShimmerItemCount(int count) {
        shimmerItemCount = count;
        placeholderAdapter.notifyDataSetChanged();
    }

    public int getShimmerItemCount() {
        return shimmerItemCount;
    }

    /** A layout resource for each placeholder row; 0 shows a plain grey bar. */
    public void setShimmerLayout(int layoutRes) {
        shimmerLayout = layoutRes;
        placeholderAdapter.notifyDataSetChanged();
    }

    /** The adapter the code set, whether or not it is shown now. */
    public RecyclerView.Adapter getActualAdapter() {
        return actualAdapter;
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        actualAdapter = adapter;
        if (!shimmerShowing) {
            super.setAdapter(adapter);
        }
    }

    private final class PlaceholderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            ShimmerFrameLayout frame = new ShimmerFrameLayout(context);
            frame.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            View row;
            if (shimmerLayout != 0) {
                row = android.view.LayoutInflater.from(context).inflate(shimmerLayout, frame, false);
            } else {
                row = new View(context);
                int height = (int) (64 * context.getResources().getDisplayMetrics().density);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, height);
                int margin = height / 8;
                lp.setMargins(margin, margin, margin, margin);
                row.setLayoutParams(lp);
                row.setBackgroundColor(Color.parseColor("#E0E0E0"));
            }
            frame.addView(row);
            return new RecyclerView.ViewHolder(frame) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ShimmerFrameLayout) holder.itemView).startShimmer();
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            ((ShimmerFrameLayout) holder.itemView).stopShimmer();
        }

        @Override
        public int getItemCount() {
            return shimmerItemCount;
        }
    }
}
