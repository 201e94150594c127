/* Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk.model.IDCardResult), not served by any
 * registry: a recognised ID card side; a field the picture does not show is null. */
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private final String idCardSide;
    private final Word name;
    private final Word idNumber;
    private final Word expiryDate;

    public IDCardResult(String idCardSide, Word name, Word idNumber, Word expiryDate) {
        this.idCardSide = idCardSide;
        this.name = name;
        this.idNumber = idNumber;
        this.expiryDate = expiryDate;
    }

    public String getIdCardSide() {
        return idCardSide;
    }

    public Word getName() {
        return name;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }

    @Override
    public String toString() {
        return "IDCardResult{side=" + idCardSide + ", name=" + name + ", idNumber=" + idNumber
                + ", expiryDate=" + expiryDate + "}";
    }
}
