/*
 * A title and detail pair that can travel in a Parcel. writeToParcel writes title then detail, and
 * the Parcel constructor reads them back in that same order, so the two must change together.
 */
package com.renlevex.oneshop.models.booking;

import android.os.Parcel;
import android.os.Parcelable;

public class BookingDetail implements Parcelable {
   public String title;
   public String detail;

   /**
    * Not written to the parcel, so an instance rebuilt by CREATOR starts at position 0.
    */
   private int position = 0;

   protected BookingDetail(Parcel in) {
      title = in.readString();
      detail = in.readString();
   }

   public BookingDetail(String title, String detail) {
      this.title = title;
      this.detail = detail;
   }

   public int getPosition() {
      return position;
   }

   public void setPosition(int position) {
      this.position = position;
   }

   public static final Creator<BookingDetail> CREATOR = new Creator<BookingDetail>() {
      @Override
      public BookingDetail createFromParcel(Parcel in) {
         return new BookingDetail(in);
      }

      @Override
      public BookingDetail[] newArray(int size) {
         return new BookingDetail[size];
      }
   };

   @Override
   public int describeContents() {
      // The parcel holds only two strings and no special objects, hence 0.
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(title);
      dest.writeString(detail);
   }
}
