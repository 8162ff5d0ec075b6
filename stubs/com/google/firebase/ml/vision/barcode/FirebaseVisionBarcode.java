/*
 * Stand-in for FirebaseVisionBarcode of Firebase ML Vision (com.google.firebase:firebase-ml-vision),
 * because that library is discontinued and not served here: a code read by the served ZXing core, with
 * ML Vision's format flags and value types. Only the members the app calls are here.
 */
package com.google.firebase.ml.vision.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;

public class FirebaseVisionBarcode {

    public static final int FORMAT_ALL_FORMATS = 0;

    private final Result result;
    private final ParsedResult parsed;

    FirebaseVisionBarcode(Result result) {
        this.result = result;
        this.parsed = ResultParser.parseResult(result);
    }

    public String getRawValue() {
        return result.getText();
    }

    public String getDisplayValue() {
        return parsed.getDisplayResult();
    }

    /** ML Vision's format flag: CODE_128 1, CODE_39 2, CODE_93 4, CODABAR 8, DATA_MATRIX 16, EAN_13 32, EAN_8 64, ITF 128, QR_CODE 256, UPC_A 512, UPC_E 1024, PDF417 2048, AZTEC 4096. */
    public int getFormat() {
        return flag(result.getBarcodeFormat());
    }

    /** ML Vision's value type: UNKNOWN 0, CONTACT_INFO 1, EMAIL 2, ISBN 3, PHONE 4, PRODUCT 5, SMS 6, TEXT 7, URL 8, WIFI 9, GEO 10, CALENDAR_EVENT 11. */
    public int getValueType() {
        switch (parsed.getType()) {
            case ADDRESSBOOK:
                return 1;
            case EMAIL_ADDRESS:
                return 2;
            case ISBN:
                return 3;
            case TEL:
                return 4;
            case PRODUCT:
                return 5;
            case SMS:
                return 6;
            case TEXT:
                return 7;
            case URI:
                return 8;
            case WIFI:
                return 9;
            case GEO:
                return 10;
            case CALENDAR:
                return 11;
            default:
                return 0;
        }
    }

    static int flag(BarcodeFormat format) {
        switch (format) {
            case CODE_128:
                return 1;
            case CODE_39:
                return 2;
            case CODE_93:
                return 4;
            case CODABAR:
                return 8;
            case DATA_MATRIX:
                return 16;
            case EAN_13:
                return 32;
            case EAN_8:
                return 64;
            case ITF:
                return 128;
            case QR_CODE:
                return 256;
            case UPC_A:
                return 512;
            case UPC_E:
                return 1024;
            case PDF_417:
                return 2048;
            case AZTEC:
                return 4096;
            default:
                return 0;
        }
    }
}
