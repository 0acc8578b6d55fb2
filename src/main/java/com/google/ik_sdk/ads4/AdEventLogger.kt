package com.google.ik_sdk.ads4

import com.google.ik_sdk.session.AdEventTracker

/** Rewarded variant of [AdEventTracker], created with the "reward" format name. */
internal class AdEventLogger : AdEventTracker("reward")
