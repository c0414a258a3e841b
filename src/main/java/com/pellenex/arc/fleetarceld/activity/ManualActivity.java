/*
 * Shows the bundled manual.pdf asset in the layout's PDF view, starting at the first page and
 * scrolling vertically. It adds double-tap zoom and anti-aliasing, skips annotations, and paints
 * pages that fail to render white.
 */
package com.pellenex.arc.fleetarceld.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import com.github.barteksc.pdfviewer.PDFView;
import com.pellenex.arc.fleetarceld.R;

public class ManualActivity extends Activity {
    @Override
    public void onCreate(final Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_manual);

        final PDFView pdf = findViewById(R.id.pdfv);
        // Vertical scrolling is set on the view here and again in the configurator below through
        // swipeHorizontal(false).
        pdf.setSwipeVertical(true);
        // The settings are given before load(), which posts the loading itself, so it starts
        // after onCreate returns.
        pdf.fromAsset("manual.pdf")
                .enableDoubletap(true)
                .defaultPage(0)
                .swipeHorizontal(false)
                .enableAnnotationRendering(false)
                .enableAntialiasing(true)
                .spacing(0)
                .invalidPageColor(Color.WHITE)
                .load();
    }
}
