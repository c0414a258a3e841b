package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the PDFView of the AndroidPdfViewer library, which no registry here serves. It holds
 * only the members the app calls: fromAsset(...) with the settings ManualActivity gives, load() and
 * setSwipeVertical. load() renders each page of the asset with the platform's PdfRenderer, and the
 * view shows the pages one after the other, scrolled by dragging. A page that cannot be rendered is
 * shown in the invalid-page colour. No zoom, double-tap zoom or annotation switch.
 */
public class PDFView extends View {

    private final List<Bitmap> pages = new ArrayList<>();
    private final Paint paint = new Paint();
    private boolean swipeVertical = true;
    private int spacing;
    private int invalidPageColor = Color.WHITE;
    private int scroll;
    private float lastTouch;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeVertical(boolean swipeVertical) {
        this.swipeVertical = swipeVertical;
        invalidate();
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    /** Settings for one document, applied by load(). */
    public class Configurator {
        private final String assetName;
        private int defaultPage;
        private boolean swipeHorizontal;
        private boolean antialiasing = true;
        private int pageSpacing;
        private int pageColor = Color.WHITE;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            this.antialiasing = antialiasing;
            return this;
        }

        public Configurator spacing(int spacing) {
            this.pageSpacing = spacing;
            return this;
        }

        public Configurator invalidPageColor(int invalidPageColor) {
            this.pageColor = invalidPageColor;
            return this;
        }

        /** Applies the settings now and renders the document once the view is attached. */
        public void load() {
            setSwipeVertical(!swipeHorizontal);
            paint.setFilterBitmap(antialiasing);
            spacing = pageSpacing;
            invalidPageColor = pageColor;
            post(new Runnable() {
                @Override
                public void run() {
                    render(assetName, defaultPage);
                }
            });
        }
    }

    private void render(String assetName, int defaultPage) {
        pages.clear();
        // PdfRenderer reads a seekable file, so the asset is copied to the cache first.
        File copy = new File(getContext().getCacheDir(), assetName);
        try (InputStream in = getContext().getAssets().open(assetName); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(copy, ParcelFileDescriptor.MODE_READ_ONLY))) {
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    try (PdfRenderer.Page page = renderer.openPage(i)) {
                        // Twice the page's size in points, about 144 dpi.
                        Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        pages.add(bitmap);
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            pages.add(null);
        }
        scroll = 0;
        for (int i = 0; i < Math.min(defaultPage, pages.size()); i++) {
            scroll += pageExtent(pages.get(i)) + spacing;
        }
        invalidate();
    }

    /** Height (vertical) or width (horizontal) of a page drawn to fit the view across. */
    private int pageExtent(Bitmap page) {
        if (swipeVertical) {
            return page == null ? getHeight() : page.getHeight() * getWidth() / page.getWidth();
        }
        return page == null ? getWidth() : page.getWidth() * getHeight() / page.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float position = swipeVertical ? event.getY() : event.getX();
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int total = -spacing;
            for (Bitmap page : pages) {
                total += pageExtent(page) + spacing;
            }
            int max = Math.max(0, total - (swipeVertical ? getHeight() : getWidth()));
            scroll = Math.max(0, Math.min(max, scroll + (int) (lastTouch - position)));
            invalidate();
        }
        lastTouch = position;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int offset = -scroll;
        Rect target = new Rect();
        for (Bitmap page : pages) {
            int extent = pageExtent(page);
            if (swipeVertical) {
                target.set(0, offset, getWidth(), offset + extent);
            } else {
                target.set(offset, 0, offset + extent, getHeight());
            }
            if (page == null) {
                paint.setColor(invalidPageColor);
                canvas.drawRect(target, paint);
            } else {
                canvas.drawBitmap(page, null, target, paint);
            }
            offset += extent + spacing;
        }
    }
}
