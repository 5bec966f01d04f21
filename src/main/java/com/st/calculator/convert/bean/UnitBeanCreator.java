/*
 * Parcelable creator for UnitBean: createFromParcel and newArray forward to helpers that call the
 * protected Parcel constructor or allocate an empty array of the requested size.
 */
package com.st.calculator.convert.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class UnitBeanCreator implements Parcelable.Creator {


    @Override
    public UnitBean createFromParcel(Parcel source) {
        return newUnitBean(source);
    }

    @Override
    public UnitBean[] newArray(int size) {
        return newUnitBeanArray(size);
    }

    public UnitBean newUnitBean(Parcel source){
        return new UnitBean(source);
    }

    public UnitBean[] newUnitBeanArray(int size){
        return new UnitBean[size];
    }
}
