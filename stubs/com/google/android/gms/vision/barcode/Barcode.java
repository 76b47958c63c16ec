/*
 * Stand-in for Google Mobile Vision's com.google.android.gms.vision.barcode.Barcode, which no
 * registry serves: one code read by BarcodeDetector. valueFormat uses the real API's numbers, and
 * email, sms or contactInfo is set only for a code of that kind.
 */
package com.google.android.gms.vision.barcode;

public class Barcode {
    public static final int CONTACT_INFO = 1;
    public static final int EMAIL = 2;
    public static final int ISBN = 3;
    public static final int PHONE = 4;
    public static final int PRODUCT = 5;
    public static final int SMS = 6;
    public static final int TEXT = 7;
    public static final int URL = 8;
    public static final int WIFI = 9;
    public static final int GEO = 10;
    public static final int CALENDAR_EVENT = 11;

    public int valueFormat;
    /**
     * The real class also has rawValue, format, cornerPoints and fields for URL, phone, Wi-Fi, geo
     * and calendar codes, which this stub lacks.
     */
    public String displayValue;
    public Email email;
    public Sms sms;
    public ContactInfo contactInfo;

    public static class Email {
        public String address;
        public String subject;
        public String body;
    }

    public static class Sms {
        public String message;
        public String phoneNumber;
    }

    public static class Phone {
        public String number;
    }

    public static class Address {
        public String[] addressLines;
    }

    public static class PersonName {
        public String formattedName;
    }

    public static class ContactInfo {
        public PersonName name;
        public String organization;
        public String title;
        public Phone[] phones;
        public Email[] emails;
        public String[] urls;
        public Address[] addresses;
    }
}
