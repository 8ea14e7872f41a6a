package com.obdeno.melchi.tv.utils.mobile_ads
