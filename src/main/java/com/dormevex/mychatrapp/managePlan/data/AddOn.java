/*
 * Holds one add-on's amount, per-month text, description and id as strings, and carries them
 * between Android components through a Parcel. The parcel constructor reads the four strings in
 * exactly the order writeToParcel writes them, so a new field must go in at the same position in
 * both. CREATOR is what the framework uses to rebuild instances.
 */
package com.dormevex.mychatrapp.managePlan.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AddOn implements Parcelable {
	private String amount;
	private String perMonth;
	private String description;
	private String id;

	protected AddOn(Parcel in) {
		amount = in.readString();
		perMonth = in.readString();
		description = in.readString();
		id = in.readString();
	}

	/**
	 * Leaves every field null until the setters fill them.
	 */
	public AddOn(){

	}

	public static final Creator<AddOn> CREATOR = new Creator<AddOn>() {
		@Override
		public AddOn createFromParcel(Parcel in) {
			return new AddOn(in);
		}

		@Override
		public AddOn[] newArray(int size) {
			return new AddOn[size];
		}
	};

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPerMonth() {
		return perMonth;
	}

	public void setPerMonth(String perMonth) {
		this.perMonth = perMonth;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(amount);
		dest.writeString(perMonth);
		dest.writeString(description);
		dest.writeString(id);
	}
}
