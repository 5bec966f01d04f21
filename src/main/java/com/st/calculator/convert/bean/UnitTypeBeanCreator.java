/*
 * Parcelable creator for UnitTypeBean: createFromParcel and newArray forward to helpers that call
 * the protected Parcel constructor or allocate an empty array of the requested size.
 */
package com.st.calculator.convert.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class UnitTypeBeanCreator implements Parcelable.Creator {


    @Override
    public UnitTypeBean createFromParcel(Parcel source) {
        return newUnitTypeBean(source);
    }

    @Override
    public UnitTypeBean[] newArray(int size) {
        return newUnitTypeBeanArray(size);
    }

    public UnitTypeBean newUnitTypeBean(Parcel source){
        return new UnitTypeBean(source);
    }

    public UnitTypeBean[] newUnitTypeBeanArray(int size){
        return new UnitTypeBean[size];
    }
}
