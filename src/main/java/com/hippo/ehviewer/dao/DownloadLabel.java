/*
 * Holds the text of one label, as read from the labels table.
 */
package com.hippo.ehviewer.dao;

/**
 * A label that groups downloads.
 */
public class DownloadLabel {

    public String label;

    public DownloadLabel(String label) {
        this.label = label;
    }
}
