/*
 * Fills a playlist thumbnail block made of a background image, a front image, an edge line image
 * and a cover view. bindThumb picks one of two layouts. Ordinary playlists load their thumbUrl
 * through Glide into both images, with rounded corners on the background one. Null or built-in
 * playlists show a single drawable in the background image and detach the other three views.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.vholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.base.BaseVHolder;
import com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean.VideoList;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public class VHolderVLThumb extends BaseVHolder<Object> {

    @BindView(R.id.layoutVLT_RIV_thumbGS) public ImageView ivThumbGS;

    @BindView(R.id.layoutVLT_IV_thumb) public ImageView ivThumb;

    @BindView(R.id.layoutVLT_REIV) public ImageView ivEdgeLine;

    @BindView(R.id.layoutVLT_V_thumbCover) public View viewThumbCover;

    /**
     * Drawable shown while an image loads, and for a null playlist or an unknown cover code.
     */
    public int placeholderRes = R.drawable.placeholder_videoitem;

    /**
     * One transformation instance is shared by every rounded request this holder makes.
     */
    public RoundedCornersTransformation cornerTransform = new RoundedCornersTransformation(3, 7);

    public VHolderVLThumb(@NonNull View itemView) {
        super(itemView);
    }

    public void bindThumb(VideoList videoList, RequestManager imageLoader) {
        RequestBuilder request;
        if (videoList == null) {
            request = imageLoader.load(Integer.valueOf(placeholderRes));
        } else {
            String thumbUrl = videoList.thumbUrl;
            // A null thumbUrl becomes empty so the string switch below cannot throw on it; a
            // built-in list with no code then falls to the default cover.
            if (thumbUrl == null) {
                thumbUrl = "";
            }
            // Built-in lists carry a cover code in thumbUrl instead of an image address
            boolean builtInList;
            // parentPath decides the layout; only these four values count as built-in lists.
            switch (videoList.parentPath) {
                case "released":
                case "CustomListTopCharts":
                case "hitList":
                case "Favorite":
                    builtInList = true;
                    break;
                default:
                    builtInList = false;
                    break;
            }
            // Ordinary playlists have all three extra views passed to refreshView and return
            // early, so the detach calls at the end never run for them.
            if (!builtInList) {
                refreshView(viewThumbCover);
                refreshView(ivThumb);
                refreshView(ivEdgeLine);
                // The background image gets the rounded-corner transform; the front image loads
                // the same address without it.
                RequestBuilder<Drawable> blurredRequest = imageLoader.load(thumbUrl);
                ((RequestBuilder) blurredRequest
                        .apply((RequestOptions) new RequestOptions().transform(cornerTransform))
                        .placeholder(placeholderRes)
                ).into(ivThumbGS);
                ((RequestBuilder) imageLoader.load(thumbUrl).placeholder(placeholderRes)).into(ivThumb);
                return;
            }
            // Example: thumbUrl "3" selects cover_uk, while a code such as "9" keeps this default.
            int titleResId = R.drawable.placeholder_videoitem;
            switch (thumbUrl) {
                case "0":
                    titleResId = R.drawable.cover_us;
                    break;
                case "1":
                    titleResId = R.drawable.cover_billboard;
                    break;
                case "2":
                    titleResId = R.drawable.cover_spotify;
                    break;
                case "3":
                    titleResId = R.drawable.cover_uk;
                    break;
                case "4":
                    titleResId = R.drawable.cover_japan;
                    break;
                case "5":
                    titleResId = R.drawable.cover_korea;
                    break;
                case "6":
                    titleResId = R.drawable.cover_india;
                    break;
                case "7":
                    titleResId = R.drawable.cover_grammy;
                    break;
                case "-1":
                    titleResId = R.drawable.cover_toptrack;
                    break;
                case "-2":
                    titleResId = R.drawable.cover_newrelease;
                    break;
                case "-3":
                    titleResId = R.drawable.cover_favorite;
                    break;
                default:
                    break;
            }
            request = (RequestBuilder) imageLoader.load(Integer.valueOf(titleResId)).placeholder(placeholderRes);
        }
        // This tail is shared by a null playlist and built-in lists. Only the background image is
        // loaded, and the front image, edge line and cover view are passed to detachView.
        request.into(ivThumbGS);
        detachView(viewThumbCover);
        detachView(ivThumb);
        detachView(ivEdgeLine);
    }
}
