/*
 * Holds a list of strings and a single string and makes them Parcelable so they can go into a
 * Bundle. writeToParcel and the Parcel constructor must use the same order: the string list first,
 * then the string.
 */
package com.st.calculator.main.photo.ocr;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OcrRecogBean implements Parcelable {
    List<String> texts;
    String text;

    public OcrRecogBean(List<String> texts, String text) {
        this.texts = texts;
        this.text = text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<String> getTexts() {
        return texts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.texts);
        dest.writeString(this.text);
    }

    protected OcrRecogBean(Parcel in) {
        this.texts = in.createStringArrayList();
        this.text = in.readString();
    }

    public static final Parcelable.Creator<OcrRecogBean> CREATOR = new OcrRecogBeanCreator();
}
