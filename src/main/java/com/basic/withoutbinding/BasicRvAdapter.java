/*
 * Keeps the rows in the public items list and answers counts, lookups and range checks from it;
 * subclasses supply the holders and the binding. Example: with three items, getItem(3) and
 * getItem(-1) both return null.
 */
package com.basic.withoutbinding;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list adapter that shows its own list object; callers share that object, not a copy. */
public abstract class BasicRvAdapter<T> extends RecyclerView.Adapter<BasicRvViewHolderWithoutBinding> {
    public List<T> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean isValidPosition(int position) {
        return position >= 0 && position < getItemCount();
    }

    public int indexOf(Object item) {
        return items.indexOf(item);
    }

    /** The item at position, or null outside the list. */
    public T getItem(int position) {
        return isValidPosition(position) ? items.get(position) : null;
    }
}
