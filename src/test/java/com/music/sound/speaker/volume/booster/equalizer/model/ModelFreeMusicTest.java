/*
 * Robolectric tests of ModelFreeMusic against the local playlist server and the app database. They
 * cover saved genre and mood choices and the Just For You lists they produce, the order after
 * moving lists, favourite videos and playlists, paged playlist loading with its failure result,
 * and the charts asset. setUp starts the shared server and builds a new model for each test. Tasks
 * run through TestServer.run, and callback results are read with await.
 */
package com.music.sound.speaker.volume.booster.equalizer.model;

import static com.music.sound.speaker.volume.booster.equalizer.TestServer.await;
import static com.music.sound.speaker.volume.booster.equalizer.TestServer.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.music.sound.speaker.volume.booster.equalizer.TestServer;
import com.music.sound.speaker.volume.booster.equalizer.bean.GenresMoods;
import com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean.VideoList;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.TopTracksResult;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.VideoItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ModelFreeMusicTest {
    private ModelFreeMusic model;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        model = new ModelFreeMusic(RuntimeEnvironment.getApplication());
    }

    @SuppressWarnings("unchecked")
    private List<GenresMoods> genres(String parentPath) throws Exception {
        // The task gets the model's emitter e and passes it on; the value it reports is the
        // GenresMoods list for that parent path.
        return (List<GenresMoods>) run(model, e -> model.loadGenresMoods(parentPath, model.context, e));
    }

    @SuppressWarnings("unchecked")
    private List<String> justForYou() throws Exception {
        // Returns the stored Just For You lists as channel ids, in the order the model loads them.
        return ((List<VideoList>) run(model, model::loadGenresMoodsVideoLists)).stream()
                .map(list -> list.channelId).collect(Collectors.toList());
    }

    @Test
    public void savedChoicesAreMarkedAndRewriteTheJustForYouLists() throws Exception {
        List<GenresMoods> genres = genres("GenresList");
        // The stub data has six genres, none selected before any save.
        assertEquals(6, genres.size());
        assertFalse(genres.get(0).selected);
        genres.get(0).selected = true;
        // Saving reports true, and only the chosen genre is marked when the genres are loaded
        // again.
        assertEquals(true, run(model, e -> model.saveSelectedGenresMoods(genres, e)));
        assertTrue(genres("GenresList").get(0).selected);
        assertFalse(genres("GenresList").get(1).selected);
        // Sorted, since only membership is checked: the first genre brings these two playlists.
        assertEquals(Arrays.asList("pl_pop_classics", "pl_pop_hits_today"), justForYou().stream().sorted().collect(Collectors.toList()));

        genres.get(0).selected = false;
        genres.get(1).selected = true;
        run(model, e -> model.saveSelectedGenresMoods(genres, e));
        // The second save replaces the first one's lists rather than adding to them, and no mood
        // was marked along the way.
        assertEquals(Arrays.asList("pl_indie_rock", "pl_rock_anthems"), justForYou().stream().sorted().collect(Collectors.toList()));
        assertTrue(genres("MoodsList").stream().noneMatch(g -> g.selected));
    }

    @Test
    public void reorderedListsComeFirstFromThenOn() throws Exception {
        List<GenresMoods> moods = genres("MoodsList");
        moods.forEach(g -> g.selected = true);
        run(model, e -> model.saveSelectedGenresMoods(moods, e));
        List<String> before = justForYou();
        assertEquals(8, before.size());
        // Selecting every mood gives eight lists; the last two are moved to the front.
        String last = before.get(7), secondLast = before.get(6);
        ArrayList<VideoList> moved = new ArrayList<>();
        for (String id : Arrays.asList(last, secondLast)) moved.add(new VideoList(id, "MoodsList", id, ""));
        // Moved lists go on top in input order, so the last one given ends first: [last,
        // secondLast] yields secondLast, then last.
        run(model, e -> model.saveVideoListRelations(moved, e));
        assertEquals(Arrays.asList(secondLast, last), justForYou().subList(0, 2));
    }

    @Test
    public void favouriteVideosComeNewestFirstAndAreCounted() throws Exception {
        for (int i = 1; i <= 3; i++) {
            // Video 2 has flag 0, so only videos 1 and 3 are favourites; updatedAt 1000, 2000 and
            // 3000 fixes their order.
            VideoItem video = new VideoItem("fav" + i, "Song " + i, null, null, null, 0, null, i == 2 ? 0 : 1);
            video.updatedAt = i * 1000L;
            run(model, e -> model.saveVideo(video, e));
        }
        assertEquals(2, run(model, model::countFavoriteVideos));
        AtomicReference<TopTracksResult> result = new AtomicReference<>();
        model.loadVideoPlaylist("Favorite", "Favorite", null, result::set);
        // Newest first by updatedAt: fav3 at 3000 comes before fav1 at 1000, and fav2 is left out.
        assertEquals(Arrays.asList("fav3", "fav1"), await(result).items.stream().map(v -> v.videoId).collect(Collectors.toList()));
        assertTrue(((VideoItem) run(model, e -> model.loadVideoById("fav1", e))).isFavorite());
        // An unknown id comes back on the error path as a Throwable.
        assertTrue(run(model, e -> model.loadVideoById("nothing", e)) instanceof Throwable);
    }

    @Test
    public void aFavouritePlaylistIsStoredEvenWhenItWasNeverSavedBefore() throws Exception {
        VideoList chart = new VideoList("pl_uk_top_40", "CustomListTopCharts", "UK Top 40", "3");
        // The list was never stored, so loading fails; updateVideoList then stores it anyway.
        assertTrue(run(model, e -> model.loadVideoListById(chart.channelId, e)) instanceof Throwable);
        chart.setFavorite(true);
        run(model, e -> model.updateVideoList(chart, e));
        VideoList stored = (VideoList) run(model, e -> model.loadVideoListById(chart.channelId, e));
        assertTrue(stored.isFavorite());
        @SuppressWarnings("unchecked")
        List<VideoList> favourites = (List<VideoList>) run(model, model::loadFavoriteVideoLists);
        assertEquals(Arrays.asList(chart), favourites);
    }

    @Test
    public void playlistsLoadPageByPageUntilTheLastAndNullOnAServerError() throws Exception {
        List<String> ids = new ArrayList<>();
        String token = "";
        int pages = 0;
        do {
            AtomicReference<TopTracksResult> page = new AtomicReference<>();
            // Starts from an empty token and stops when nextPageToken comes back empty; the stub
            // serves 12 distinct videos over 3 pages.
            model.loadVideoPlaylist("hitList", "top_tracks", token, page::set);
            await(page).items.forEach(v -> ids.add(v.videoId));
            token = page.get().nextPageToken;
            pages++;
        } while (!token.isEmpty());
        assertEquals(3, pages);
        assertEquals(12, ids.size());
        assertEquals(12, ids.stream().distinct().count());

        AtomicReference<Object> failed = new AtomicReference<>();
        // An unknown list gives the callback null, mapped to the text 'null' so that await sees a
        // set value and stops waiting.
        model.loadVideoPlaylist("hitList", "no_such_list", "", r -> failed.set(r == null ? "null" : r));
        assertEquals("null", await(failed));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void topChartsComeFromTheAssetTaggedAsCharts() throws Exception {
        List<VideoList> charts = (List<VideoList>) run(model, e -> model.loadCustomListTopCharts(model.context, e));
        // The charts asset holds eight lists, each tagged with parent path CustomListTopCharts.
        assertEquals(8, charts.size());
        assertTrue(charts.stream().allMatch(c -> "CustomListTopCharts".equals(c.parentPath)));
    }
}
