/*
 * Serves a music screen's data by reading and writing a Room database, loading JSON asset files
 * with Gson, and fetching playlists and data sources over the network through RequestManager. The
 * constructor pulls four DAOs from the MaxVolumeApp database into fields, and most methods cast
 * them to their concrete Impl classes to run queries, statements and transactions on that class's
 * database directly. Database methods return Unit and report through the Emitter's listener with
 * onSuccess or onError. Network methods report through a ResultCallback and hand it null when the
 * request fails. The static deliver helpers forward a value, or a fixed fallback for an error, to
 * a ResultCallback.
 */
package com.music.sound.speaker.volume.booster.equalizer.model;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.basic.mvp.BasicMvpModel;
import com.google.gson.Gson;
import com.music.sound.speaker.volume.booster.equalizer.MaxVolumeApp;
import com.music.sound.speaker.volume.booster.equalizer.base.mvp.BaseMvpModel;
import com.music.sound.speaker.volume.booster.equalizer.bean.DataSource;
import com.music.sound.speaker.volume.booster.equalizer.bean.GenresMoods;
import com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean.VideoList;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.VideoDaoImpl;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ResultCallback;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.VideoListDao;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.VideoListDaoImpl;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.GenresMoodsListType;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.GenresMoodsVideoListDao;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.TopChartsListType;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.GenresMoodsVideoListDaoImpl;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ListErrorHandler;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.GenresMoodsSelectedDao;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.GenresMoodsSelectedDaoImpl;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.TopTracksResult;
import kotlin.Unit;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.Analytics;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ListSuccessHandler;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.RequestManager;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.BaseObserver;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.GenresMoodsSelected;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.VideoItem;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.VideoDao;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ModelFreeMusic extends BaseMvpModel {

    /**
     * Supplies schedule() plus playlistService and dataSourceService for the two network loads.
     */
    public RequestManager requestManager;
    /**
     * Holds the DAO from getGenresMoodsVideoListDao(); methods cast it to
     * GenresMoodsVideoListDaoImpl to query and insert rows of the Video table.
     */
    public GenresMoodsVideoListDao videoDao;
    /**
     * Holds the DAO from getGenresMoodsSelectedDao(); it is cast to GenresMoodsSelectedDaoImpl for
     * VideoList lookups, updates and favorites, and is also passed into the insertVideoList(s)
     * calls.
     */
    public GenresMoodsSelectedDao videoListDao;
    /**
     * Holds the DAO from getVideoListDao(); it is cast to VideoListDaoImpl for the
     * VideoList/GenresMoodsVideoList join and for inserting playlists.
     */
    public VideoListDao genresMoodsVideoListDao;
    /**
     * Holds the DAO from getVideoDao(); it is cast to VideoDaoImpl to read, clear and insert
     * GenresMoodsSelected rows.
     */
    public VideoDao genresMoodsSelectedDao;

    /**
     * The context's application context must be a MaxVolumeApp, otherwise the cast throws
     * ClassCastException before any DAO field is set.
     */
    public ModelFreeMusic(Context context) {
        super(context);
        MaxVolumeApp maxVolumeApp = (MaxVolumeApp) context.getApplicationContext();
        requestManager = new RequestManager();
        videoDao = maxVolumeApp.database.getGenresMoodsVideoListDao();
        videoListDao = maxVolumeApp.database.getGenresMoodsSelectedDao();
        genresMoodsVideoListDao = maxVolumeApp.database.getVideoListDao();
        genresMoodsSelectedDao = maxVolumeApp.database.getVideoDao();
    }

    /**
     * Each deliver helper checks the callback for null, so a missing callback silently drops the
     * value, and returns null as its Unit result so it can serve where a Unit-returning function
     * is expected.
     */
    public static Unit deliverVideoList(ResultCallback callback, VideoList videoList) {
        if (callback != null) {
            callback.onResult(videoList);
        }
        return null;
    }

    public static Unit deliverVideo(ResultCallback callback, VideoItem video) {
        if (callback != null) {
            callback.onResult(video);
        }
        return null;
    }

    public static Unit deliverBoolean(ResultCallback callback, Boolean success) {
        if (callback != null) {
            callback.onResult(success);
        }
        return null;
    }

    public static Unit deliverInteger(ResultCallback callback, Integer count) {
        if (callback != null) {
            callback.onResult(count);
        }
        return null;
    }

    /**
     * Maps any error to false and ignores the Throwable itself, so callers cannot tell a failure
     * apart from a plain false result.
     */
    public static Unit deliverFalseOnError(ResultCallback callback, Throwable e) {
        if (callback != null) {
            callback.onResult(false);
        }
        return null;
    }

    public static Unit deliverList(ResultCallback callback, List list) {
        if (callback != null) {
            callback.onResult(list);
        }
        return null;
    }

    public static Unit deliverLoadedVideoList(ResultCallback callback, VideoList videoList) {
        if (callback != null) {
            callback.onResult(videoList);
        }
        return null;
    }

    public static Unit deliverLoadedVideo(ResultCallback callback, VideoItem video) {
        if (callback != null) {
            callback.onResult(video);
        }
        return null;
    }

    public static Unit deliverBooleanResult(ResultCallback callback, Boolean success) {
        if (callback != null) {
            callback.onResult(success);
        }
        return null;
    }

    /**
     * Turns an error into a fresh empty ArrayList, so list consumers get an empty list rather than
     * null after a failure.
     */
    public static Unit deliverEmptyListOnError(ResultCallback callback, Throwable e) {
        if (callback != null) {
            callback.onResult(new ArrayList<>());
        }
        return null;
    }

    public static Unit deliverListResult(ResultCallback callback, List list) {
        if (callback != null) {
            callback.onResult(list);
        }
        return null;
    }

    /**
     * Turns an error into a count of 0, matching an empty result.
     */
    public static Unit deliverZeroOnError(ResultCallback callback, Throwable e) {
        if (callback != null) {
            callback.onResult(0);
        }
        return null;
    }

    public static Unit deliverLoadedList(ResultCallback callback, List list) {
        if (callback != null) {
            callback.onResult(list);
        }
        return null;
    }

    public static Unit deliverEmptyListOnFailure(ResultCallback callback, Throwable e) {
        if (callback != null) {
            callback.onResult(new ArrayList<>());
        }
        return null;
    }

    public static Unit deliverQueriedList(ResultCallback callback, List list) {
        if (callback != null) {
            callback.onResult(list);
        }
        return null;
    }

    /**
     * Passes null for an error, so the callback must treat null as "nothing loaded".
     */
    public static Unit deliverNullOnError(ResultCallback callback, Throwable e) {
        if (callback != null) {
            callback.onResult(null);
        }
        return null;
    }

    public static Unit deliverEmptyListOnException(ResultCallback callback, Throwable e) {
        if (callback != null) {
            callback.onResult(new ArrayList<>());
        }
        return null;
    }

    public static Unit deliverFetchedList(ResultCallback callback, List list) {
        if (callback != null) {
            callback.onResult(list);
        }
        return null;
    }

    public static Unit deliverNullOnFailure(ResultCallback callback, Throwable e) {
        if (callback != null) {
            callback.onResult(null);
        }
        return null;
    }

    public static Unit deliverNullOnException(ResultCallback callback, Throwable e) {
        if (callback != null) {
            callback.onResult(null);
        }
        return null;
    }

    public static Unit deliverNullAfterError(ResultCallback callback, Throwable e) {
        if (callback != null) {
            callback.onResult(null);
        }
        return null;
    }

    public static Unit deliverFalseOnFailure(ResultCallback callback, Throwable e) {
        if (callback != null) {
            callback.onResult(false);
        }
        return null;
    }

    public static Unit deliverNullAfterFailure(ResultCallback callback, Throwable e) {
        if (callback != null) {
            callback.onResult(null);
        }
        return null;
    }

    public static Unit deliverNullAfterException(ResultCallback callback, Throwable e) {
        if (callback != null) {
            callback.onResult(null);
        }
        return null;
    }

    /**
     * 根据videoYouTubeID获取视频信息
     */
    public Unit loadVideoById(String videoYouTubeId, BasicMvpModel.Emitter videoCallback) {
        GenresMoodsVideoListDaoImpl videoDaoImpl = (GenresMoodsVideoListDaoImpl) this.videoDao;
        // The query takes exactly one bound argument, at position 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Video Where videoYouTubeID = ?", 1);
        if (videoYouTubeId == null) {
            // SQL "= NULL" is never true, so a null id matches no row and the method ends in
            // onError.
            query.bindNull(1);
        } else {
            query.bindString(1, videoYouTubeId);
        }
        // Room's guard that this blocking query is not run inside a suspending transaction.
        videoDaoImpl.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(videoDaoImpl.database, query, false, null);
        VideoItem videoItem;
        try {
            // Column positions are looked up by name once, before reading; a missing column makes
            // getColumnIndexOrThrow throw, and the callback is then never invoked.
            int videoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoYouTubeID");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int coverUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coverURL");
            int channelTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelTitle");
            int watchedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "watchedTime");
            int ownerChannelTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoOwnerChannelTitle");
            int favoriteTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favoriteTime");
            int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            // Only the first matching row is read; any further rows with the same id are ignored.
            if (cursor.moveToFirst()) {
                String videoId = cursor.getString(videoIdIndex);
                String title = cursor.getString(titleIndex);
                String description = cursor.getString(descriptionIndex);
                String coverUrl = cursor.getString(coverUrlIndex);
                String channelTitle = cursor.getString(channelTitleIndex);
                long watchedTime = cursor.getLong(watchedTimeIndex);
                String ownerChannelTitle = cursor.getString(ownerChannelTitleIndex);
                int favorite = cursor.getInt(favoriteIndex);
                videoItem = new VideoItem(videoId, title, description, coverUrl, channelTitle, watchedTime,
                        ownerChannelTitle, favorite);
                // The favoriteTime column is not a constructor argument and is copied into
                // updatedAt separately.
                videoItem.updatedAt = cursor.getLong(favoriteTimeIndex);
            } else {
                videoItem = null;
            }
        } finally {
            // Closing the cursor and releasing the query in finally returns them to Room even when
            // a column lookup throws.
            cursor.close();
            query.release();
        }
        if (videoItem == null) {
            // No matching row produces a bare Throwable with no message.
            videoCallback.listener.onError(new Throwable());
        } else {
            videoCallback.listener.onSuccess(videoItem);
        }
        return null;
    }

    public Unit saveVideoListRelations(List<VideoList> pojoVideoLists, BasicMvpModel.Emitter booleanModelCallback) {
        // Each playlist is inserted one at a time through insertVideoList, with the videoListDao
        // handed along; an empty list skips straight to success.
        for (int i = 0; i < pojoVideoLists.size(); i++) {
            ((VideoListDaoImpl) genresMoodsVideoListDao).insertVideoList(pojoVideoLists.get(i), videoListDao);

        }
        // Success is always true here; an exception from an insert propagates before this line
        // instead.
        booleanModelCallback.listener.onSuccess(true);

        return null;
    }

    /**
     * 查询所有genresMoods
     *
     */
    public Unit loadGenresMoods(String parentPath, Context context, BasicMvpModel.Emitter videoListCallback) {

        // Reads every GenresMoodsSelected row so the asset entries can be marked as previously
        // chosen.
        VideoDaoImpl selectedDaoImpl = (VideoDaoImpl) this.genresMoodsSelectedDao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM GenresMoodsSelected", 0);
        selectedDaoImpl.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(selectedDaoImpl.database, query, false, null);
        List<GenresMoodsSelected> genresMoodsSelecteds;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int parentPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentPath");
            int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
            // The list is sized to the row count so it does not grow while filling.
            genresMoodsSelecteds = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String selectedParentPath = cursor.getString(parentPathIndex);
                String selectedChannelId = cursor.getString(channelIdIndex);
                GenresMoodsSelected genresMoodsSelected = new GenresMoodsSelected(selectedParentPath, selectedChannelId);
                genresMoodsSelected.id = cursor.getInt(idIndex);
                genresMoodsSelecteds.add(genresMoodsSelected);
            }
        } finally {
            cursor.close();
            query.release();
        }
        // A LinkedHashSet removes duplicate selections and gives constant-time lookups in the loop
        // below.
        Set<String> genresMoodsSelectedCacheSet = new LinkedHashSet<String>();

        for (GenresMoodsSelected genresMoodsSelected : genresMoodsSelecteds) {
            if (genresMoodsSelected != null) {
                // A selection is detected only when a row's toString() equals the key buildKey
                // produces for the same parentPath and channelId.
                genresMoodsSelectedCacheSet.add(genresMoodsSelected.toString());
            }
        }

        /** 本地读取数据信息 */
        InputStreamReader streamReader = null;
        // Only the exact strings "GenresList" and "MoodsList" open an asset; any other parentPath,
        // including null, leaves the reader null and yields an empty list.
        try {
            if ("GenresList".equals(parentPath)) {
                streamReader = new InputStreamReader(context.getAssets().open("youtube_genres20210402.json"));
            } else if ("MoodsList".equals(parentPath)) {
                streamReader = new InputStreamReader(context.getAssets().open("youtube_moods20210402.json"));
            }
        } catch (IOException e) {
            e.printStackTrace();
            streamReader = null;
        }

        List<GenresMoods> res = null;
        if (streamReader != null) {
            // Gson parses the whole stream into GenresMoods objects using the type carried by
            // GenresMoodsListType.
            res = (List<GenresMoods>) new Gson().fromJson(streamReader, new GenresMoodsListType(this).type);
            try {
                streamReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A null parse result, or no reader at all, becomes an empty list, so onSuccess never
        // receives null.
        if (res == null) {
            res = new ArrayList<>();
        }

        for (GenresMoods genresMoods : res) {
            // first level takes the requested parentPath
            String path = parentPath == null ? "" : parentPath;
            genresMoods.parentPath = path;
            // second level is placed under parentPath/channelId
            if (genresMoods.playlistIds != null) {
                for (VideoList childVideoList : genresMoods.playlistIds) {
                    // Nested playlists get a two-level path; for parentPath "GenresList" and
                    // channelId "X", each child becomes "GenresList/X".
                    childVideoList.parentPath = path + "/" + genresMoods.channelId;
                }
            }
            // 初始化Genres选择状态
            String cacheKey = GenresMoodsSelected.buildKey(genresMoods.parentPath, genresMoods.channelId);
            // The selected flag is recomputed from the database on every load, overriding whatever
            // the JSON held.
            genresMoods.selected = genresMoodsSelectedCacheSet.contains(cacheKey);
        }
        // 回调到上一个层级
        videoListCallback.listener.onSuccess(res);
        // The list reaches the caller through onSuccess before this return.
        return null;
    }


    /**
     * 保存选中的GenresMoods
     *
     * @param genresMoodsPojos
     * @param booleanModelCallback
     */
    public Unit saveSelectedGenresMoods(List<GenresMoods> genresMoodsPojos, BasicMvpModel.Emitter booleanModelCallback) {
        // Collects the playlists of every selected entry so they can be stored in a single call
        // after the loop.
        List<VideoList> videoLists = new ArrayList<>();
        // 删除所有历史GenreMoods
        VideoDaoImpl selectedDaoImpl = (VideoDaoImpl) this.genresMoodsSelectedDao;
        selectedDaoImpl.database.assertNotSuspendingTransaction();
        // Every previous selection is deleted first, so the table afterwards holds only the
        // entries selected in this call.
        SupportSQLiteStatement statement = selectedDaoImpl.deleteAllStatement.acquire();
        selectedDaoImpl.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // The delete commits in its own transaction before any insert, so an exception partway
            // through the loop leaves the table cleared with only the earlier entries inserted.
            selectedDaoImpl.database.setTransactionSuccessful();
        } finally {
            selectedDaoImpl.database.endTransaction();
            // The shared delete statement is released back to its owner in finally, even if the
            // delete throws.
            selectedDaoImpl.deleteAllStatement.release(statement);
        }
        for (GenresMoods genresMoodsPojo : genresMoodsPojos) {
            // Null or unselected entries are skipped, so passing an all-unselected list just
            // clears the stored selection.
            if (genresMoodsPojo == null || !genresMoodsPojo.selected) {
                continue;
            }
            // The analytics event is sent before the null checks below, so it also fires for
            // selected entries that are then skipped.
            Analytics.logEvent("fm_music_preference_choose", genresMoodsPojo.title);
            String parentPath = genresMoodsPojo.parentPath;
            String channelId = genresMoodsPojo.channelId;
            List<VideoList> videoListPojos = genresMoodsPojo.playlistIds;
            // An entry is stored only when its parentPath, channelId and playlist list are all
            // present.
            if (parentPath == null || channelId == null || videoListPojos == null) {
                continue;
            }
            // 存储视频列表
            videoLists.addAll(videoListPojos);
            /** 保存缓存选中的GenresMoods */
            GenresMoodsSelected genresMoodsSelected = new GenresMoodsSelected(parentPath, channelId);
            selectedDaoImpl.database.assertNotSuspendingTransaction();
            selectedDaoImpl.database.beginTransaction();
            try {
                // Each selection row is inserted in its own transaction; the returned row id is
                // not used.
                selectedDaoImpl.insertionAdapter.insertAndReturnId(genresMoodsSelected);
                selectedDaoImpl.database.setTransactionSuccessful();
            } finally {
                selectedDaoImpl.database.endTransaction();
            }
        }
        // 随机打乱videoList
        Collections.shuffle(videoLists);
        ((VideoListDaoImpl) genresMoodsVideoListDao).insertVideoLists(videoLists, videoListDao);

        // Reports true whenever the method gets this far, even when nothing was selected.
        booleanModelCallback.listener.onSuccess(true);
        return null;
    }


    /**
     * 根据pojoVideoId获取音乐列表
     */
    public Unit loadVideoListById(String videoListId, BasicMvpModel.Emitter videoListCallback) {
        // Looks up a single VideoList by id; no match gives null, which becomes onError below.
        VideoList videoList = ((GenresMoodsSelectedDaoImpl) videoListDao).findById(videoListId);

        if (videoList != null) {
            videoListCallback.listener.onSuccess(videoList);
        } else {
            // A missing playlist is reported as a bare Throwable with no message.
            videoListCallback.listener.onError(new Throwable());
        }

        return null;
    }


    /**
     * 更新VideoList
     */
    public Unit updateVideoList(VideoList videoList, BasicMvpModel.Emitter videoListCallback) {
        ((GenresMoodsSelectedDaoImpl) videoListDao).update(videoList);

        // Echoes back the same object that was passed in, without reading it again from the
        // database.
        videoListCallback.listener.onSuccess(videoList);

        return null;
    }


/*******************视频喜爱table*******************/



    public Unit saveVideo(VideoItem videoItem, BasicMvpModel.Emitter videoCallback) {
        // Inserts the video inside a transaction, so the write commits only if insert returns
        // normally.
        GenresMoodsVideoListDaoImpl videoDaoImpl = (GenresMoodsVideoListDaoImpl) this.videoDao;
        videoDaoImpl.database.assertNotSuspendingTransaction();
        videoDaoImpl.database.beginTransaction();
        try {
            videoDaoImpl.insertionAdapter.insert(videoItem);
            videoDaoImpl.database.setTransactionSuccessful();
        } finally {
            videoDaoImpl.database.endTransaction();
        }

        // The callback receives the same VideoItem instance that was passed in.
        videoCallback.listener.onSuccess(videoItem);

        return null;
    }


    /**
     * 从网络获取channelId对应视频播放列表
     *
     * @param parentPath 父Id
     * @param channelId  视频列表Id
     */
    public void loadVideoPlaylist(final String parentPath, String channelId,
                                  final String pageToken, final ResultCallback<TopTracksResult> cf) {
        // The "Favorite" path is served from the local Video table instead of the network, and
        // channelId and pageToken are ignored.
        if ("Favorite".equals(parentPath)) {
            // Wraps the favorite videos in a TopTracksResult whose items are that list, so both
            // branches hand cf the same result type.
            ResultCallback favoriteVideosCallback = (ResultCallback<List>) videos -> {
                TopTracksResult pojo = new TopTracksResult("");
                pojo.items = videos;
                if (cf != null) {
                    cf.onResult(pojo);
                }
            };

            // The query runs inside the base model's execute, and the success and error handlers
            // are both built on favoriteVideosCallback.
            execute(emitter -> {
                GenresMoodsVideoListDaoImpl videoDaoImpl = (GenresMoodsVideoListDaoImpl) this.videoDao;
                // Only rows with favorite = 1 are returned, ordered by favoriteTime with the most
                // recent first.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Video  WHERE favorite = 1 Order by favoriteTime DESC",
                        0);
                videoDaoImpl.database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(videoDaoImpl.database, query, false, null);
                List<VideoItem> videoItems;
                try {
                    int videoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoYouTubeID");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int coverUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coverURL");
                    int channelTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelTitle");
                    int watchedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "watchedTime");
                    int ownerChannelTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoOwnerChannelTitle");
                    int favoriteTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favoriteTime");
                    int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
                    videoItems = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String videoId = cursor.getString(videoIdIndex);
                        String title = cursor.getString(titleIndex);
                        String description = cursor.getString(descriptionIndex);
                        String coverUrl = cursor.getString(coverUrlIndex);
                        String channelTitle = cursor.getString(channelTitleIndex);
                        long watchedTime = cursor.getLong(watchedTimeIndex);
                        String ownerChannelTitle = cursor.getString(ownerChannelTitleIndex);
                        int favorite = cursor.getInt(favoriteIndex);
                        VideoItem videoItem = new VideoItem(videoId, title, description, coverUrl, channelTitle,
                                watchedTime, ownerChannelTitle, favorite);
                        videoItem.updatedAt = cursor.getLong(favoriteTimeIndex);
                        videoItems.add(videoItem);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                // The list may be empty when nothing is favorited; it is still delivered through
                // onSuccess.
                emitter.listener.onSuccess(videoItems);
                return null;
            }, new ListSuccessHandler(favoriteVideosCallback), new ListErrorHandler(favoriteVideosCallback), null);

            // Returning here keeps the Favorite path from also making a network request.
            return;
        }

        RequestManager manager = requestManager;
        // The key joins channelId and pageToken with an underscore, for example "C1" and "P2" give
        // "C1_P2"; a null or empty token gives just "C1", and a null channelId becomes the text
        // "null".
        String requestKey = channelId + (pageToken != null && !pageToken.isEmpty() ? "_" + pageToken : "");
        // schedule() wraps the playlist request before the BaseObserver subscribes, and the
        // observer is given the model's context.
        manager.schedule(manager.playlistService.getPlaylist(parentPath, channelId, requestKey)).subscribe(new BaseObserver<TopTracksResult>(context) {

            @Override
            public void onError(Throwable e) {
                // The base observer handles the error first; cf then receives null as the failure
                // signal.
                super.onError(e);

                if (cf != null) {
                    cf.onResult(null);
                }
            }

            @Override
            public void onSuccess(TopTracksResult result) {
                // A null response is replaced by an empty result with no items, so cf gets null
                // only on error.
                if (result == null) {
                    result = new TopTracksResult("");
                    result.items = new ArrayList<>();
                }
                if (cf != null) {
                    cf.onResult(result);
                }
            }

        });
    }

    /**
     * 从网络查询数据源
     *
     * @param availableTag id
     * @param callback           回调
     */
    public void loadDataSource(String availableTag, final ResultCallback<List<String>> callback) {
        // TextUtils.isEmpty covers both null and "", and either one answers null without a
        // request.
        if (TextUtils.isEmpty(availableTag)) {
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }

        RequestManager manager = requestManager;
        manager.schedule(manager.dataSourceService.getDataSource(availableTag)).subscribe(new BaseObserver<DataSource<String>>(context) {
            @Override
            public void onError(Throwable t) {
                // After the base handling, a failed request is reported to the callback as null.
                super.onError(t);

                if (callback != null) {
                    callback.onResult(null);
                }
            }

            @Override
            public void onSuccess(DataSource<String> dataSource) {
                // A missing response or a missing inner list becomes an empty list, so success
                // never delivers null.
                if (dataSource == null || dataSource.dataSource == null) {
                    dataSource = new DataSource<>(new ArrayList());
                }
                if (callback != null) {
                    callback.onResult(dataSource.dataSource);
                }
            }
        });
    }

    /**
     * 从本地assets读取Charts数据
     */
    public Unit loadCustomListTopCharts(Context context, BasicMvpModel.Emitter emitter) {

        /** 本地读取数据信息 */
        InputStreamReader streamReader = null;
        // Starts as an empty list, so an asset that fails to open still produces an empty result.
        ArrayList videoLists = new ArrayList<>();

        try {
            streamReader = new InputStreamReader(context.getAssets().open("youtube_customListTopCharts.json"));
            // Gson builds the chart playlists using the type carried by TopChartsListType.
            videoLists = (ArrayList) new Gson().fromJson(streamReader, new TopChartsListType(this).type);
            streamReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Every non-null playlist is tagged with the fixed parent path "CustomListTopCharts"; null
        // entries are left in place.
        for (VideoList videoList : (ArrayList<VideoList>) videoLists) {
            if (videoList != null) {
                videoList.parentPath = "CustomListTopCharts";
            }
        }
        // 回调到上一层
        emitter.listener.onSuccess(videoLists);
        // The list reaches the caller through onSuccess before this return.
        return null;
    }

    /**
     * 查询喜爱的视频列表
     *
     */
    public Unit loadFavoriteVideoLists(BasicMvpModel.Emitter videoListCallback) {
        GenresMoodsSelectedDaoImpl videoListDaoImpl = (GenresMoodsSelectedDaoImpl) this.videoListDao;
        // Selects only favorited playlists, ordered by favoriteTime with the most recent first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoList Where favorite = 1 ORDER BY favoriteTime DESC",
                0);
        videoListDaoImpl.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(videoListDaoImpl.database, query, false, null);
        List<VideoList> videoLists;
        try {
            int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
            int parentPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentPath");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int thumbUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbUrl");
            int favoriteTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favoriteTime");
            int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            // Every row becomes a VideoList built from the six columns; an empty table still
            // delivers an empty list.
            videoLists = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String channelId = cursor.getString(channelIdIndex);
                String parentPath = cursor.getString(parentPathIndex);
                String title = cursor.getString(titleIndex);
                String thumbUrl = cursor.getString(thumbUrlIndex);
                long favoriteTime = cursor.getLong(favoriteTimeIndex);
                int favorite = cursor.getInt(favoriteIndex);
                videoLists.add(new VideoList(channelId, parentPath, title, thumbUrl, favoriteTime, favorite));
            }
        } finally {
            cursor.close();
            query.release();
        }

        videoListCallback.listener.onSuccess(videoLists);

        return null;
    }


    /**
     * 查询GenresMoods视频列表
     *
     */
    public Unit loadGenresMoodsVideoLists(BasicMvpModel.Emitter videoListCallback) {
        VideoListDaoImpl genresMoodsVideoListDaoImpl = (VideoListDaoImpl) this.genresMoodsVideoListDao;
        // The inner join keeps only VideoList rows whose channelId appears as emp_id in
        // GenresMoodsVideoList, sorted by that table's index with the highest first; a channelId
        // linked twice appears twice.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT channelId,parentPath,title,thumbUrl,favoriteTime,favorite from VideoList INNER JOIN GenresMoodsVideoList ON VideoList.channelId=GenresMoodsVideoList.emp_id ORDER BY GenresMoodsVideoList.`index` DESC",
                0);
        genresMoodsVideoListDaoImpl.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(genresMoodsVideoListDaoImpl.database, query, false, null);
        List<VideoList> videoLists;
        try {
            int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
            int parentPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentPath");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int thumbUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbUrl");
            int favoriteTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favoriteTime");
            int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            // Rows are read in query order, so the list keeps the descending index order.
            videoLists = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String channelId = cursor.getString(channelIdIndex);
                String parentPath = cursor.getString(parentPathIndex);
                String title = cursor.getString(titleIndex);
                String thumbUrl = cursor.getString(thumbUrlIndex);
                long favoriteTime = cursor.getLong(favoriteTimeIndex);
                int favorite = cursor.getInt(favoriteIndex);
                videoLists.add(new VideoList(channelId, parentPath, title, thumbUrl, favoriteTime, favorite));
            }
        } finally {
            cursor.close();
            query.release();
        }

        // The list may be empty when no playlist is linked; it is still delivered through
        // onSuccess.
        videoListCallback.listener.onSuccess(videoLists);

        return null;
    }

    /**
     * 统计喜爱的视频数量
     *
     */
    public Unit countFavoriteVideos(BasicMvpModel.Emitter videoCallback) {
        GenresMoodsVideoListDaoImpl videoDaoImpl = (GenresMoodsVideoListDaoImpl) this.videoDao;
        // The WHERE clause limits the count to favorited rows; a table with none yields a single
        // row holding 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(favorite) from Video WHERE favorite = 1", 0);
        videoDaoImpl.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(videoDaoImpl.database, query, false, null);
        int result;
        try {
            // An aggregate query always returns one row, so the fallback 0 covers only a cursor
            // with no rows.
            result = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }

        // The count is delivered as an Integer through onSuccess.
        videoCallback.listener.onSuccess(result);

        return null;
    }

}
