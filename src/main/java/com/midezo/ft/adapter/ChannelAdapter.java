/*
 * Lays out four sections in one flat list and converts between adapter positions and indices into
 * the two channel lists. A position is mapped by subtracting myHeaderCount, myChannels.size() and
 * moreHeaderCount in turn: getItemViewType picks the section, onBindViewHolder binds it, and
 * moreIndex removes all three offsets. Taps and drags edit the caller's lists first and then
 * report the change to RecyclerView, so those lists always hold the order on screen. The shared
 * editMode flag changes through the header button, a long press, or exitEditMode.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midezo.ft.R;
import com.midezo.ft.bean.ProjectChannelBean;
import com.midezo.ft.view.touch.BookShelfTouchHelper;
import com.midezo.ft.view.touch.TouchActionListener;
import com.midezo.ft.view.touch.TouchCallback;

import java.util.List;

/**
 * Channel editor: the header of my channels, my channels, the header of more channels, then more
 * channels. The caller's two lists are edited in place. A tap on a more channel adds it to mine. In
 * edit mode (the header's edit button, or a long press on one of my channels) a tap on one of my
 * channels moves it to more, and a long press drags it to another place among mine. Only channels
 * of tabType 2 move: the fixed ones (1) and the selected one (0) stay.
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TouchActionListener {

    /**
     * The view types that getItemViewType returns; both header types share one layout and one
     * holder class.
     */
    public static final int TYPE_MY_HEADER = 0;
    public static final int TYPE_MY_CHANNEL = 1;
    public static final int TYPE_MORE_HEADER = 2;
    public static final int TYPE_MORE_CHANNEL = 3;

    /**
     * Only TAB_TYPE_NORMAL channels can be dragged or moved out, and a TAB_TYPE_SELECTED channel
     * is drawn in the accent colour.
     */
    private static final int TAB_TYPE_SELECTED = 0;
    private static final int TAB_TYPE_NORMAL = 2;

    private final Context context;
    private final List<ProjectChannelBean> myChannels;
    private final List<ProjectChannelBean> moreChannels;
    /** Rows above my channels, and rows between my channels and more channels. */
    private final int myHeaderCount;
    private final int moreHeaderCount;
    private final BookShelfTouchHelper touchHelper;
    /**
     * Controls the delete marks and the header label; every change made by the header or a long
     * press rebinds all rows through notifyDataSetChanged.
     */
    private boolean editMode;

    public ChannelAdapter(Context context, RecyclerView recyclerView, List<ProjectChannelBean> myChannels,
                          List<ProjectChannelBean> moreChannels, int myHeaderCount, int moreHeaderCount) {
        this.context = context;
        this.myChannels = myChannels;
        this.moreChannels = moreChannels;
        this.myHeaderCount = myHeaderCount;
        this.moreHeaderCount = moreHeaderCount;
        // The touch helper calls back into onItemMoved and onFirstClassSelected, and the
        // long-press handler's startDrag is what begins a drag.
        touchHelper = new BookShelfTouchHelper(new TouchCallback(this));
        touchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        // Example with one header of each kind, three of my channels and two more: 0 is my header,
        // 1 to 3 are mine, 4 is the more header, and 5 and 6 are more channels.
        if (position < myHeaderCount) {
            return TYPE_MY_HEADER;
        }
        position -= myHeaderCount;
        if (position < myChannels.size()) {
            return TYPE_MY_CHANNEL;
        }
        position -= myChannels.size();
        return position < moreHeaderCount ? TYPE_MORE_HEADER : TYPE_MORE_CHANNEL;
    }

    @Override
    public int getItemCount() {
        // The total moves with both list sizes, so every notify call below comes after the list
        // edit it reports.
        return myHeaderCount + myChannels.size() + moreHeaderCount + moreChannels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_MY_HEADER || viewType == TYPE_MORE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.adapter_channel_header_item, parent, false));
        }
        return new ChannelHolder(inflater.inflate(R.layout.adapter_channel_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_MY_HEADER) {
            bindMyHeader((HeaderHolder) holder);
        } else if (viewType == TYPE_MORE_HEADER) {
            HeaderHolder header = (HeaderHolder) holder;
            header.titleView.setText("更多频道");
            header.editView.setVisibility(View.GONE);
        } else if (viewType == TYPE_MY_CHANNEL) {
            // A my-channel index is the position minus the leading headers, while more channels go
            // through moreIndex.
            bindMyChannel((ChannelHolder) holder, myChannels.get(position - myHeaderCount));
        } else {
            bindMoreChannel((ChannelHolder) holder, moreChannels.get(moreIndex(position)));
        }
    }

    private void bindMyHeader(HeaderHolder header) {
        header.titleView.setText("我的频道");
        header.editView.setVisibility(View.VISIBLE);
        header.editView.setText(editMode ? "完成" : "编辑");
        header.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling rebinds everything, so each channel's delete mark and this label follow
                // the new mode.
                editMode = !editMode;
                notifyDataSetChanged();
            }
        });
    }

    private void bindMyChannel(final ChannelHolder holder, ProjectChannelBean channel) {
        final boolean movable = channel.getTabType() == TAB_TYPE_NORMAL;
        holder.nameView.setText(channel.getTname());
        holder.nameView.setTextColor(context.getResources().getColor(channel.getTabType() == TAB_TYPE_SELECTED
                ? R.color.essential_colour : R.color.blackText));
        holder.deleteView.setVisibility(editMode && movable ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's position is read at tap time rather than bind time, because rows
                // shift after every move.
                int position = holder.getAdapterPosition();
                if (editMode && movable && position != RecyclerView.NO_POSITION) {
                    moveToMore(position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false for fixed or selected channels means no edit mode and no drag
                // start for them.
                if (!movable) {
                    return false;
                }
                if (!editMode) {
                    editMode = true;
                    notifyDataSetChanged();
                }
                touchHelper.startDrag(holder);
                return true;
            }
        });
    }

    private void bindMoreChannel(final ChannelHolder holder, ProjectChannelBean channel) {
        holder.nameView.setText(channel.getTname());
        holder.nameView.setTextColor(context.getResources().getColor(R.color.blackText));
        holder.deleteView.setVisibility(View.GONE);
        // Cleared because a recycled holder may still carry the long-press listener that
        // bindMyChannel set.
        holder.itemView.setOnLongClickListener(null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    moveToMine(position);
                }
            }
        });
    }

    private int moreIndex(int position) {
        // With the example above, position 5 gives 5 - 1 - 3 - 1 = 0, the first more channel.
        return position - myHeaderCount - myChannels.size() - moreHeaderCount;
    }

    /** Puts one of my channels first among more channels. */
    private void moveToMore(int position) {
        // Example: tapping position 2 removes mine[1]; mine now has two channels, so the row lands
        // at 1 + 2 + 1 = 4, just below the more header, which has moved up to 3.
        ProjectChannelBean channel = myChannels.remove(position - myHeaderCount);
        moreChannels.add(0, channel);
        notifyItemMoved(position, myHeaderCount + myChannels.size() + moreHeaderCount);
        // Rebinding gives the moved row the more-channel colour and listeners and hides its delete
        // mark.
        notifyItemChanged(myHeaderCount + myChannels.size() + moreHeaderCount);
    }

    /** Puts a more channel last among my channels. */
    private void moveToMine(int position) {
        ProjectChannelBean channel = moreChannels.remove(moreIndex(position));
        // Its tabType becomes normal, so it can later be dragged or moved out again.
        channel.setTabType(TAB_TYPE_NORMAL);
        myChannels.add(channel);
        // Example: tapping position 5 with three of my channels gives four, and the row moves to 1
        // + 4 - 1 = 4, the last of my channels.
        notifyItemMoved(position, myHeaderCount + myChannels.size() - 1);
        // Rebinding gives the row the my-channel listeners, plus a delete mark if edit mode is on.
        notifyItemChanged(myHeaderCount + myChannels.size() - 1);
    }

    /** Leaves edit mode: the delete marks of the shown rows go, and the header says edit again. */
    public void exitEditMode(RecyclerView recyclerView) {
        // Only attached children are updated here, with no notify call; rows off screen read
        // editMode as false when they are next bound.
        editMode = false;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof ChannelHolder) {
                ((ChannelHolder) holder).deleteView.setVisibility(View.GONE);
            } else if (holder instanceof HeaderHolder && holder.getItemViewType() == TYPE_MY_HEADER) {
                ((HeaderHolder) holder).editView.setText("编辑");
            }
        }
    }

    /** A drag among my channels: only movable channels trade places. */
    @Override
    public boolean onItemMoved(int fromPosition, int toPosition) {
        // A target that is a header or lies in the other section is refused, so drags stay within
        // my channels.
        if (getItemViewType(fromPosition) != TYPE_MY_CHANNEL || getItemViewType(toPosition) != TYPE_MY_CHANNEL) {
            return false;
        }
        int from = fromPosition - myHeaderCount;
        int to = toPosition - myHeaderCount;
        // Both ends must be normal, so a fixed or selected channel neither moves nor lets another
        // channel pass over it.
        if (myChannels.get(from).getTabType() != TAB_TYPE_NORMAL || myChannels.get(to).getTabType() != TAB_TYPE_NORMAL) {
            return false;
        }
        // Removing and then inserting at the target index gives the same order that
        // notifyItemMoved reports, whichever way the drag goes.
        myChannels.add(to, myChannels.remove(from));
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /** Rows are not swiped away here. */
    @Override
    public void onFirstClassSelected(int position) {
    }

    /**
     * Used by both headers; only the my-channels header shows editView.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView editView;

        public HeaderHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_channel_title);
            editView = (TextView) itemView.findViewById(R.id.tv_channel_edit);
        }
    }

    public class ChannelHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView deleteView;

        public ChannelHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_channel_name);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_channel_delete);
        }
    }
}
