/*
 * Stand-in for Google Mobile Vision's com.google.android.gms.vision.Detector, which no registry
 * serves. A detector finds items in one camera frame and hands them, as Detections, to the
 * processor set with setProcessor. Every frame reaches the processor, also one with no items.
 */
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
    private Processor<T> processor;

    /** Finds the items in one NV21 frame of the given size. */
    public abstract SparseArray<T> detect(byte[] nv21, int width, int height);

    /** Called by CameraSource with each preview frame. */
    public void receiveFrame(byte[] nv21, int width, int height) {
        SparseArray<T> items = detect(nv21, width, height);
        if (processor != null) {
            // These Detections hold only the items; the real ones also give frame metadata and
            // detectorIsOperational.
            processor.receiveDetections(new Detections<T>(items));
        }
    }

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /** The items found in one frame. */
    public static class Detections<T> {
        private final SparseArray<T> detectedItems;

        public Detections(SparseArray<T> detectedItems) {
            this.detectedItems = detectedItems;
        }

        public SparseArray<T> getDetectedItems() {
            return detectedItems;
        }
    }

    /** Receives the detections of each frame. */
    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }
}
