/*
 * Lets the add page ask the dashboard for a new page.
 */
package com.gartator.app.Interfaces;

public interface AddNewPageListener {
    void addNewPageListener();
}
