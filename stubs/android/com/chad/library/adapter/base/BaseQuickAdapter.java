/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (com.chad.library.adapter.base),
 * which no registry serves in its 2.x form. Written for car98 from the members the app calls: the
 * (layout) and (layout, list) constructors, convert, setNewData, addData, getData, header, footer and
 * empty views, item and child click listeners, and load-more (setOnLoadMoreListener,
 * loadMoreComplete, loadMoreEnd, disableLoadMoreIfNotFullPage).
 *
 * Rows, in order: one header row holding every header view (when there is one), the data rows, one
 * footer row holding every footer view (when there is one), and the load-more row (while load-more is
 * on and there is data). When the data is empty and an empty view is set, the empty view is the only
 * row. Positions given to the item and child click listeners are data positions (headers excluded).
 */
package com.chad.library.adapter.base;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** Called when the load-more row comes into view, to fetch the next page. */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /** A click on a data row; position is the data position. */
    @SuppressWarnings("rawtypes")
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** A click on a child view registered with BaseViewHolder.addOnClickListener. */
    @SuppressWarnings("rawtypes")
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    // View types. Data rows are type 0; the rows the adapter adds use values no layout id takes.
    private static final int TYPE_DATA = 0;
    private static final int TYPE_HEADER = 0x10000111;
    private static final int TYPE_FOOTER = 0x10000333;
    private static final int TYPE_EMPTY = 0x10000555;
    private static final int TYPE_LOAD_MORE = 0x10000777;

    // Load-more states: waiting for the row to be shown, a page requested, no more pages.
    private static final int LOAD_IDLE = 0;
    /**
     * This stub keeps only idle, loading and end; the library's 2.x adapter also has a load-failed
     * state, set by loadMoreFail(), which this stub does not have.
     */
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_END = 2;

    private final int layoutResId;
    private List<T> data;

    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private FrameLayout emptyLayout;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView loadMoreRecyclerView;
    private boolean loadMoreEnabled;
    private int loadMoreState = LOAD_IDLE;
    private ViewTreeObserver.OnGlobalLayoutListener pendingFullPageCheck;
    private RecyclerView pendingFullPageView;

    private RecyclerView attachedRecyclerView;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /** Fills one data row. */
    protected abstract void convert(K helper, T item);

    // ---------------------------------------------------------------- data

    /** The adapter's list itself (never null): changes made to it show after a notify call. */
    @NonNull
    public List<T> getData() {
        return data;
    }

    /** Replaces the list (null means empty) and re-opens load-more when a listener is set. */
    public void setNewData(@Nullable List<T> newData) {
        data = newData == null ? new ArrayList<>() : newData;
        if (loadMoreListener != null) {
            loadMoreEnabled = true;
            loadMoreState = LOAD_IDLE;
        }
        notifyDataSetChanged();
    }

    /** Appends rows after the current data. */
    public void addData(@NonNull Collection<? extends T> newData) {
        int oldSize = data.size();
        data.addAll(newData);
        if (newData.isEmpty()) {
            return;
        }
        if (oldSize == 0) {
            // the empty view or the bare header gives way to rows (and the load-more row)
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(headerRows() + oldSize, newData.size());
        }
    }

    // ---------------------------------------------------------------- header, footer, empty view

    /** Adds a view to the header row (above the data); returns its index among the headers. */
    public int addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = newRowLayout(header);
        }
        detach(header);
        headerLayout.addView(header);
        notifyDataSetChanged();
        return headerLayout.getChildCount() - 1;
    }

    /** Adds a view to the footer row (below the data); returns its index among the footers. */
    public int addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = newRowLayout(footer);
        }
        detach(footer);
        footerLayout.addView(footer);
        notifyDataSetChanged();
        return footerLayout.getChildCount() - 1;
    }

    /** Removes every footer view, and with them the footer row. */
    public void removeAllFooterView() {
        if (footerRows() == 0) {
            return;
        }
        footerLayout.removeAllViews();
        notifyDataSetChanged();
    }

    /** The view shown, alone, while the data is empty. */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        detach(emptyView);
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    // ---------------------------------------------------------------- clicks

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /** From BaseViewHolder.addOnClickListener: a registered child of a data row was clicked. */
    void dispatchChildClick(BaseViewHolder holder, View view) {
        int position = dataPosition(holder);
        if (onItemChildClickListener != null && position >= 0) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    private void dispatchItemClick(BaseViewHolder holder, View view) {
        int position = dataPosition(holder);
        if (onItemClickListener != null && position >= 0) {
            onItemClickListener.onItemClick(this, view, position);
        }
    }

    /** The holder's data position, or -1 when it is not (or no longer) a data row. */
    private int dataPosition(BaseViewHolder holder) {
        int adapterPosition = holder.getBindingAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return -1;
        }
        int position = adapterPosition - headerRows();
        return position >= 0 && position < data.size() ? position : -1;
    }

    private void attachItemClick(BaseViewHolder holder) {
        if (onItemClickListener != null && !holder.itemClickAttached) {
            holder.itemView.setOnClickListener(v -> dispatchItemClick(holder, v));
            holder.itemClickAttached = true;
        }
    }

    // ---------------------------------------------------------------- load more

    /**
     * Turns load-more on: when the load-more row (after the last data row) is shown, the listener is
     * called (posted to rv), once, until loadMoreComplete allows the next page.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView rv) {
        loadMoreListener = listener;
        loadMoreRecyclerView = rv;
        loadMoreEnabled = true;
        loadMoreState = LOAD_IDLE;
        if (!data.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    /** The requested page has arrived and more may follow: the next showing of the row loads again. */
    public void loadMoreComplete() {
        loadMoreState = LOAD_IDLE;
        if (loadMoreRows() == 1) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /** There are no more pages: the load-more row stays, saying so, and calls nothing. */
    public void loadMoreEnd() {
        // The library's 2.x adapter also has loadMoreEnd(boolean gone), which can remove the end
        // row. This stub has no such form, so once there is data the end row always stays.
        loadMoreState = LOAD_END;
        if (loadMoreRows() == 1) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /** As disableLoadMoreIfNotFullPage(RecyclerView), on the list given to setOnLoadMoreListener. */
    public void disableLoadMoreIfNotFullPage() {
        disableLoadMoreIfNotFullPage(loadMoreRecyclerView != null ? loadMoreRecyclerView : attachedRecyclerView);
    }

    /**
     * Turns load-more off, and back on after the next layout of rv if the rows then overflow it (so a
     * first page that fits on screen asks for no second page).
     */
    public void disableLoadMoreIfNotFullPage(RecyclerView rv) {
        setLoadMoreEnabled(false);
        cancelFullPageCheck();
        if (rv == null) {
            return;
        }
        ViewTreeObserver.OnGlobalLayoutListener check = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (rv.isLayoutRequested()) {
                    return; // rv has not yet been laid out with the new rows
                }
                cancelFullPageCheck();
                if (loadMoreListener != null && overflows(rv)) {
                    setLoadMoreEnabled(true);
                }
            }
        };
        pendingFullPageCheck = check;
        pendingFullPageView = rv;
        rv.getViewTreeObserver().addOnGlobalLayoutListener(check);
    }

    private void cancelFullPageCheck() {
        if (pendingFullPageCheck != null) {
            ViewTreeObserver observer = pendingFullPageView.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnGlobalLayoutListener(pendingFullPageCheck);
            }
            pendingFullPageCheck = null;
            pendingFullPageView = null;
        }
    }

    private static boolean overflows(RecyclerView rv) {
        return rv.canScrollVertically(1) || rv.canScrollVertically(-1)
                || rv.canScrollHorizontally(1) || rv.canScrollHorizontally(-1);
    }

    private void setLoadMoreEnabled(boolean enabled) {
        int before = loadMoreRows();
        loadMoreEnabled = enabled;
        int after = loadMoreRows();
        if (after > before) {
            notifyItemInserted(getItemCount() - 1);
        } else if (after < before) {
            notifyItemRemoved(getItemCount());
        }
    }

    private void bindLoadMore(BaseViewHolder holder) {
        ((TextView) holder.itemView).setText(loadMoreState == LOAD_END ? "没有更多数据" : "正在加载...");
        // Here a load starts only when the load-more row itself is bound. The library's 2.x
        // adapter can start one some rows earlier, through setPreLoadNumber.
        if (loadMoreState != LOAD_IDLE || loadMoreListener == null) {
            return;
        }
        loadMoreState = LOAD_LOADING;
        Runnable request = () -> {
            // skipped when the list was reset (setNewData) or load-more turned off meanwhile
            if (loadMoreState == LOAD_LOADING && loadMoreRows() == 1 && loadMoreListener != null) {
                loadMoreListener.onLoadMoreRequested();
            }
        };
        RecyclerView rv = loadMoreRecyclerView != null ? loadMoreRecyclerView : attachedRecyclerView;
        if (rv != null) {
            rv.post(request); // not while the RecyclerView is laying out
        } else {
            holder.itemView.post(request);
        }
    }

    /**
     * This stub's load-more row is a bare centred TextView. The library's 2.x default row is an
     * inflated layout with a progress spinner, and setLoadMoreView can swap it for another.
     */
    private TextView newLoadMoreView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    // ---------------------------------------------------------------- rows

    private int headerRows() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int footerRows() {
        return footerLayout != null && footerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private boolean emptyShown() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0 && data.isEmpty();
    }

    private int loadMoreRows() {
        return loadMoreListener != null && loadMoreEnabled && !data.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // While the empty view shows, it is always the only row here. The library's 2.x adapter
        // can keep the header and footer beside it through setHeaderAndEmpty and
        // setHeaderFooterEmpty, which are off by default.
        if (emptyShown()) {
            return 1;
        }
        return headerRows() + data.size() + footerRows() + loadMoreRows();
    }

    @Override
    public int getItemViewType(int position) {
        if (emptyShown()) {
            return TYPE_EMPTY;
        }
        int index = position - headerRows();
        if (index < 0) {
            return TYPE_HEADER;
        }
        if (index < data.size()) {
            return TYPE_DATA;
        }
        index -= data.size();
        return index < footerRows() ? TYPE_FOOTER : TYPE_LOAD_MORE;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_HEADER:
                view = detach(headerLayout);
                break;
            case TYPE_FOOTER:
                view = detach(footerLayout);
                break;
            case TYPE_EMPTY:
                view = detach(emptyLayout);
                break;
            case TYPE_LOAD_MORE:
                view = newLoadMoreView(parent);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
                break;
        }
        K holder = createBaseViewHolder(view);
        holder.adapter = this;
        if (viewType == TYPE_DATA) {
            attachItemClick(holder);
        }
        return holder;
    }

    /** The app's adapters all use BaseViewHolder itself as K. */
    @SuppressWarnings("unchecked")
    private K createBaseViewHolder(View view) {
        // This stub always builds a plain BaseViewHolder. The library's 2.x adapter finds the K
        // subclass from the adapter's generic type and builds that by reflection. An adapter whose
        // K is a subclass gets a ClassCastException here when the holder is used as K.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_DATA:
                attachItemClick(holder);
                convert(holder, data.get(position - headerRows()));
                break;
            case TYPE_LOAD_MORE:
                bindLoadMore(holder);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        attachedRecyclerView = recyclerView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // header, footer, empty and load-more rows take a whole line of a grid
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup current = grid.getSpanSizeLookup();
            // a lookup an earlier adapter set on this grid wraps the grid's own: wrap that one
            grid.setSpanSizeLookup(new RowLookup(grid, current instanceof BaseQuickAdapter.RowLookup
                    ? ((BaseQuickAdapter<?, ?>.RowLookup) current).dataLookup : current));
        }
    }

    private class RowLookup extends GridLayoutManager.SpanSizeLookup {
        private final GridLayoutManager grid;
        private final GridLayoutManager.SpanSizeLookup dataLookup;

        RowLookup(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup dataLookup) {
            this.grid = grid;
            this.dataLookup = dataLookup;
        }

        @Override
        public int getSpanSize(int position) {
            return getItemViewType(position) == TYPE_DATA
                    ? dataLookup.getSpanSize(position) : grid.getSpanCount();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (attachedRecyclerView == recyclerView) {
            attachedRecyclerView = null;
        }
    }

    private static LinearLayout newRowLayout(View first) {
        LinearLayout layout = new LinearLayout(first.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /** Takes view out of a parent other than a RecyclerView (which lets go of its rows itself). */
    private static View detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup && !(parent instanceof RecyclerView)) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }
}
