package com.google.ik_sdk.config
