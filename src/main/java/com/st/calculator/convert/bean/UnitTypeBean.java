/*
 * Describes a unit type as an id, a name and an icon value, and passes it between screens as a
 * Parcelable, both as the "unit_type_bean" extra and nested inside UnitBean. Fields change only in
 * the constructors.
 */
package com.st.calculator.convert.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UnitTypeBean implements Parcelable{

	private int typeId;
    private String typeName;
    private int typeIcon;

    /**
     * Leaves typeId and typeIcon at 0 and typeName null.
     */
    public UnitTypeBean(){
    }
    public UnitTypeBean(int typeId, String typeName, int typeIcon) {
        this.typeId = typeId;
        this.typeName = typeName;
        this.typeIcon = typeIcon;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getTypeIcon() {
        return typeIcon;
    }

    @Override
    public String toString() {
        return "UnitTypeBean{" +
                "mTypeID=" + typeId +
                ", mTypeName='" + typeName + '\'' +
                ", mTypeIcon=" + typeIcon +
                '}';
    }


    public static final Creator<UnitTypeBean> CREATOR = new UnitTypeBeanCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order int, string, int must match the reads in the Parcel constructor, or the
     * fields come back shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(typeId);
        dest.writeString(typeName);
        dest.writeInt(typeIcon);
    }

    protected UnitTypeBean(Parcel in) {
        typeId = in.readInt();
        typeName = in.readString();
        typeIcon = in.readInt();
    }
}
