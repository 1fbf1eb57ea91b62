/*
 * Draws text as a texture centred in the view, and rebuilds the texture only when the text differs
 * from the one it was made from. setText stores the text and asks for a redraw.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * A GL view that shows a line of text in its middle: the reader's message where it has no page,
 * or the error of a page that failed.
 */
public class PlaceholderState extends BaseView {
    public String text;
    public Tile textTile;
    private String tileText;

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    public void onDraw(GLCanvas canvas) {
        if (text == null) {
            return;
        }
        if (!text.equals(tileText)) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextSize(32f);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Both sizes are at least 1, so an empty string still gets a one-pixel tile.
            int w = Math.max(1, (int) Math.ceil(paint.measureText(text)));
            int h = Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent));
            String line = text;
            // Drawing at -ascent puts the top of the tallest glyphs at y 0; line is a local copy,
            // so the callback draws this text even if the field changes later.
            textTile = Tile.drawn(w, h, c -> c.drawText(line, 0, -metrics.ascent, paint));
            tileText = text;
        }
        int w = textTile.contentWidth;
        int h = textTile.contentHeight;
        canvas.drawTextureRegion(textTile, (getWidth() - w) / 2, (getHeight() - h) / 2, w, h);
    }
}
