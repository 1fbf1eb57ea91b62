package unnamed;

import com.hippo.image.Image;

/**
 * The reader's page view on the GL root: it shows the current page of its provider in a
 * {@link ZoomImageView} and turns pages. Integer attributes: 14 reading direction (0 left to right,
 * 1 right to left, 2 top to bottom), 18 scale mode, 19 start position, 21 and 22 the page interval.
 */
public class GalleryLayout extends BaseView implements PageProvider.Listener {
    public final int[] attributes = new int[23];
    public final PageProvider provider;
    public final ZoomImageView pageView = new ZoomImageView();
    public PageHolder page;
    public int currentIndex;
    public final PageTouchController touchController = new PageTouchController(this);

    public GalleryLayout(PageProvider provider) {
        this.provider = provider;
        attributes[18] = 3;
        attributes[19] = 1;
        contentView = pageView;
        pageView.parent = this;
        provider.listeners.add(this);
    }

    /** Spinner position to scale mode and back: fit (0) and none (3) swap. */
    public static int convertScaleMode(int value) {
        switch (value) {
            case 0:
                return 3;
            case 3:
                return 0;
            default:
                return value;
        }
    }

    /** Spinner position to start position and back: left and right swap on each row. */
    public static int convertStartPosition(int value) {
        return value >= 0 && value < 4 ? value ^ 1 : value;
    }

    public void setIntAttribute(int key, int value) {
        attributes[key] = value;
        if (key == 18 || key == 19) {
            pageView.applyScaleMode(attributes[18], attributes[19], 1f);
            pageView.invalidate();
        }
    }

    public PageHolder findPage(int index) {
        return page != null && page.index == index ? page : null;
    }

    /** Shows the page at index, clamped to the pages there are, and asks the provider for it. */
    public void setCurrentIndex(int index) {
        int count = provider.getPageCount();
        if (count > 0) {
            index = Math.max(0, Math.min(count - 1, index));
        }
        if (index < 0 || (page != null && page.index == index)) {
            return;
        }
        currentIndex = index;
        setImage(null);
        page = new PageHolder(index, pageView);
        provider.setCurrentPage(index);
        provider.onPageRequested(index);
    }

    /** The page on the left: the next one right to left, else the previous one. */
    public void pageLeft() {
        setCurrentIndex(attributes[14] == 1 ? currentIndex + 1 : currentIndex - 1);
    }

    public void pageRight() {
        setCurrentIndex(attributes[14] == 1 ? currentIndex - 1 : currentIndex + 1);
    }

    /** Shows the drawable and lets the one shown before go. */
    private void setImage(TiledImageDrawable drawable) {
        TiledImageDrawable old = pageView.image;
        pageView.setImage(drawable);
        if (old != null) {
            old.recycleTiles();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        touchController.handler.sendEmptyMessage(3);
    }

    @Override
    public void onDraw(Canvas2 canvas) {
        // The page view draws itself as the content view.
    }

    @Override
    public void onPageEvent(int kind, int index, float percent, Image image, String error) {
        if (kind == PageProvider.CHANGED && page == null) {
            setCurrentIndex(provider.getCurrentPageIndex());
        } else if (kind == PageProvider.SUCCEED && index == currentIndex) {
            ImageHolder holder = new ImageHolder(image);
            holder.acquire();
            setImage(new TiledImageDrawable(holder));
            pageView.applyScaleMode(attributes[18], attributes[19], 1f);
        } else if (kind == PageProvider.SUCCEED) {
            image.recycle();
        }
    }
}
