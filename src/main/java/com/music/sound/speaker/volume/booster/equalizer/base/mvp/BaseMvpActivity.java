/*
 * Base of the app's activities. The presenter is built before the layout and registered as an
 * observer of this activity's lifecycle. ButterKnife binds before the three setup hooks, so all of
 * them can use bound views. The ResourceProvider methods for resource lookup and for attaching,
 * detaching and refreshing views all hand off to ResourceHelper with this activity.
 */
package com.music.sound.speaker.volume.booster.equalizer.base.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.basic.withoutbinding.SafeHandler;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.BasePresenter;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ResourceHelper;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ResourceProvider;

import butterknife.ButterKnife;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Activity base: it creates the presenter (which then observes this activity's lifecycle), shows
 * getLayoutId() bound with ButterKnife, and calls initView, setupViews and initData in that order.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends AppCompatActivity implements ResourceProvider {
    public P presenter;
    /** A handler whose queued work is dropped when this activity is destroyed, made on first use. */
    public final Lazy<SafeHandler> handler = LazyKt.lazy(() -> new SafeHandler(this));

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public void initView() {
    }

    public void setupViews() {
    }

    public void initData() {
    }

    /** Receives the clicks that the activity's binding routes here. */
    public void onClickView(View view) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // A null presenter is allowed; then no observer is added and onDestroy skips it.
        if (presenter != null) getLifecycle().addObserver(presenter);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // The three hooks run after the layout is set and bound, so views exist in each of them,
        // and data loading comes last.
        initView();
        setupViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public float getDimension(int resId) {
        return ResourceHelper.getDimension(this, resId);
    }

    @Override
    public void attachView(View view) {
        ResourceHelper.attachView(this, view);
    }

    @Override
    public void detachView(View view) {
        ResourceHelper.detachView(this, view);
    }

    @Override
    public void refreshView(View view) {
        ResourceHelper.refreshView(this, view);
    }
}
