package com.google.ik_sdk.session

/** A custom-event load request that a network's listener answers (see banner.CustomEventAdRequest). */
interface AdRequest2
