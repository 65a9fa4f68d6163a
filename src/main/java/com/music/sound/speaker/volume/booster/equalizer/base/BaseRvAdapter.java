/*
 * Adds list edits, row clicks and pluggable binding to the plain adapter. The edit methods change
 * items in place and send the matching fine-grained notification, so the list must be mutable for
 * addData, addItem and removeItem. Every holder is cast to BaseRVVHolder when bound, so subclasses
 * must create only such holders.
 */
package com.music.sound.speaker.volume.booster.equalizer.base;

import androidx.annotation.NonNull;

import com.basic.withoutbinding.BasicRvAdapter;
import com.basic.withoutbinding.BasicRvViewHolderWithoutBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of the app: it reports row clicks with (position, item) and binds each row through
 * itemBinder, or through its own bindItem when none is set.
 */
public abstract class BaseRvAdapter<T> extends BasicRvAdapter<T> {
    public OnItemClickListener<T> onItemClickListener;
    public Function2<Object, BaseRVVHolder, Unit> itemBinder;

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    /** Shows this list object from now on; null shows an empty list. */
    public void setData(List<T> data) {
        items = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data == null || data.isEmpty()) return;
        // Example: with five items, adding three sends an insert of three items at position 5.
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    /** Puts the item first. */
    public void addItem(T item) {
        items.add(0, item);
        notifyItemInserted(0);
    }

    /** Removes the item at position; a position outside the list is ignored. */
    public void removeItem(int position) {
        if (!isValidPosition(position)) return;
        items.remove(position);
        notifyItemRemoved(position);
    }

    @SuppressWarnings("unchecked")
    public Unit bindItem(Object item, BaseRVVHolder holder) {
        // Unchecked: the holder's bind receives the item as its own type, with no type check.
        holder.bind(item);
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BasicRvViewHolderWithoutBinding holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            // Read at click time, so moves after binding are followed; RecyclerView.NO_POSITION
            // (-1) fails isValidPosition and the click is dropped.
            int clicked = holder.getAdapterPosition();
            if (onItemClickListener != null && isValidPosition(clicked)) {
                onItemClickListener.onItemClick(clicked, items.get(clicked));
            }
        });
        // A set itemBinder takes precedence, and any subclass override of bindItem is then
        // skipped.
        if (itemBinder != null) {
            itemBinder.invoke(items.get(position), (BaseRVVHolder) holder);
        } else {
            bindItem(items.get(position), (BaseRVVHolder) holder);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }
}
