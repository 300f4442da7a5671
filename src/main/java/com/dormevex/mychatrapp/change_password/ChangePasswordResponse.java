/*
 * Carries the outcome of a change-password page as two optional strings, error and message, and
 * can pass between Android components as a Parcelable; the presenter treats a non-null error as
 * failure.
 */
package com.dormevex.mychatrapp.change_password;

import android.os.Parcel;
import android.os.Parcelable;

public class ChangePasswordResponse implements Parcelable {

  private String error;
  private String message;

  public ChangePasswordResponse() {
  }

  /**
   * Reads the fields in the same order writeToParcel writes them; changing one order without the
   * other would swap error and message.
   */
  protected ChangePasswordResponse(Parcel in) {
    error = in.readString();
    message = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(error);
    dest.writeString(message);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<ChangePasswordResponse> CREATOR = new Creator<ChangePasswordResponse>() {
    @Override
    public ChangePasswordResponse createFromParcel(Parcel in) {
      return new ChangePasswordResponse(in);
    }

    @Override
    public ChangePasswordResponse[] newArray(int size) {
      return new ChangePasswordResponse[size];
    }
  };

  public String getError() {
    return error;
  }

  public void setError(String error) {
    this.error = error;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }
}
