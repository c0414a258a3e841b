package com.pellenex.arc.fleetarceld.activity;

import android.app.Activity;
import android.os.Bundle;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.a_2;
import com.pellenex.arc.fleetarceld.R;

import common.Packet;

import gestures.PdfGestureHandler;

public class ManualActivity extends Activity {
    @Override
    public void onCreate(final Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_manual);

        final PDFView pdf = findViewById(R.id.pdfv);
        pdf.setSwipeVertical(true);
        // The load request is built here but only posted at the end, so the settings below are
        // applied before loading starts.
        final PDFView.b_2 configurator = pdf.new b_2(new Packet("manual.pdf"), null);
        // Configure the viewer before the document is loaded
        pdf.v();
        PDFView.a(pdf, null);
        PDFView.d(pdf, null);
        PDFView.e(pdf, null);
        PDFView.f(pdf, null);
        PDFView.g(pdf, null);
        PDFView.h(pdf, null);
        PDFView.i(pdf, null);
        final PdfGestureHandler gestureHandler = pdf.h;
        gestureHandler.doubleTapEnabled = true;
        // Double taps reach the handler only after it is registered as the detector's double-tap
        // listener.
        gestureHandler.gestureDetector.setOnDoubleTapListener(gestureHandler);
        PDFView.j(pdf, 0);
        pdf.setSwipeVertical(true);
        com.pellenex.arc.fleetarceld.R = false;
        PDFView.k(pdf, null);
        pdf.S = true;
        PDFView.b(pdf, 0);
        PDFView.c(pdf, -1);
        // Posting defers the load until after onCreate returns.
        pdf.post(new a_2(configurator));
    }
}
