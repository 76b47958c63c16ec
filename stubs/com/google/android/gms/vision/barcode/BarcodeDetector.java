/*
 * Stand-in for Google Mobile Vision's com.google.android.gms.vision.barcode.BarcodeDetector, which
 * no registry serves. It reads the luminance of each NV21 frame with ZXing (all formats) and turns
 * the code found into a Barcode; ZXing's parsed result gives its kind and fields. A frame without a
 * readable code gives no items.
 */
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.common.HybridBinarizer;

public class BarcodeDetector extends Detector<Barcode> {
    private final MultiFormatReader reader = new MultiFormatReader();

    private BarcodeDetector() {
    }

    @Override
    public SparseArray<Barcode> detect(byte[] nv21, int width, int height) {
        SparseArray<Barcode> barcodes = new SparseArray<>();
        // The first width * height bytes of an NV21 frame are its luminance plane.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(nv21, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            // At most one code per frame, always at key 0; the real detector can return several
            // codes from one frame.
            barcodes.append(0, toBarcode(result));
        } catch (ReaderException e) {
            // No readable code in this frame.
        } finally {
            reader.reset();
        }
        return barcodes;
    }

    private static Barcode toBarcode(Result result) {
        ParsedResult parsed = ResultParser.parseResult(result);
        Barcode barcode = new Barcode();
        barcode.displayValue = parsed.getDisplayResult();
        switch (parsed.getType()) {
            case ADDRESSBOOK:
                barcode.valueFormat = Barcode.CONTACT_INFO;
                barcode.contactInfo = contactInfo((AddressBookParsedResult) parsed);
                break;
            case EMAIL_ADDRESS:
                EmailAddressParsedResult emailResult = (EmailAddressParsedResult) parsed;
                barcode.valueFormat = Barcode.EMAIL;
                barcode.email = new Barcode.Email();
                barcode.email.address = first(emailResult.getTos());
                barcode.email.subject = orEmpty(emailResult.getSubject());
                barcode.email.body = orEmpty(emailResult.getBody());
                break;
            // For these kinds only the format is set; the real detector also fills fields such as
            // phone, wifi, geoPoint or calendarEvent, which this stub's Barcode does not have.
            case ISBN:
                barcode.valueFormat = Barcode.ISBN;
                break;
            case TEL:
                barcode.valueFormat = Barcode.PHONE;
                break;
            case PRODUCT:
                barcode.valueFormat = Barcode.PRODUCT;
                break;
            case SMS:
                SMSParsedResult smsResult = (SMSParsedResult) parsed;
                barcode.valueFormat = Barcode.SMS;
                barcode.sms = new Barcode.Sms();
                barcode.sms.phoneNumber = first(smsResult.getNumbers());
                barcode.sms.message = orEmpty(smsResult.getBody());
                break;
            case URI:
                barcode.valueFormat = Barcode.URL;
                barcode.displayValue = ((URIParsedResult) parsed).getURI();
                break;
            case WIFI:
                barcode.valueFormat = Barcode.WIFI;
                break;
            case GEO:
                barcode.valueFormat = Barcode.GEO;
                break;
            case CALENDAR:
                barcode.valueFormat = Barcode.CALENDAR_EVENT;
                break;
            default:
                barcode.valueFormat = Barcode.TEXT;
                barcode.displayValue = result.getText();
                break;
        }
        return barcode;
    }

    /** Missing parts of a contact become empty strings and empty arrays, as in the real API. */
    private static Barcode.ContactInfo contactInfo(AddressBookParsedResult parsed) {
        Barcode.ContactInfo contactInfo = new Barcode.ContactInfo();
        contactInfo.name = new Barcode.PersonName();
        contactInfo.name.formattedName = first(parsed.getNames());
        contactInfo.organization = orEmpty(parsed.getOrg());
        contactInfo.title = orEmpty(parsed.getTitle());
        String[] numbers = orNone(parsed.getPhoneNumbers());
        contactInfo.phones = new Barcode.Phone[numbers.length];
        for (int i = 0; i < numbers.length; i++) {
            contactInfo.phones[i] = new Barcode.Phone();
            contactInfo.phones[i].number = numbers[i];
        }
        String[] addresses = orNone(parsed.getEmails());
        contactInfo.emails = new Barcode.Email[addresses.length];
        for (int i = 0; i < addresses.length; i++) {
            contactInfo.emails[i] = new Barcode.Email();
            contactInfo.emails[i].address = addresses[i];
        }
        contactInfo.urls = orNone(parsed.getURLs());
        String[] postal = orNone(parsed.getAddresses());
        contactInfo.addresses = new Barcode.Address[postal.length];
        for (int i = 0; i < postal.length; i++) {
            contactInfo.addresses[i] = new Barcode.Address();
            contactInfo.addresses[i].addressLines = postal[i].split("\n");
        }
        return contactInfo;
    }

    private static String first(String[] values) {
        return values != null && values.length > 0 ? values[0] : "";
    }

    private static String orEmpty(String value) {
        return value != null ? value : "";
    }

    private static String[] orNone(String[] values) {
        return values != null ? values : new String[0];
    }

    public static class Builder {
        /**
         * The context is ignored and there is no setBarcodeFormats, so ZXing tries every format;
         * the real builder can limit the formats read.
         */
        public Builder(Context context) {
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
