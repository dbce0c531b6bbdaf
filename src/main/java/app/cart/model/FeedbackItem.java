/*
 * Carries one feedback order as four strings and implements Parcelable so that a list of them can
 * pass through a Bundle. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package app.cart.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One delivered order awaiting feedback. id is the feedback id the submit and skip requests send;
 * orderId, deliveredDateTime and orderDetails are shown. Parcelable, because the list travels in
 * the feedback dialog's arguments under "listOrderFeedback".
 */
public class FeedbackItem implements Parcelable {
    public String id, orderId, deliveredDateTime, orderDetails;

    public FeedbackItem(String id, String orderId, String deliveredDateTime, String orderDetails) {
        this.id = id;
        this.orderId = orderId;
        this.deliveredDateTime = deliveredDateTime;
        this.orderDetails = orderDetails;
    }

    /**
     * The reads must stay in the order writeToParcel writes; swapping two lines would exchange
     * those fields without any error.
     */
    public FeedbackItem(Parcel in) {
        id = in.readString();
        orderId = in.readString();
        deliveredDateTime = in.readString();
        orderDetails = in.readString();
    }

    public static final Creator<FeedbackItem> CREATOR = new Creator<FeedbackItem>() {
        @Override
        public FeedbackItem createFromParcel(Parcel in) {
            return new FeedbackItem(in);
        }

        @Override
        public FeedbackItem[] newArray(int size) {
            return new FeedbackItem[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(orderId);
        dest.writeString(deliveredDateTime);
        dest.writeString(orderDetails);
    }
}
