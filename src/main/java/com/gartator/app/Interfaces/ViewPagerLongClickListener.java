/*
 * Told of a page long press, with the edit flag as it stood.
 */
package com.gartator.app.Interfaces;

public interface ViewPagerLongClickListener {
    void onViewPagerLongClickListener(Boolean booleanViewPager);
}
