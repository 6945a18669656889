/*
 * Asks for the page at the given position to be removed.
 */
package com.gartator.app.Interfaces;

public interface RemovePageListener {
    void removePageListener(int position);
}
