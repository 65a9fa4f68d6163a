/*
 * RecyclerView adapter that shows VideoList rows at full width. Each row is inflated from one
 * layout, and its holder fills in the title. The holder passes the thumbnail to VHolderVLThumb,
 * using the image loader the host supplied when the adapter was built. The inner holder reads the
 * adapter's imageLoader directly, so all rows share one loader.
 */
package com.music.sound.speaker.volume.booster.equalizer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.basic.withoutbinding.BasicRvViewHolderWithoutBinding;
import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.base.BaseRVVHolder;
import com.music.sound.speaker.volume.booster.equalizer.base.BaseRvAdapter;
import com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean.VideoList;
import com.music.sound.speaker.volume.booster.equalizer.ui.vholder.VHolderVLThumb;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.AdapterHost;
import com.bumptech.glide.RequestManager;

public class RVAdapter_videoListListMatchWidth extends BaseRvAdapter<VideoList> {

    /**
     * Taken once from the host in the constructor and read by every VHolder.
     */
    public RequestManager imageLoader;

    public RVAdapter_videoListListMatchWidth(AdapterHost host) {
        this.imageLoader = host.getImageLoader();
    }


    @NonNull
    @Override
    public BasicRvViewHolderWithoutBinding onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false lets the layout params resolve against the
        // RecyclerView while leaving it to attach the row itself.
        return new VHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.itemvideolist_matchwidth,viewGroup,false));
    }

    public class VHolder extends BaseRVVHolder<VideoList>{

        @BindView(R.id.itemVLJFY_TV_title)
        public TextView tvTitle;
        @BindView(R.id.itemVLJFY_layout_thumb)
        public View layoutThumb;

        /**
         * A field initializer runs after super(itemView) returns, so thumbHolder gets whatever
         * layoutThumb holds at that moment.
         */
        public VHolderVLThumb thumbHolder = new VHolderVLThumb(layoutThumb);

        public VHolder(View itemView){
            super(itemView);
        }

        @Override
        public void bind(VideoList model) {

            // The thumbnail is bound even when model is null; bindThumb receives the null as is.
            thumbHolder.bindThumb(model,imageLoader);
            // A holder is reused for other rows, so a null model or title must clear the text;
            // otherwise the previous row's title would stay visible.
            if(model!=null && model.title!=null){
                tvTitle.setText(model.title);
            }else {
                tvTitle.setText("");
            }
        }
    }
}
