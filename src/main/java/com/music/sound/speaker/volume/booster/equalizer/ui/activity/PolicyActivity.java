package com.music.sound.speaker.volume.booster.equalizer.ui.activity;

import magic.mobile.tech.ui.MagicPolicyActivity;

/** The launcher: the policy screen on the first launch, straight on to the splash screen later. */
public class PolicyActivity extends MagicPolicyActivity {
}
