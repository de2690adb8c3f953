/*
 * Opens the video list with type 3 and checks that it shows three rows, and that clicking the
 * third row starts VideoItem_Activity with that row's id passed as a String extra.
 */
package com.evrotra.ttsj.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.evrotra.ttsj.AppTest;
import com.evrotra.ttsj.R;
import com.evrotra.ttsj.view.shipin.VideoActivity;
import com.evrotra.ttsj.view.shipin.VideoItem_Activity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class VideoActivityTest extends AppTest {

    @Test
    public void rowOpensThatVideo() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        VideoActivity videos = launch(VideoActivity.class, bundle);
        RecyclerView list = videos.findViewById(R.id.video_list);
        assertEquals(3, list.getAdapter().getItemCount());

        // Index 2 is the third row, whose id in the served data is "3".
        click(row(list, 2));
        Intent item = next(videos);
        assertEquals(VideoItem_Activity.class.getName(), item.getComponent().getClassName());
        assertEquals("3", item.getStringExtra("id"));
    }
}
