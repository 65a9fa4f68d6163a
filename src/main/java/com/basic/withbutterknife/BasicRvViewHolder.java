/*
 * Row holder base that binds the subclass's ButterKnife-annotated fields against itemView; the
 * bind needs itemView, so it must follow super().
 */
package com.basic.withbutterknife;

import android.view.View;

import androidx.annotation.NonNull;

import com.basic.withoutbinding.BasicRvViewHolderWithoutBinding;

import butterknife.ButterKnife;

/** A row holder whose views are bound with ButterKnife before the subclass constructor runs. */
public class BasicRvViewHolder<T> extends BasicRvViewHolderWithoutBinding<T> {

    public BasicRvViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
