/*
 * Describes one grid tile: its position, bitmap, drawing bounds, selection flag and alpha.
 */
package app.tile;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class Tile {

    public int row;
    public int column;
    public android.graphics.Bitmap bitmap;
    public android.graphics.RectF bounds;
    public boolean selected;
    public int alpha;

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Tile)) {
            return false;
        }
        Tile other = (Tile) object;
        // Equality uses row, column and the four bounds edges only. Two tiles that differ just in
        // bitmap, selection or alpha compare equal. Both tiles need non-null bounds.
        return other.column == this.column && other.row == this.row && other.bounds.left == this.bounds.left && other.bounds.right == this.bounds.right && other.bounds.top == this.bounds.top && other.bounds.bottom == this.bounds.bottom;
    }

    public Tile(int row, int col, android.graphics.Bitmap bitmap, android.graphics.RectF bounds, boolean selected, int alpha) {
        this.row = row;
        this.column = col;

        this.bitmap = bitmap;
        this.bounds = bounds;
        this.selected = selected;
        this.alpha = alpha;
    }
}
