/*
 * Base class for the app's MVP activities. It fills the view and resource interfaces with empty
 * defaults. It stays registered on the default EventBus from onCreate to onDestroy and logs the
 * screen at the create, start, resume, pause and stop steps. It also tells the presenter when the
 * window attaches, if the presenter implements WindowAttachCallback.
 */
package com.music.sound.speaker.volume.booster.equalizer.base;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.music.sound.speaker.volume.booster.equalizer.MaxVolumeApp;
import com.music.sound.speaker.volume.booster.equalizer.base.mvp.BaseMvpActivity;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.BasePresenter;
import org.greenrobot.eventbus.EventBus;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.EventMessage;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.FreeMusicView;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ResourceProvider;
import org.greenrobot.eventbus.Subscribe;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.VideoItem;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.WindowAttachCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFreeMusicActivity<P extends BasePresenter>
        extends BaseMvpActivity<P> implements FreeMusicView, ResourceProvider {

    @Override
    public List<VideoItem> getItems() {
        // Returns a new empty list on each call, so callers may change it freely.
        return new ArrayList<>();
    }

    @Override
    public void onItemSelected(int position) {

    }

    @Nullable
    @Override
    public ViewGroup getContainer() {
        // Null means the activity offers no container.
        return null;
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the Context for presenters and models.
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMsg(EventMessage message) {
    }

    @Override
    public void onAttachedToWindow() {
        // instanceof is false for a null presenter, so null presenters and presenters without the
        // callback are skipped. The presenter is notified before the superclass handles the
        // attach.
        if (presenter instanceof WindowAttachCallback) {
            ((WindowAttachCallback) presenter).attachActivity();
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering twice makes EventBus throw, so the check guards against an earlier
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // logScreen is called from every lifecycle override here except onDestroy.
        MaxVolumeApp.logScreen();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here ends event delivery to the activity once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MaxVolumeApp.logScreen();
    }

    @Override
    public void onResume() {
        super.onResume();
        MaxVolumeApp.logScreen();
    }

    @Override
    public void onStart() {
        super.onStart();
        MaxVolumeApp.logScreen();
    }

    @Override
    public void onStop() {
        super.onStop();
        MaxVolumeApp.logScreen();
    }

    @Override
    public void onRefresh() {

    }
}
