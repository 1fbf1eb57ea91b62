package com.hippo.ehviewer.ui.scene;

/**
 * The gallery list; its "action" argument says which list it shows.
 */
public class GalleryListScene extends BaseScene {
}
