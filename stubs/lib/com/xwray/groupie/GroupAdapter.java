// Stand-in for the Groupie library (not served by any registry): only the members this app calls.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A RecyclerView adapter over a flat list of Items; each item's layout id is its view type. */
public class GroupAdapter<VH extends ViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<Item<VH>> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void add(Item<VH> item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayout();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        for (Item<VH> item : items) {
            if (item.getLayout() == viewType) {
                return item.createViewHolder(view);
            }
        }
        throw new IllegalStateException("No item has the layout " + viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        Item<VH> item = items.get(position);
        // Wired before bind, so a listener that the item itself sets on itemView wins.
        OnItemClickListener listener = onItemClickListener;
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> listener.onItemClick(item, v));
        }
        item.bind(holder, position);
    }
}
