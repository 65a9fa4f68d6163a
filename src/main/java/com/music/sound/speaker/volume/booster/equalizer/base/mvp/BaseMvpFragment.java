/*
 * Base fragment for MVP screens. It forwards ResourceProvider calls to ResourceHelper with the
 * fragment as the provider. It creates its presenter in onCreateView and destroys it in onDestroy.
 * Presenter creation casts the fragment to GenresMoodsFragment and always builds a
 * ControllerGenresMoods$PresenterMoodsSelect, so a subclass of any other type fails with
 * ClassCastException when its view is created.
 */
package com.music.sound.speaker.volume.booster.equalizer.base.mvp;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;

import com.basic.withbutterknife.BasicFragment;
import com.music.sound.speaker.volume.booster.equalizer.controller.ControllerGenresMoods$PresenterMoodsSelect;
import com.music.sound.speaker.volume.booster.equalizer.ui.fragment.GenresMoodsFragment;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.BasePresenter;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.MvpFragmentView;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ResourceHelper;

public abstract class BaseMvpFragment <P extends BasePresenter, A extends AppCompatActivity>
        extends BasicFragment<A> implements MvpFragmentView{

    /**
     * Null until onCreateView runs; it is replaced each time the view is recreated.
     */
    public P presenter;

    @Override
    public float getDimension(@DimenRes int resId){
        return ResourceHelper.getDimension(this,resId);
    }

    @Override
    public void attachView(View view) {
        ResourceHelper.attachView(this,view);
    }

    @Override
    public void detachView(View view) {
        ResourceHelper.detachView(this, view);
    }

    @Override
    public void refreshView(View view) {
        ResourceHelper.refreshView(this, view);
    }

    @Override
    public int getColor(@ColorRes int resId) {
        return ResourceHelper.getColor(this, resId);
    }

    @Override
    public Drawable getDrawable(@DrawableRes int resId) {
        return ResourceHelper.getDrawable(this, resId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GenresMoodsFragment fragment = (GenresMoodsFragment) this;
        // The cast to P is unchecked, so a mismatch with the subclass's P shows up only where the
        // presenter is used as P.
        presenter = (P)(new ControllerGenresMoods$PresenterMoodsSelect(fragment));
        // The presenter is set before the superclass builds the view, so it already exists during
        // that call.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // presenter is assigned only in onCreateView, so it is null here if onCreateView never
        // ran.
        if (presenter != null) {
            presenter.onDestroy();
        }
        // The presenter is torn down before the superclass finishes destroying the fragment.
        super.onDestroy();
    }
}
