/*
 * Describes one unit as an id, its UnitTypeBean and three display strings, and passes it between
 * screens as a Parcelable, for example as the "select_new_unit_bean" result of SearchUnitActivity.
 * The converter screen shows lanStr and splStr for the chosen units. Fields are set only by the
 * two constructors.
 */
package com.st.calculator.convert.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UnitBean implements Parcelable{

    private int unitId;
    private UnitTypeBean unitType;
    private String commonStr;
    private String lanStr;
    private String splStr;

	
	public UnitBean(int unitID, UnitTypeBean unitType, String unitCommonStr, String unitLanStr, String unitSplStr) {
		this.unitId = unitID;
		this.unitType = unitType;
		this.commonStr = unitCommonStr;
		this.lanStr = unitLanStr;
		this.splStr = unitSplStr;
	}

	public int getUnitId() {
		return unitId;
	}

	public UnitTypeBean getUnitType() {
		return unitType;
	}

	public String getCommonStr() {
		return commonStr;
	}

	public String getLanStr() {
		return lanStr;
	}

	public String getSplStr() {
		return splStr;
	}

	@Override
	public String toString(){
		return "UnitBean{" +
				"mUnitID=" + unitId +
				", mUnitTypeBean=" + unitType +
				", mUnitCommonStr='" + commonStr + '\'' +
				", mUnitLanStr='" + lanStr + '\'' +
				", mUnitSplStr='" + splStr + '\'' +
				'}';
	}


	/**
	 * Rebuilds instances through UnitBeanCreator, which calls the protected Parcel constructor.
	 */
	public static final Creator<UnitBean> CREATOR = new UnitBeanCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(unitId);
		// The type goes in as a nested Parcelable and is read back with UnitTypeBean's class
		// loader; the write order here must match the reads in the Parcel constructor.
		dest.writeParcelable(unitType, flags);
		dest.writeString(commonStr);
		dest.writeString(lanStr);
		dest.writeString(splStr);
	}

	protected UnitBean(Parcel in) {
		unitId = in.readInt();
		unitType = in.readParcelable(UnitTypeBean.class.getClassLoader());
		commonStr = in.readString();
		lanStr = in.readString();
		splStr = in.readString();
	}

}
