/*
 * Builds one Retrofit client that parses with Gson and returns RxJava 2 observables, and creates
 * the playlist and data-source services from it. The base address comes from the system property
 * when that is set, and from a string resource otherwise. Callers take an observable from a
 * service and pass it through schedule, so the network work runs on I/O threads and the results
 * arrive on the main thread.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import com.music.sound.speaker.volume.booster.equalizer.MaxVolumeApp;
import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.bean.DataSource;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The playlist server's services. Its address is the setting server_base_url; the system property
 * playlist.server.url, when set, takes its place.
 */
public class RequestManager {
    public final PlaylistService playlistService;
    public final DataSourceService dataSourceService;

    public RequestManager() {
        String baseUrl = System.getProperty("playlist.server.url");
        if (baseUrl == null) baseUrl = MaxVolumeApp.getInstance().getString(R.string.server_base_url);
        // Retrofit rejects a base address whose path does not end in a slash, so build throws in
        // that case.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Both services come from the same client, so they share its address and converters.
        playlistService = retrofit.create(PlaylistService.class);
        dataSourceService = retrofit.create(DataSourceService.class);
    }

    /** Subscribes on the I/O threads and delivers on the main thread. */
    public <T> Observable<T> schedule(Observable<T> observable) {
        // Only changes threads; nothing is requested until subscription, and each subscription
        // sends the request again.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public interface PlaylistService {
        /** One page of a playlist; requestKey is the channelId, with "_" and the page token after the first page. */
        @GET("playlist")
        Observable<TopTracksResult> getPlaylist(@Query("parentPath") String parentPath,
                                                @Query("channelId") String channelId,
                                                @Query("key") String requestKey);
    }

    public interface DataSourceService {
        @GET("datasource")
        Observable<DataSource<String>> getDataSource(@Query("tag") String tag);
    }
}
