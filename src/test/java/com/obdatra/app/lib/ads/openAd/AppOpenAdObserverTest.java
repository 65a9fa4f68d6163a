/*
 * Takes the app past the policy screen and the explore dialog, then through the host's home step
 * (to the background and back), and checks that returning asks for an app-open ad that the stub
 * controller leaves unfilled, so MainActivity stays in front in a single window.
 */
package com.obdatra.app.lib.ads.openAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.music.sound.speaker.volume.booster.equalizer.Host;
import com.music.sound.speaker.volume.booster.equalizer.ui.activity.MainActivity;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.AdRequest;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.AdRequestHolder;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.AppOpenAdController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdObserverTest {
    @Rule
    public final Host host = new Host();

    @Test
    public void goingToTheBackgroundAndBackTriesAnAdButShowsNone() throws Exception {
        host.launch();
        host.step("click:policy_start");
        host.step("click:dialogExplore_IV_close");
        AppOpenAdController controller = AppOpenAdController.instance;
        // Until the app goes to the background no request exists, so the launch and the first two
        // screens start no app-open ad.
        assertEquals(null, controller.currentRequest);

        host.step("home");
        assertNotNull(controller.currentRequest);
        // The stub controller's loadAd marks every request it is given as NO_FILL.
        assertEquals(AdRequest.STATUS_NO_FILL, AdRequestHolder.openAdRequest.status);
        assertTrue(host.activity() instanceof MainActivity);
        assertEquals(1, host.windows().size());
    }
}
