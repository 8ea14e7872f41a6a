// Stands in for Facebook Audience Network's Ad interface.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
    boolean isAdInvalidated();
    void destroy();
}
