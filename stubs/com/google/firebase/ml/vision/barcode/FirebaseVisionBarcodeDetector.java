/*
 * Stand-in for FirebaseVisionBarcodeDetector of Firebase ML Vision
 * (com.google.firebase:firebase-ml-vision), because that library is discontinued and not served here.
 * The decoding is done by the served ZXing core. Only the members the app calls are here.
 */
package com.google.firebase.ml.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class FirebaseVisionBarcodeDetector {

    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    public FirebaseVisionBarcodeDetector(FirebaseVisionBarcodeDetectorOptions options) {
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        if (options.formats != FirebaseVisionBarcode.FORMAT_ALL_FORMATS) {
            List<BarcodeFormat> formats = new ArrayList<>();
            for (BarcodeFormat format : BarcodeFormat.values()) {
                if ((FirebaseVisionBarcode.flag(format) & options.formats) != 0) {
                    formats.add(format);
                }
            }
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        }
    }

    /** Decodes in the calling thread; a frame with no readable code gives an empty list. */
    public Task<List<FirebaseVisionBarcode>> detectInImage(FirebaseVisionImage image) {
        List<FirebaseVisionBarcode> barcodes = new ArrayList<>();
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(image.toLuminanceSource()));
            barcodes.add(new FirebaseVisionBarcode(new MultiFormatReader().decode(bitmap, hints)));
        } catch (ReaderException e) {
            // nothing readable in this frame
        }
        return Tasks.forResult(barcodes);
    }
}
