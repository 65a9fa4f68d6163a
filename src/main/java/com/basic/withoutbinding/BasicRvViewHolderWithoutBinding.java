/*
 * Base of every row holder: it keeps the row view, and bind is the hook subclasses override to
 * fill it; the default leaves the row unchanged.
 */
package com.basic.withoutbinding;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A row holder that shows one item. */
public class BasicRvViewHolderWithoutBinding<T> extends RecyclerView.ViewHolder {

    public BasicRvViewHolderWithoutBinding(@NonNull View itemView) {
        super(itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /** Shows the item in the row. */
    public void bind(T model) {
    }
}
