package com.hippo.ehviewer.ui.scene;

/**
 * The galleries read lately.
 */
public class HistoryScene extends BaseScene {
}
