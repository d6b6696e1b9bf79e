/*
 * On every draw, finds the adapter position of the top visible row and walks back from it to the
 * nearest header position. A detached copy of that header is drawn over the top of the list. The
 * copy is cached with its position and is only rebuilt and measured again when the header position
 * changes. When the row under the copy's bottom edge is another header, the copy is drawn shifted
 * up so its bottom meets that row's top, which gives the push-out effect.
 */
package com.syterel.com.android.migym.util.recyclerview.decoration;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.features.schedules.adapter.EventByDateRecyclerAdapter;

/**
 * Keeps the date header of the rows at the top of the list drawn over them while they scroll, and
 * lets the next date header push it up and out. The header is a copy made by the adapter itself,
 * from the header row's own view type and data.
 */
public class RecyclerviewStickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final EventByDateRecyclerAdapter adapter;

    /**
     * The header copy currently drawn and the adapter position it was bound for.
     */
    private View stickyHeaderView;
    /**
     * Only the position is compared, so a new copy is built when the top rows come under a
     * different header, not when the header's data changes at the same position.
     */
    private int stickyHeaderPosition = RecyclerView.NO_POSITION;

    public RecyclerviewStickyHeaderDecoration(EventByDateRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        // For a vertical linear list, child 0 is the first laid-out row, which is the one at or
        // just above the top edge.
        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }
        int topChildPosition = parent.getChildAdapterPosition(topChild);
        // A row being removed, or one whose adapter has pending updates, has no adapter position;
        // nothing is drawn in this frame.
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // NO_POSITION here means no header exists at or above the top row, for example rows that
        // come before the first date.
        int headerPosition = getHeaderPositionForItem(topChildPosition);
        if (headerPosition == RecyclerView.NO_POSITION) {
            return;
        }

        View header = getHeaderView(parent, headerPosition);

        // A header row reaching the bottom of the sticky header pushes it up.
        View childInContact = getChildInContact(parent, header.getBottom());
        if (childInContact != null) {
            int contactPosition = parent.getChildAdapterPosition(childInContact);
            // Comparing with headerPosition keeps the current header's own row, still partly
            // visible, from pushing its copy.
            if (contactPosition != RecyclerView.NO_POSITION && contactPosition != headerPosition
                    && adapter.isHeader(contactPosition)) {
                canvas.save();
                // Example: a 48 px header and a next header row whose top is at 30 px draw the
                // copy from -18 to 30, so 18 px of it are hidden above the list.
                canvas.translate(0, childInContact.getTop() - header.getHeight());
                header.draw(canvas);
                canvas.restore();
                return;
            }
        }

        // View.draw paints in the view's own coordinates, so the copy lands at the canvas origin,
        // the list's top left corner.
        header.draw(canvas);
    }

    /**
     * Position of the header row at or above the given position, or NO_POSITION when the rows
     * above it have no header.
     */
    private int getHeaderPositionForItem(int itemPosition) {
        // A linear walk back through isHeader, so each frame costs one call per row between the
        // top row and its header.
        for (int position = itemPosition; position >= 0; position--) {
            if (adapter.isHeader(position)) {
                return position;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * Makes and lays out the header copy for the position, once per header change.
     */
    private View getHeaderView(RecyclerView parent, int headerPosition) {
        if (stickyHeaderView == null || stickyHeaderPosition != headerPosition) {
            // Built with the adapter's own createViewHolder and bindViewHolder, so the copy uses
            // the same layout and data as the header row in the list.
            View header = createBoundHeader(adapter, parent, headerPosition);
            fixLayoutSize(parent, header);
            stickyHeaderView = header;
            stickyHeaderPosition = headerPosition;
        }
        return stickyHeaderView;
    }

    /**
     * Generic so the holder type from createViewHolder can be passed to bindViewHolder without a
     * cast.
     */
    private static <VH extends RecyclerView.ViewHolder> View createBoundHeader(RecyclerView.Adapter<VH> adapter,
                                                                              RecyclerView parent, int headerPosition) {
        VH holder = adapter.createViewHolder(parent, adapter.getItemViewType(headerPosition));
        adapter.bindViewHolder(holder, headerPosition);
        return holder.itemView;
    }

    /**
     * The copy is never attached to the list, so it is measured and laid out here: the list's
     * width less its padding, and the height the header asks for.
     */
    private void fixLayoutSize(ViewGroup parent, View header) {
        // Width is exactly the list's width; height is UNSPECIFIED so the header can take the
        // height its own layout wants.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        ViewGroup.LayoutParams layoutParams = header.getLayoutParams();
        // A holder view made outside a list may carry no layout params; the copy is then treated
        // as full width and wrapped height.
        int width = layoutParams != null ? layoutParams.width : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = layoutParams != null ? layoutParams.height : ViewGroup.LayoutParams.WRAP_CONTENT;

        // getChildMeasureSpec subtracts the padding: a 1080 px list with 16 px side padding and a
        // MATCH_PARENT header gives an exact width of 1048 px.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), height);

        header.measure(childWidthSpec, childHeightSpec);
        // Laid out at 0,0, so getBottom of the copy equals its measured height, which is the
        // contact point onDrawOver tests.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    /**
     * The visible row that covers the given y position.
     */
    private View getChildInContact(RecyclerView parent, int contactPoint) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The top is inclusive and the bottom exclusive, so a row that starts exactly at the
            // contact point counts and one that ends there does not.
            if (child.getBottom() > contactPoint && child.getTop() <= contactPoint) {
                return child;
            }
        }
        // Null when no row covers the point, for example in empty space below the last row.
        return null;
    }
}
