/*
 * Shows picked files in a RecyclerView followed by one trailing add slot. The owner supplies the
 * list with setData and registers a PickFileItemListener. A tap on a delete icon reports the
 * item's position, and a tap on the last cell asks for more files. maxCount caps how many files
 * are shown before the add slot is hidden. The adapter never edits the list itself; removal is
 * left to the listener, after which the adapter rebinds every cell.
 */
package com.welvozo.car98.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.other.PickFileBean;

import java.util.ArrayList;
import java.util.List;

public class PickFileAdapter extends RecyclerView.Adapter<PickFileAdapter.PickFileViewHolder> {
    /**
     * Holds the list passed to setData rather than a copy, so the listener's edits to that list
     * show up on the next rebind.
     */
    List<PickFileBean> files = new ArrayList<>();
    /**
     * Defaults to 9; once the file count reaches it, the add slot is hidden.
     */
    public int maxCount = 9;
    Context context;

    public PickFileAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // one extra slot for the "add" button
        return files.size() != 0 ? files.size() + 1 : 1;
    }

    public void setData(List<PickFileBean> files) {
        this.files = files;
        notifyDataSetChanged();
    }

    public void setMaxCount(int count) {
        maxCount = count;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(PickFileItemListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(PickFileViewHolder holder, int position) {
        // Binds a file cell only when position points into the list; the add slot at position
        // files.size() skips this block.
        if (files != null && files.size() > 0 && position < files.size()) {
            // A recycled holder may be the add slot that was hidden at the maximum.
            holder.ivPreview.setVisibility(View.VISIBLE);
            // Music and other files show drawable resources from the bean; every other type loads
            // its file path through Glide.
            if (files.get(position).type == PickFileBean.Type.MUSIC) {
                holder.ivPreview.setImageDrawable(ContextCompat.getDrawable(context, files.get(position).getMusicRes()));
            } else if (files.get(position).type == PickFileBean.Type.OTHER) {
                holder.ivPreview.setImageDrawable(ContextCompat.getDrawable(context, files.get(position).getOtherRes()));
            } else {
                Glide.with(context).load(files.get(position).getFilePath()).into(holder.ivPreview);
            }
        }

        // The last position is the add slot. With maxCount 9 and 9 files, getItemCount is 10, and
        // 10 - 1 >= 9 hides the slot; with 8 files it stays visible.
        if (position == getItemCount() - 1) {
            holder.ivPreview.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_camera_reelocation));
            if (getItemCount() - 1 >= maxCount) {
                holder.ivPreview.setVisibility(View.GONE);
            } else {
                holder.ivPreview.setVisibility(View.VISIBLE);
            }
        }
        // File cells are cropped and show a delete icon; the add slot and the empty state fit
        // their icon and hide delete.
        if (files.size() == 0) {
            holder.ivPreview.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.ivDelete.setVisibility(View.GONE);
        } else if (position == getItemCount() - 1) {
            holder.ivPreview.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.ivDelete.setVisibility(View.GONE);
        } else {
            holder.ivPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.ivDelete.setVisibility(View.VISIBLE);
        }

        // position is the one captured at bind time; notifyDataSetChanged rebinds every cell so
        // new positions apply once the listener has handled the removal.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemRemoveClick(position);
                PickFileAdapter.this.notifyDataSetChanged();
            }
        });
        holder.ivPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the trailing add slot reacts to a preview tap; file previews ignore it.
                if (position == getItemCount() - 1) {
                    onItemClickListener.onAddClick();
                }
            }
        });
    }

    @Override
    public PickFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PickFileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_item_file, parent, false));
    }


    public class PickFileViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivPreview;
        private final ImageView ivDelete;

        public PickFileViewHolder(View itemView) {
            super(itemView);
            ivPreview = itemView.findViewById(R.id.iv_preview);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }

    /**
     * Set through setOnItemClickListener; both click handlers call it without a null check, so it
     * must be set before cells can be tapped.
     */
    private PickFileItemListener onItemClickListener;


    public interface PickFileItemListener {
        void onItemRemoveClick(int pos);

        void onAddClick();
    }
}
