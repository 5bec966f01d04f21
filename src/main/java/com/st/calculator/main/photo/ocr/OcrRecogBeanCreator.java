/*
 * Parcelable.Creator for OcrRecogBean, declared raw so the overrides return Object. They delegate
 * to typed helpers that rebuild a bean from a Parcel or allocate an empty array of the given size.
 */
package com.st.calculator.main.photo.ocr;

import android.os.Parcel;
import android.os.Parcelable;

final class OcrRecogBeanCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createBeanArray(size);
    }

    public OcrRecogBean createBean(Parcel source) {
        return new OcrRecogBean(source);
    }

    public OcrRecogBean[] createBeanArray(int size) {
        return new OcrRecogBean[size];
    }
}
