/*
 * Lays children out start to end and mirrors them in right-to-left layouts. A child wraps to a new
 * row when it would cross the end padding, unless singleLine is set. onMeasure walks the children
 * with the same wrapping rule to size the view, and onLayout repeats it to place them. onLayout
 * also tags each child with its zero-based row and counts rows in lineCount. lineSpacing and
 * itemSpacing, read from XML in the constructor, set the gaps between rows and between items in a
 * row.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public int lineSpacing;
    public int itemSpacing;
    /**
     * Row count from the last layout pass: 0 with no children, otherwise at least 1.
     */
    public int lineCount;
    /**
     * When true, children never wrap and all stay on row 0, even if they run past the width.
     */
    public boolean singleLine = false;

    public boolean isSingleLine() {
        return singleLine;
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() == 0) {
            lineCount = 0;
            return;
        }
        lineCount = 1;
        // Positions are computed as in left-to-right with start and end padding swapped, then
        // mirrored when the child is placed.
        int rtl = LayoutDirections.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL ? 1 : 0;
        int width = right - left;
        int paddingStart = rtl != 0 ? getPaddingRight() : getPaddingLeft();
        int paddingEnd = rtl != 0 ? getPaddingLeft() : getPaddingRight();
        int paddingTop = getPaddingTop();
        // Right edge a child may reach on the current row before it must wrap.
        int toLayoutWidth = width - paddingEnd;
        int x = paddingStart;
        int y = paddingTop;
        // Bottom of the most recently placed child; the next row starts below it
        int lineBottom = paddingTop;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                // Gone children take no space and are tagged with row -1 rather than a real row.
                child.setTag(R.id.row, -1);
            } else {
                int marginStart = 0;
                int marginEnd = 0;
                LayoutParams layoutParams = child.getLayoutParams();
                if (layoutParams instanceof MarginLayoutParams) {
                    MarginLayoutParams params = (MarginLayoutParams) layoutParams;
                    marginStart = params.getMarginStart();
                    marginEnd = params.getMarginEnd();
                }
                int childLeft = x + marginStart;
                int childRight = child.getMeasuredWidth() + childLeft;
                // Wrapping resets x to the start padding and moves y below the last placed child
                // plus lineSpacing.
                if (!singleLine && childRight > toLayoutWidth) {
                    x = paddingStart;
                    y = lineBottom + lineSpacing;
                    ++lineCount;
                }
                // lineCount is 1-based, so the first row is tagged 0.
                child.setTag(R.id.row, lineCount - 1);
                childLeft = x + marginStart;
                childRight = child.getMeasuredWidth() + childLeft;
                lineBottom = child.getMeasuredHeight() + y;
                if (rtl != 0) {
                    // Mirrors the box within the full width; with x 10, no margin, width 30 and a
                    // view 100 wide, the child spans 60 to 90.
                    int mirroredLeft = width - childRight;
                    int mirroredRight = width - x - marginStart;
                    child.layout(mirroredLeft, y, mirroredRight, lineBottom);
                } else {
                    child.layout(childLeft, y, childRight, lineBottom);
                }
                // Advance past the child, both of its margins and the item gap.
                x += child.getMeasuredWidth() + marginStart + marginEnd + itemSpacing;
            }
        }


    }

    /**
     * Measures with the same wrapping rule as onLayout, then reports the used extent plus padding,
     * adjusted by each spec's mode.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int usedWidthSize = 0;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // An UNSPECIFIED width means no limit, so no child wraps.
        if (widthMode != MeasureSpec.EXACTLY && widthMode != MeasureSpec.AT_MOST) {
            widthSize = Integer.MAX_VALUE;
        }

        int x = getPaddingLeft();
        int y = getPaddingTop();
        // Bottom of the most recently measured child
        int bottom = y;
        int toLayoutWidth = widthSize - getPaddingRight();

        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            int marginStart = 0;
            int marginEnd = 0;
            LayoutParams layoutParams = child.getLayoutParams();
            if (layoutParams instanceof MarginLayoutParams) {
                MarginLayoutParams params = (MarginLayoutParams) layoutParams;
                marginStart += params.leftMargin;
                marginEnd += params.rightMargin;
            }
            int childLeft = x + marginStart;
            int right = child.getMeasuredWidth() + childLeft;
            // A child that would overflow starts a new row under the last measured child.
            if (right > toLayoutWidth && !isSingleLine()) {
                x = getPaddingLeft();
                y = bottom + lineSpacing;
            }

            childLeft = x + marginStart;
            right = child.getMeasuredWidth() + childLeft;
            bottom = child.getMeasuredHeight() + y;

            // usedWidthSize keeps the rightmost child edge seen across all rows.
            if (right > usedWidthSize) {
                usedWidthSize = right;
            }
            x += marginStart;
            x += marginEnd;
            x += child.getMeasuredWidth();
            x += itemSpacing;
            // Only the last child's end margin is added to the width.
            if (i == getChildCount() - 1) {
                usedWidthSize += marginEnd;
            }

        }
        usedWidthSize += getPaddingRight();

        // Height ends at the bottom of the last measured child plus bottom padding.
        int usedHeightSize = bottom + getPaddingBottom();

        // AT_MOST shrinks to the content, EXACTLY keeps the given size, and UNSPECIFIED takes the
        // content size. With no padding or margins, children 40 wide, itemSpacing 10 and AT_MOST
        // 100, the rights are 40 and 90, and the third child wraps. The width becomes min(90, 100)
        // = 90.
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                widthSize = Math.min(usedWidthSize, widthSize);
                break;

            case MeasureSpec.EXACTLY:
                break;

            default:
                widthSize = usedWidthSize;
                break;
        }


        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                heightSize = Math.min(usedHeightSize, heightSize);
                break;

            case MeasureSpec.EXACTLY:
                break;

            default:
                heightSize = usedHeightSize;
                break;
        }


        setMeasuredDimension(widthSize, heightSize);

    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads both spacings from the FlowLayout styleable, then recycles the array.
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                StyleableAttrs.flowLayout, 0, 0);
        // Both are 0 when unset.
        lineSpacing = typedArray.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, 0);
        itemSpacing = typedArray.getDimensionPixelSize(R.styleable.FlowLayout_itemSpacing, 0);
        typedArray.recycle();
    }
}
