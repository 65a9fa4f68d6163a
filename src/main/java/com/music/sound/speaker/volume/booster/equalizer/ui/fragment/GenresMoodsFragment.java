/*
 * Shows a wrapping set of genre and mood tags that the user toggles on and off, inside an MVP
 * fragment whose presenter loads the tags. initView builds the adapter and a Flexbox row layout,
 * wires tap-to-toggle, then calls loadGenres, which asks the presenter for the list under
 * parentPath and hands it to the adapter. getGenresMoods and clearSelection read and reset the
 * selected flags on the adapter's items, so both rely on initView having created the adapter.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.adapter.RVAdapter_GenresMoods;
import com.music.sound.speaker.volume.booster.equalizer.base.BaseFreeMusicActivity;
import com.music.sound.speaker.volume.booster.equalizer.base.mvp.BaseMvpFragment;
import com.music.sound.speaker.volume.booster.equalizer.bean.GenresMoods;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.GenresMoodsListPresenter;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.GenresMoodsView;

import java.util.ArrayList;
import java.util.List;

/*
    用于选择Genre或Moods的界面
 */
public class GenresMoodsFragment extends BaseMvpFragment<GenresMoodsListPresenter, BaseFreeMusicActivity<?>> implements GenresMoodsView {
    @BindView(R.id.fragmentGMS_RV_list)
    public RecyclerView rvList;

    public RVAdapter_GenresMoods adapter;
    public String parentPath;

    @Override
    public int getLayoutId() {
        // Turns on the base class's ButterKnife flag alongside the layout id; rvList is only
        // filled by the generated binding.
        useButterKnife = true;
        return R.layout.fragment_genres_moods_select;
    }

    @Override
    public List<GenresMoods> getGenresMoods() {
        // Before initView creates the adapter, callers get a new empty list instead of null;
        // afterwards they get the adapter's own items list, not a copy.
        if (adapter == null) {
            return new ArrayList<>();
        }
        return adapter.items;
    }

    @Override
    public void clearSelection() {
        if (adapter == null) {
            return;
        }
        for (GenresMoods g: adapter.items) {
            g.selected = false;
        }
        //通知选择状态变更
        adapter.notifyDataSetChanged();
    }

    //让adapter加载数据
    @Override
    public void loadGenres() {
        // Nothing loads while parentPath is null, and the callback replaces the adapter's data with
        // the loaded list.
        if (parentPath != null) {
            presenter.loadGenresMoods(parentPath,list -> adapter.setData(list));
        }
    }

    @Override
    public void initView() {
        Bundle oPayload = new Bundle();
        // This one bundle is passed to every notifyItemChanged below, so each toggle arrives at
        // the adapter as a partial update carrying the UpdateViewSelected flag rather than as a
        // plain rebind.
        oPayload.putBoolean("UpdateViewSelected", true);
        adapter = new RVAdapter_GenresMoods();
        rvList.setAdapter(adapter);
        // ROW direction lays tags left to right and wraps them onto new lines as their widths
        // require.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(activity,FlexDirection.ROW);
        rvList.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener((position, genresMoods) -> {
            if (genresMoods != null) {
                // The flag is flipped in place, e.g. a selected tag becomes unselected, and only
                // that position is refreshed.
                genresMoods.selected = !genresMoods.selected;
                adapter.notifyItemChanged(position, oPayload);
            }
        });
        // Called last because its callback writes into the adapter created above.
        loadGenres();
    }
}
