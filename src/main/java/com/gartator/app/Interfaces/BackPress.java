/*
 * Back steps routed to the dashboard: settings, transitions, edit mode.
 */
package com.gartator.app.Interfaces;

public interface BackPress {
    void onViewPagerBackPressed();

    void onSettinBackPressed();

    void onTransitionBackPressed();
}
