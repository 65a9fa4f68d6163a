/*
 * Robolectric tests of the first-launch flow. The policy screen shows only until it is accepted,
 * and its agreement text carries one underlined, coloured, clickable phrase. After acceptance the
 * main screen opens on page 1, with an explore prompt that switches to page 0 and is not shown
 * again once dismissed. Each test launches the app fresh through the Host rule; "restart"
 * relaunches it with whatever was saved.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.music.sound.speaker.volume.booster.equalizer.Host;
import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.LinkSpan;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    @Rule
    public final Host host = new Host();

    @Test
    public void firstLaunchShowsThePolicyAndLaterLaunchesGoStraightToTheEqualizerPage() throws Exception {
        host.launch();
        assertTrue(host.activity() instanceof PolicyActivity);
        host.step("click:policy_start");
        assertTrue(host.activity() instanceof MainActivity);
        // Accepting the policy lands on main page 1, the equalizer page.
        assertEquals(1, ((MainActivity) host.activity()).viewPager.getCurrentItem());

        host.step("restart");
        assertTrue(host.activity() instanceof MainActivity);
        // After acceptance, a restart skips the policy, leaving MainActivity as the only activity
        // on the stack.
        assertEquals(1, host.stack.size());
    }

    @Test
    public void thePolicyPhraseIsUnderlinedColouredAndOpensThePolicy() throws Exception {
        host.launch();
        TextView agree = host.activity().findViewById(R.id.policy_agree);
        Spanned text = (Spanned) agree.getText();
        String phrase = host.app.getString(R.string.magic_policy_click);
        int start = text.toString().indexOf(phrase), end = start + phrase.length();
        // start greater than 0 means the phrase sits inside the sentence, not at its start. It is
        // not -1, so it was found.
        assertTrue(start > 0);
        for (Class<?> kind : new Class<?>[]{UnderlineSpan.class, ForegroundColorSpan.class, LinkSpan.class}) {
            Object[] spans = text.getSpans(0, text.length(), kind);
            // Each span kind must appear exactly once and cover exactly the phrase, from start to
            // start plus its length.
            assertEquals(kind.getSimpleName(), 1, spans.length);
            assertEquals(start, text.getSpanStart(spans[0]));
            assertEquals(end, text.getSpanEnd(spans[0]));
        }
        assertEquals(ContextCompat.getColor(host.app, R.color.magic_policy_color),
                text.getSpans(0, text.length(), ForegroundColorSpan.class)[0].getForegroundColor());

        // The link span is clicked directly. Its VIEW intent for the policy URL goes out while
        // PolicyActivity stays on top.
        text.getSpans(0, text.length(), LinkSpan.class)[0].onClick(agree);
        host.settle();
        Intent opened = host.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(host.app.getString(R.string.privacy_policy_url), opened.getDataString());
        assertTrue(host.activity() instanceof PolicyActivity);
    }

    @Test
    public void theExplorePromptSwitchesToFreeMusicAndIsShownOnlyUntilClosed() throws Exception {
        host.launch();
        host.step("click:policy_start");
        // Two windows means the activity plus the explore prompt.
        assertEquals(2, host.windows().size());
        host.step("click:dialogExplore_TV_explore");
        assertEquals(0, ((MainActivity) host.activity()).viewPager.getCurrentItem());
        assertEquals(1, host.windows().size());

        host.step("restart");
        // After a restart the prompt is gone and the main screen is back on page 1.
        assertEquals(1, host.windows().size());
        assertEquals(1, ((MainActivity) host.activity()).viewPager.getCurrentItem());
    }
}
