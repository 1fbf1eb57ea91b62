/*
 * Keeps a three-slot pager over a PageAdapter: previousPage, currentPage and nextPage hold the
 * pages around position, laid out side by side with pageGap pixels between them and shifted
 * together by pendingOffset. onScroll lets the current image absorb a drag first, feeds horizontal
 * leftovers to consumeScroll, which moves pendingOffset and rotates the slots, and turns the rest
 * into overscroll edge pulls. On release startPendingAnimation snaps the offset, while
 * advanceAnimations steps the four animators each frame. layoutPages binds and positions the
 * slots, or shows a saved-state or placeholder view for non-positive counts. attachAdapter must
 * precede layoutPages, reset and detachAdapter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.animation.Interpolator;

import java.util.Arrays;

public class PagerLayoutManager extends DirectionalityHolder {
    public static final Interpolator SCROLL_INTERPOLATOR = new SettleInterpolator();

    public final FlingAnimator flingAnimator;
    public final EdgeAnimator edgeAnimator;
    public final ZoomAnimator zoomAnimator;
    public final ScrollAnimator scrollAnimator;
    /**
     * scaleMode, alignMode and currentScale are applied to each page when it is created and again
     * whenever it becomes visible.
     */
    public int scaleMode;
    public int alignMode;
    public float currentScale;
    public int pageGap;
    public PageAdapter adapter;
    /**
     * Adapter index the pager is on; it can be set before any page exists, and layoutPages clamps
     * it into range.
     */
    public int position;
    public int orientation;
    /**
     * Neighbour slots are null at the ends of the adapter; which of them counts as forward depends
     * on orientation.
     */
    public PageHolder previousPage;
    public PageHolder currentPage;
    public PageHolder nextPage;
    /**
     * Horizontal pixel shift of all three pages from rest; a positive value moves the current page
     * right and exposes the forward page on its left. layoutPages keeps it below one page width
     * plus gap in each direction.
     */
    public int pendingOffset;
    public PlaceholderState placeholderState;
    public String placeholderText;
    public SavedState pendingSavedState;
    /**
     * Scroll that no page or image consumed, summed since the last consumption and handed in full
     * to the edge effect on each pull.
     */
    public int accumulatedX = 0;
    public int accumulatedY = 0;

    /**
     * Set once per gesture from its first scroll event; only horizontal drags move pages.
     */
    public boolean horizontalDrag = false;

    /**
     * True when a touch cancelled a running animation; cleared by resetScrollState.
     */
    public boolean settling;

    /**
     * Out-parameter for clampScroll, holding the scroll the current image did not use.
     */
    public final int[] clampedScroll = new int[2];

    public final float[] scaleCandidates = new float[4];

    public final Rect tempRect = new Rect();

    public PagerLayoutManager(Context context, RecyclerHost recyclerHost, int scaleMode, int alignMode, float scale, int pageGap) {
        super(recyclerHost);

        // Orientation 1 makes nextPage the forward page, which layoutPages places left of the
        // current page.
        this.orientation = 1;
        this.scaleMode = scaleMode;
        this.alignMode = alignMode;
        this.currentScale = scale;
        this.pageGap = pageGap;
        // Each animator keeps this manager as its owner and reaches the host through owner.host to
        // request renders.
        this.scrollAnimator = new ScrollAnimator(this);
        this.flingAnimator = new FlingAnimator(this, context);
        this.zoomAnimator = new ZoomAnimator(this);
        this.edgeAnimator = new EdgeAnimator(this);
    }

    @Override
    public void onScroll(float distanceX, float distanceY, float totalX, float totalY, float startY, float startX) {
        // Without a current page there is nothing to scroll or pull, so the event is ignored.
        if (this.currentPage == null)
            return;

        int dx = (int)distanceX;
        int dy = (int)distanceY;
        
        RecyclerHost recyclerHost = super.host;
        // host.firstScroll is true only for the first event of a drag; clearing it here fixes
        // horizontalDrag for the rest of the gesture. Example: distances 30 and 15 give 30 > 22.5,
        // a horizontal drag.
        boolean wasTracking = recyclerHost.firstScroll;
        recyclerHost.firstScroll = false;
        if (wasTracking) {
            this.horizontalDrag = (Math.abs(distanceX) > Math.abs(distanceY) * 1.5D);
        }
        boolean pagesMoved = false;
        // The current page consumes the scroll first while no page offset is pending
        boolean clampFirst = true;
        // Each pass hands the remaining dx and dy to one consumer and loops until both are zero:
        // first the current image, while clampFirst holds and no offset is pending, then
        // consumeScroll, then the edge effect. After consumeScroll the image gets another turn,
        // because the leftover can come back with pendingOffset at zero.
        while (true) {
            if (dx != 0 || dy != 0) {

                if (this.pendingOffset != 0 || !clampFirst) {
                    // Pages may move only when there is a page in the drag direction or an offset
                    // to undo: negative dx needs a forward page, positive dx a backward page.
                    if (dx != 0 && (this.getForwardPage() != null || this.pendingOffset != 0 || dx >= 0) && (this.getBackwardPage() != null || this.pendingOffset != 0 || dx <= 0)) {
                        if (this.horizontalDrag) {
                            pagesMoved = true;
                            dx = this.consumeScroll(dx);
                            accumulatedX = accumulatedY = 0;
                            clampFirst = true;
                            continue;
                        }

                        // A drag that is not horizontal could have moved pages here, but it drops
                        // its remaining scroll instead of pulling an edge.
                        accumulatedX = accumulatedY = 0;
                    } else {
                        // Nothing can take this scroll, so the running totals are pulled into the
                        // edges: a negative accumulatedX pulls edge 1 and lets go of edge 3 if it
                        // is still active, and a positive one does the reverse.
                        OverscrollEdgeEffect edge = super.host.overscrollEdgeEffect;
                        accumulatedX += dx;
                        accumulatedY += dy;
                        if (accumulatedX < 0) {
                            edge.pull(-accumulatedX, startX, 1);
                            if (!edge.isEdgeFinished(3))
                                edge.releaseEdge(3);
                        } else if (accumulatedX > 0) {
                            edge.pull(accumulatedX, startX, 3);
                            if (!edge.isEdgeFinished(1))
                                edge.releaseEdge(1);
                        }
                        // Vertical edges are pulled only when the image itself can scroll
                        // vertically.
                        if (this.currentPage.imageView.canScrollVertically()) {
                            if (accumulatedY < 0) {
                                edge.pull(-accumulatedY, startY, 0);
                                if (!edge.isEdgeFinished(2))
                                    edge.releaseEdge(2);
                            } else if (accumulatedY > 0) {
                                edge.pull(accumulatedY, startY, 2);
                                if (!edge.isEdgeFinished(0))
                                    edge.releaseEdge(0);
                            }
                        }
                    }
                } else {
                    // The image takes what scroll it can and writes the unused remainder into
                    // clampedScroll, which becomes the new dx and dy.
                    this.currentPage.imageView.clampScroll(dx, dy, this.clampedScroll);
                    dx = this.clampedScroll[0];
                    dy = this.clampedScroll[1];
                    accumulatedX = accumulatedY = 0;
                    clampFirst = false;
                    continue;
                }

                dx = dy = 0;

                continue;
            }

            // Relayout is requested only when consumeScroll changed pendingOffset or the slots.
            if (pagesMoved) {
                super.host.requestRelayout();
            }
            return;
        }
    }

    @Override
    public void startPendingAnimation() {
        // Edges are released at the end of every gesture, even when there is no current page.
        super.host.overscrollEdgeEffect.releaseAll();

        if (this.currentPage == null)
            return;

        // With an offset pending, the target is the current left edge of the page that should come
        // to rest. That is the forward page once the current page has moved at least pageGap
        // right, the backward page once it has moved at least pageGap left, otherwise the current
        // page. Example: width 1000, gap 20, pendingOffset 300 with a forward page gives target
        // -720, the forward page's left edge.
        if (this.pendingOffset != 0) {
            int viewWidth = super.host.getViewWidth();
            int offset = this.pendingOffset;
            if (offset >= this.pageGap && this.getForwardPage() != null) {
                offset = this.pendingOffset - viewWidth - this.pageGap;
            } else if (offset <= -this.pageGap && this.getBackwardPage() != null) {
                offset = this.pendingOffset + viewWidth + this.pageGap;
            }

            // Duration grows with how far the pages were dragged, from 100 up to about 800 for a
            // full page. Example: pendingOffset 510, width 1000, gap 20 gives (1 + 3.5) * 100 =
            // 450.
            int duration = (int)((1.0F + Math.abs(this.pendingOffset) * 7.0F / (viewWidth + this.pageGap)) * 100.0F);
            ScrollAnimator scrollAnimator = this.scrollAnimator;
            scrollAnimator.targetOffset = offset;
            scrollAnimator.startOffset = 0;
            scrollAnimator.duration = duration;
            scrollAnimator.start();
            scrollAnimator.owner.host.requestRender();
        }
    }

    @Override
    public boolean advanceAnimations(long elapsedTime) {
        // Non-short-circuit | makes every animator advance on every frame, even after an earlier
        // one reports an update; the result says whether any did.
        boolean hasUpdate = this.scrollAnimator.advance(elapsedTime) | this.flingAnimator.advance(elapsedTime) | this.zoomAnimator.advance(elapsedTime);

        return hasUpdate | this.edgeAnimator.advance(elapsedTime);
    }

    @Override
    public void setCurrentPosition(int index) {

        // A non-positive count is treated as unbounded, so only negative indices are rejected.
        int count = this.adapter.getCount();
        if (count <= 0) {
            count = Integer.MAX_VALUE;
        }

        if (index != this.position && index >= 0 && index < count) {
            // Before the first layout the index is only recorded; layoutPages binds pages around
            // it.
            if (this.currentPage == null) {
                this.position = index;
                return;
            }

            // nextPosition - 2 is position - 1. A move by one rotates the slots, keeping two
            // already bound pages, while any other jump recycles all pages and lets relayout bind
            // new ones.
            int nextPosition = this.position + 1;

            if (index == nextPosition - 2) {
                this.cancelAnimations();
                this.resetScrollState();
                this.retreatToPrevious();
                super.host.requestRelayout();
            } else if (index == nextPosition) {
                this.cancelAnimations();
                this.resetScrollState();
                this.advanceToNext();
                super.host.requestRelayout();
            } else {
                this.position = index;
                this.cancelAnimations();
                this.releasePendingState();
                this.releasePlaceholder();
                this.recycleAdjacentPages();
                this.resetScrollState();
                super.host.requestRelayout();
            }
        }
    }

    /**
     * Each animator's startTime is set to -2, which this class uses to cancel it; the result says
     * whether any was running beforehand, and onInteractionStart stores it in settling.
     */
    public final boolean cancelAnimations() {
        boolean hasRunning = this.scrollAnimator.isRunning() ||
            this.flingAnimator.isRunning() ||
            this.zoomAnimator.isRunning() ||
            this.edgeAnimator.isRunning();

        this.scrollAnimator.startTime = -2L;
        this.flingAnimator.startTime = -2L;
        this.zoomAnimator.startTime = -2L;
        this.edgeAnimator.startTime = -2L;

        return hasRunning;
    }

    /**
     * With a non-zero orientation the forward page is nextPage; layoutPages places the forward
     * page left of the current page and the backward page right of it.
     */
    public final PageHolder getForwardPage() {
        return this.orientation != 0 ? this.nextPage : this.previousPage;
    }

    public final PageHolder getBackwardPage() {
        return this.orientation != 0 ? this.previousPage : this.nextPage;
    }

    public final void layoutPage(PageHolder page, int widthSpec, int heightSpec, int l, int t, int r, int b) {
        // Visibility is sampled before and after layout in the shared tempRect. Scale settings are
        // reapplied only when a page scrolls into view, so a visible page keeps its zoom.
        Rect visibleRect = this.tempRect;
        page.getVisibleRect(visibleRect);
        boolean wasVisible = !visibleRect.isEmpty();
        page.measure(widthSpec, heightSpec);
        page.layout(l, t, r, b);

        page.getVisibleRect(visibleRect);
        boolean isVisible = !visibleRect.isEmpty();

        if (!wasVisible && isVisible)
            page.imageView.applyScaleMode(this.scaleMode, this.alignMode, this.currentScale);
    }

    public final PageHolder createPage() {
        // Pages come from the host's pool and get the current scale settings before any binding.
        PageHolder page = super.host.obtainPage();
        page.imageView.applyScaleMode(this.scaleMode, this.alignMode, this.currentScale);
        return page;
    }

    public void attachAdapter(PageAdapter pageAdapter) {
        // Only one adapter may be attached; pages are bound later by layoutPages, not here.
        if (this.adapter != null)
            throw new IllegalArgumentFailure("The PagerLayoutManager is attached");
        EhUtils.assertNotNull("The adapter is null", pageAdapter);
        this.adapter = pageAdapter;
        this.resetScrollState();
    }

    @Override
    public PageAdapter detachAdapter() {
        EhUtils.assertNotNull("The PagerLayoutManager is not attached", this.adapter);
        // Teardown runs while adapter is still set, because recyclePage removes each page from
        // adapter.pool.
        this.cancelAnimations();
        this.releasePendingState();
        this.releasePlaceholder();
        this.recycleAdjacentPages();
        PageAdapter adapter = this.adapter;
        this.adapter = null;
        return adapter;
    }

    public final void advanceToNext() {
        PageAdapter adapter = this.adapter;
        // Does nothing on the last page. Otherwise the old previous page is recycled, the slots
        // shift back by one, and a new next page is bound only if one exists past the new
        // position. Example: count 5, position 3 becomes 4 with no new next page.
        int lastIndex = adapter.getCount() - 1;

        if (this.position >= lastIndex) {
            return;
        }

        ++this.position;

        if (this.previousPage != null) {
            this.recyclePage(this.previousPage);
        }

        this.previousPage = this.currentPage;
        this.currentPage = this.nextPage;
        this.nextPage = null;

        if (this.position < lastIndex) {
            this.nextPage = this.createPage();
            super.host.addChild(this.nextPage);
            adapter.bindPage(this.nextPage, this.position + 1);
        }
    }

    public final void retreatToPrevious() {
        // Mirror of advanceToNext: no-op at index 0; otherwise it recycles nextPage and binds a
        // new previous page only when the new position is above 0.
        if (this.position <= 0) {
            return;
        }

        --this.position;

        if (this.nextPage != null) {
            this.recyclePage(this.nextPage);
        }

        this.nextPage = this.currentPage;
        this.currentPage = this.previousPage;
        this.previousPage = null;

        if (this.position > 0) {
            this.previousPage = this.createPage();
            super.host.addChild(this.previousPage);
            this.adapter.bindPage(this.previousPage, this.position - 1);
        }
    }

    /**
     * Empties all three slots; the next layoutPages binds fresh pages.
     */
    public final void recycleAdjacentPages() {
        if (this.previousPage != null) {
            this.recyclePage(this.previousPage);
            this.previousPage = null;
        }

        if (this.currentPage != null) {
            this.recyclePage(this.currentPage);
            this.currentPage = null;
        }

        if (this.nextPage != null) {
            this.recyclePage(this.nextPage);
            this.nextPage = null;
        }
    }

    /**
     * Removes the placeholder from the host and from any parent, then parks it in
     * host.recycledPlaceholder, where layoutPages takes it back. Clearing placeholderText forces
     * the text to be set again the next time it is shown.
     */
    public final void releasePlaceholder() {
        PlaceholderState placeholderState = this.placeholderState;

        if (placeholderState != null) {
            RecyclerHost host = super.host;
            host.removeChild(placeholderState);
            // Detach the placeholder from its parent and keep it on the host for reuse
            ContainerNode parent = placeholderState.parent;
            if (parent != null) {
                placeholderState.setParent(null);
                if (parent instanceof LayoutContainer) {
                    ((LayoutContainer) parent).requestLayout();
                }
            }
            host.recycledPlaceholder = placeholderState;

            this.placeholderState = null;
            this.placeholderText = null;
        }
    }

    public final void recyclePage(PageHolder page) {
        // The pool entry is removed by page.index before index is reset to -1, so this order must
        // hold; the page then goes back to the host for reuse.
        super.host.removeChild(page);
        this.adapter.pool.removePage(page.index);
        page.setOwner(null);
        page.setData(null, null);
        page.index = -1;

        super.host.releasePage(page);
    }

    public final void releasePendingState() {
        // Hands the saved-state view back to host.savedState after removing it from the host's
        // children.
        if (this.pendingSavedState != null) {
            super.host.removeChild(this.pendingSavedState);
            super.host.savedState = this.pendingSavedState;
            this.pendingSavedState = null;
        }
    }

    /**
     * Clears all drag state; pages and animations are left as they are.
     */
    public final void resetScrollState() {

        this.pendingOffset = 0;

        this.accumulatedX = this.accumulatedY = 0;

        this.horizontalDrag = false;

        this.settling = false;
    }

    /**
     * Applies a horizontal scroll to pendingOffset and returns the part left over. When the scroll
     * would carry the offset a full page width plus gap toward a neighbour, the slots rotate, the
     * offset returns to 0 and the surplus is returned. Example: width 1000, gap 20, pendingOffset
     * 900 and scroll -150 with a forward page: -150 <= 900 - 1020, so the pager moves forward and
     * returns -150 + 1020 - 900 = -30.
     */
    public final int consumeScroll(int scroll) {

        PageHolder forward = this.getForwardPage();
        PageHolder backward = this.getBackwardPage();

        int viewWidth = super.host.getViewWidth();
        int consumed = 0;

        if (scroll < 0) {
            // Without a forward page the limit is 0, so any scroll past the current offset comes
            // back unused and pendingOffset ends at 0.
            int defaultOffset = forward == null ? 0 : this.pageGap + viewWidth;
            if (scroll <= this.pendingOffset - defaultOffset) {

                if (forward != null) {
                    // The forward page's slot depends on orientation, so a forward shift is
                    // advanceToNext for a non-zero orientation and retreatToPrevious for 0.
                    if (this.orientation != 0) {
                        this.advanceToNext();
                    } else {
                        this.retreatToPrevious();
                    }
                }
                consumed = scroll + defaultOffset - this.pendingOffset;
                this.pendingOffset = 0;
            } else {
                this.pendingOffset -= scroll;
            }
        } else {
            // Mirror for positive scroll. Example: pendingOffset -1000 and scroll 50 with a
            // backward page: 50 is not below -1000 + 1020 = 20, so the pages shift and 50 - 1020 +
            // 1000 = 30 is returned.
            int defaultOffset = backward == null ? 0 : -viewWidth - this.pageGap;
            if (scroll < this.pendingOffset - defaultOffset) {

                this.pendingOffset -= scroll;
            } else {
                if (backward != null) {
                    if (this.orientation != 0) {
                        this.retreatToPrevious();
                    } else {
                        this.advanceToNext();
                    }
                }
                consumed = scroll + defaultOffset - this.pendingOffset;
                this.pendingOffset = 0;
            }
        }

        return consumed;
    }

    public void setOrientation(int orientation) {
        // Changing orientation swaps forward and backward, so with an adapter attached all pages
        // are recycled and then rebound by the requested relayout.
        if (this.orientation == orientation)
            return;

        this.orientation = orientation;
        if (this.adapter != null) {

            this.cancelAnimations();
            this.releasePendingState();
            this.releasePlaceholder();
            this.recycleAdjacentPages();
            this.resetScrollState();
            super.host.requestRelayout();
        }
    }

    @Override
    public boolean isCurrentScrollable() {
        // The current image counts as scrollable only with no page offset pending and an image
        // loaded.
        return this.currentPage != null && this.pendingOffset == 0 && this.currentPage.imageView.hasImage();
    }

    @Override
    public PageHolder findViewByPosition(int index) {
        // Only the three bound slots are searched; any other index gives null.
        if (this.currentPage != null && this.currentPage.index == index) {
            return this.currentPage;
        } else if (this.previousPage != null && this.previousPage.index == index) {
            return this.previousPage;
        } else {
            return this.nextPage != null && this.nextPage.index == index ? this.nextPage : null;
        }
    }

    @Override
    public int getCurrentPosition() {
        return this.currentPage != null ? this.currentPage.index : -1;
    }

    @Override
    public int getPageIndexAt(float x, float y) {
        // Hit-tests the current page's bounds first, then the neighbours; gives -1 when no bound
        // page contains the point.
        if (this.currentPage == null) {
            return -1;
        } else {
            int px = (int)x;
            int py = (int)y;
            if (this.currentPage.bounds.contains(px, py)) {
                return this.currentPage.index;
            } else if (this.previousPage != null && this.previousPage.bounds.contains(px, py)) {
                return this.previousPage.index;
            } else {
                return this.nextPage != null && this.nextPage.bounds.contains(px, py) ? this.nextPage.index : -1;
            }
        }
    }

    @Override
    public int getCurrentIndex() {
        // Falls back to position when no page is bound, e.g. after setCurrentPosition but before
        // the first layout.
        int position = this.currentPage != null ? this.currentPage.index : -1;
        return position == -1 ? this.position : position;
    }

    @Override
    public boolean isSettled() {
        return !this.settling;
    }

    @Override
    public void reset() {
        // Same teardown as setOrientation, after which relayout rebinds pages at the current
        // position; fails if no adapter is attached.
        EhUtils.assertNotNull("The PagerLayoutManager is not attached", this.adapter);
        this.cancelAnimations();
        this.releasePendingState();
        this.releasePlaceholder();
        this.recycleAdjacentPages();
        this.resetScrollState();
        super.host.requestRelayout();
    }

    @Override
    public void startZoomAt(float x, float y) {
        if (this.currentPage == null || !this.currentPage.imageView.hasImage())
            return;

        ZoomImageView imageView = this.currentPage.imageView;
        if (imageView.image != null) {
            // The candidates are 1, fit to width, fit to height and twice the larger of those two,
            // each clamped to 0.1..10 and sorted ascending.
            scaleCandidates[0] = 1.0F;
            scaleCandidates[1] = (float)imageView.getViewWidth() / imageView.imageWidth;
            scaleCandidates[2] = (float)imageView.getViewHeight() / imageView.imageHeight;
            scaleCandidates[3] = Math.max(scaleCandidates[1], scaleCandidates[2]) * 2F;

            scaleCandidates[0] = LerpUtils.clamp(scaleCandidates[0], 0.1F, 10.0F);
            scaleCandidates[1] = LerpUtils.clamp(scaleCandidates[1], 0.1F, 10.0F);
            scaleCandidates[2] = LerpUtils.clamp(scaleCandidates[2], 0.1F, 10.0F);
            scaleCandidates[3] = LerpUtils.clamp(scaleCandidates[3], 0.1F, 10.0F);

            Arrays.sort(scaleCandidates);
        }

        float scale = imageView.scale;
        float newScale = scaleCandidates[0];

        // Picks the smallest candidate more than 0.01 above the current scale, and wraps to the
        // smallest when there is none. Example: view 1000x2000 with image 500x1000 gives [1, 2, 2,
        // 4]; scale 1 goes to 2, 2 goes to 4, 4 goes back to 1.
        for (float candidate : scaleCandidates) {
            if (scale < candidate - 0.01F) {
                newScale = candidate;
                break;
            }
        }

        // The zoom runs for a duration of 300 around the given point, from the current scale to
        // the chosen one.
        ZoomAnimator zoomAnimator = this.zoomAnimator;
        zoomAnimator.pivotX = x;
        zoomAnimator.pivotY = y;
        zoomAnimator.startScale = scale;
        zoomAnimator.endScale = newScale;
        zoomAnimator.appliedScale = scale;
        zoomAnimator.duration = 300;
        zoomAnimator.start();
        zoomAnimator.owner.host.requestRender();
    }

    @Override
    public void onInteractionStart() {
        // A new touch clears the edge totals and stops every animation, recording in settling
        // whether one was interrupted.
        this.accumulatedX = 0;
        this.accumulatedY = 0;
        this.settling = this.cancelAnimations();
    }

    @Override
    public void layoutPages() {
        PageAdapter adapter = this.adapter;
        RecyclerHost host = super.host;
        // Fails when no adapter is attached.
        EhUtils.assertNotNull("The PagerLayoutManager is not attached", adapter);

        int viewWidth = host.getViewWidth();
        int viewHeight = host.getViewHeight();
        int pageCount = adapter.getCount();
        String adapterEmptyText = adapter.pool.getError();
        // Count -1 shows the saved-state view, a positive count shows pages, and 0 or anything
        // below -1 shows a placeholder.
        if (pageCount == -1) {
            this.releasePlaceholder();
            this.recycleAdjacentPages();
            if (this.pendingSavedState == null) {
                this.pendingSavedState = host.obtainSavedState();
                host.insertChild(this.pendingSavedState, -1, null);
            }
            this.showView(this.pendingSavedState);
        } else if (pageCount > -2 && pageCount != 0) {
            this.releasePendingState();
            this.releasePlaceholder();

            int position = this.position;
            // An out-of-range position is clamped and all slots are recycled, since they were
            // bound for the old index. Example: position 7 with 5 pages becomes 4.
            if (position < 0) {
                position = 0;
                this.position = 0;
                this.recycleAdjacentPages();
                Log.e("pz", "index < 0, index = " + position);
            } else if (position >= pageCount) {
                position = pageCount - 1;
                this.position = position;
                this.recycleAdjacentPages();
                Log.e("pz", "index >= size, index = " + position + ", size = " + pageCount);
            }

            if (this.currentPage == null) {
                this.currentPage = this.createPage();
                host.insertChild(this.currentPage, -1, null);
                adapter.bindPage(this.currentPage, position);
            }

            // Each neighbour is bound when missing and recycled when position sits at that end of
            // the adapter.
            if (this.previousPage == null && position > 0) {
                this.previousPage = this.createPage();
                host.insertChild(this.previousPage, -1, null);
                adapter.bindPage(this.previousPage, position - 1);
            } else if (this.previousPage != null && position == 0) {
                this.recyclePage(this.previousPage);
                this.previousPage = null;
            }

            if (this.nextPage == null && position < pageCount - 1) {
                this.nextPage = this.createPage();
                host.insertChild(this.nextPage, -1, null);
                adapter.bindPage(this.nextPage, position + 1);
            } else if (this.nextPage != null && position == pageCount - 1) {
                this.recyclePage(this.nextPage);
                this.nextPage = null;
            }

            PageHolder forward = this.getForwardPage();
            PageHolder backward = this.getBackwardPage();
            // Offset limits stop one pixel short of a full page width plus gap, or at 0 on a side
            // with no neighbour. Example: width 1000 and gap 20 give -1019..1019.
            int minOffset = backward == null ? 0 : -viewWidth - this.pageGap + 1;
            int maxOffset = forward == null ? 0 : this.pageGap + viewWidth - 1;
            this.pendingOffset = LerpUtils.clamp(this.pendingOffset, minOffset, maxOffset);

            // EXACTLY specs make every page fill the view.
            int widthSpec = MeasureSpecs.makeMeasureSpec(viewWidth, MeasureSpecs.EXACTLY);
            int heightSpec = MeasureSpecs.makeMeasureSpec(viewHeight, MeasureSpecs.EXACTLY);

            if (this.currentPage != null) {
                // Pages sit one width plus gap apart, all shifted by pendingOffset. Example:
                // offset 100, width 1000, gap 20 put the current page at 100..1100, the forward
                // page at -920..80 and the backward page at 1120..2120.
                this.layoutPage(this.currentPage, widthSpec, heightSpec, this.pendingOffset, 0, viewWidth + this.pendingOffset, viewHeight);
            }

            if (forward != null) {
                int left = -this.pageGap - viewWidth + this.pendingOffset;
                this.layoutPage(forward, widthSpec, heightSpec, left, 0, left + viewWidth, viewHeight);
            }

            if (backward != null) {
                int left = this.pageGap + viewWidth + this.pendingOffset;
                this.layoutPage(backward, widthSpec, heightSpec, left, 0, left + viewWidth, viewHeight);
            }
        } else {
            // Count 0 uses the host's empty text; other counts use the pool's error text, or the
            // host default when there is none.
            if (pageCount == 0) {
                adapterEmptyText = host.emptyText;
            } else if (adapterEmptyText == null) {
                adapterEmptyText = host.defaultText;
            }

            this.releasePendingState();
            this.recycleAdjacentPages();
            // A placeholder parked by releasePlaceholder is reused before a new one is made.
            if (this.placeholderState == null) {
                PlaceholderState recycled = host.recycledPlaceholder;
                if (recycled != null) {
                    host.recycledPlaceholder = null;
                } else {
                    recycled = new PlaceholderState();
                }
                this.placeholderState = recycled;

                host.insertChild(recycled, -1, null);
            }

            // Text is pushed to the host only when it changed since the last show.
            if (!adapterEmptyText.equals(this.placeholderText)) {
                this.placeholderText = adapterEmptyText;
                host.setPlaceholderText(this.placeholderState, adapterEmptyText);
            }
            this.showView(this.placeholderState);
        }
    }

    @Override
    public void flingPages(float velocityX, float velocityY) {
        // Flings apply only to the current image, and only with no page offset pending.
        if (this.currentPage == null || this.pendingOffset != 0 || !this.currentPage.imageView.hasImage()) {
            return;
        }

        ZoomImageView imageView = this.currentPage.imageView;
        boolean hasOverflow;

        // A pending image layout is applied first; if it is still pending afterwards, the image is
        // treated as fitting and no fling starts.
        if (imageView.needsLayout) {
            imageView.applyScaleMode(imageView.scaleMode, imageView.alignMode, imageView.customScale);
        }
        if (imageView.needsLayout) {
            hasOverflow = false;
        } else {
            // The image extends past the view on any side
            RectF imageRect = imageView.imageRect;
            hasOverflow = imageRect.left < 0.0F || imageRect.top < 0.0F || imageRect.right > imageView.getViewWidth() || imageView.imageRect.bottom > imageView.getViewHeight();
        }

        if (hasOverflow) {

            FlingAnimator flingAnimator = this.flingAnimator;
            // minX and maxX come from the right and left overflow getters and bound the x
            // distance; minY and maxY bound y the same way from the bottom and top getters.
            int vX = (int)velocityX;
            int minX = imageView.getRightOverflow();
            int maxX = imageView.getLeftOverflow();
            int vY = (int)velocityY;
            int minY = imageView.getBottomOverflow();
            int maxY = imageView.getTopOverflow();

            flingAnimator.velocityX = vX;
            flingAnimator.velocityY = vY;
            // distanceX and distanceY hold the signed fling distance in pixels, clamped below to
            // the overflow bounds. Clamping also shortens that axis's duration.
            flingAnimator.distanceX = (int)(flingAnimator.computeDistance(vX) * Math.signum(vX));
            flingAnimator.distanceY = (int)(flingAnimator.computeDistance(vY) * Math.signum(vY));
            flingAnimator.offsetX = 0;
            flingAnimator.offsetY = 0;
            int xDuration = flingAnimator.getDuration(vX);
            int yDuration = flingAnimator.getDuration(vY);
            if (flingAnimator.distanceX < minX) {
                xDuration = flingAnimator.clampFling(0, flingAnimator.distanceX, minX, xDuration);
                flingAnimator.distanceX = minX;
            }

            if (flingAnimator.distanceX > maxX) {
                xDuration = flingAnimator.clampFling(0, flingAnimator.distanceX, maxX, xDuration);
                flingAnimator.distanceX = maxX;
            }

            if (flingAnimator.distanceY < minY) {
                yDuration = flingAnimator.clampFling(0, flingAnimator.distanceY, minY, yDuration);
                flingAnimator.distanceY = minY;
            }

            if (flingAnimator.distanceY > maxY) {
                yDuration = flingAnimator.clampFling(0, flingAnimator.distanceY, maxY, yDuration);
                flingAnimator.distanceY = maxY;
            }

            // The fling starts only when some distance remains; one duration, the longer of the
            // two axes, covers both.
            if (flingAnimator.distanceX != 0 || flingAnimator.distanceY != 0) {
                flingAnimator.duration = Math.max(xDuration, yDuration);
                flingAnimator.start();
                flingAnimator.owner.host.requestRender();
            }
        }
    }

    @Override
    public void moveNext() {
        // With orientation 0, moving next lowers position. At the end in the direction of travel,
        // edge 1 is animated instead. Example: orientation 1, 5 pages and position 4 start edge 1.
        int size = this.adapter.getCount();
        if (size > 0 && this.currentPage != null) {
            if (this.orientation == 0) {
                if (this.position == 0) this.edgeAnimator.startEdge(1);
                else this.setCurrentPosition(this.position - 1);
            } else {
                if (this.position >= size - 1) this.edgeAnimator.startEdge(1);
                else this.setCurrentPosition(this.position + 1);
            }
        }
    }

    @Override
    public void movePrevious() {
        // Mirror of moveNext: it is bounded by the opposite end and animates edge 3 there.
        int size = this.adapter.getCount();
        if (size > 0 && this.currentPage != null) {
            if (this.orientation == 0) {
                if (this.position >= size - 1) this.edgeAnimator.startEdge(3);
                else this.setCurrentPosition(this.position + 1);
            } else {
                if (this.position == 0) this.edgeAnimator.startEdge(3);
                else this.setCurrentPosition(this.position - 1);
            }
        }
    }

    @Override
    public void scaleBy(float factor, float focusX, float focusY) {
        // The resulting zoom is stored in currentScale, which createPage and layoutPage then apply
        // to pages coming into view.
        if (this.currentPage != null && this.currentPage.imageView.hasImage()) {
            this.currentPage.imageView.zoomAt(focusX, focusY, factor);
            this.currentScale = this.currentPage.imageView.scale;
        }
    }
}
