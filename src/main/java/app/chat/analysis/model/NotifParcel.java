/*
 * Carries five nullable strings across Android component boundaries as a Parcelable. writeToParcel
 * writes them in a fixed order, and the nested creator reads them back in that same order, so the
 * two methods form a matched pair. equals, hashCode and toString compare and print all five
 * fields.
 */
package app.chat.analysis.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class NotifParcel implements Parcelable {
    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<NotifParcel> CREATOR = new NotifParcelCreator();
    public final String body;
    public final String btn;
    public final String image;
    public final String link;
    public final String title;

    /**
     * There are no null checks here, so any field may be null; Parcel.writeString and readString
     * carry null values through.
     */
    public NotifParcel(String title, String body, String image, String btn, String link) {
        this.title = title;
        this.body = body;
        this.image = image;
        this.btn = btn;
        this.link = link;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NotifParcel) {
                NotifParcel notifParcel = (NotifParcel) obj;
                if (Intrinsics.areEqual(this.title, notifParcel.title) && Intrinsics.areEqual(this.body, notifParcel.body) && Intrinsics.areEqual(this.image, notifParcel.image) && Intrinsics.areEqual(this.btn, notifParcel.btn) && Intrinsics.areEqual(this.link, notifParcel.link)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String title = this.title;
        int linkHash = 0;
        int titleHash = (title != null ? title.hashCode() : 0) * 31;
        String body = this.body;
        int bodyHash = (titleHash + (body != null ? body.hashCode() : 0)) * 31;
        String image = this.image;
        int imageHash = (bodyHash + (image != null ? image.hashCode() : 0)) * 31;
        String btn = this.btn;
        int btnHash = (imageHash + (btn != null ? btn.hashCode() : 0)) * 31;
        String link = this.link;
        if (link != null) {
            linkHash = link.hashCode();
        }
        return btnHash + linkHash;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("NotifParcel(title=");
        sb.append(this.title);
        sb.append(", body=");
        sb.append(this.body);
        sb.append(", image=");
        sb.append(this.image);
        sb.append(", btn=");
        sb.append(this.btn);
        sb.append(", link=");
        sb.append(this.link);
        sb.append(")");
        return sb.toString();
    }

    /**
     * The write order title, body, image, btn, link must match the read order in createFromParcel.
     * Adding or reordering a field means changing both together, or values land in the wrong
     * fields.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.title);
        parcel.writeString(this.body);
        parcel.writeString(this.image);
        parcel.writeString(this.btn);
        parcel.writeString(this.link);
    }

    public static final class NotifParcelCreator implements Parcelable.Creator {
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Java evaluates the arguments left to right, so the five readString calls fill title,
            // body, image, btn and link in the order they were written.
            return new NotifParcel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        public Object[] newArray(int size) {
            return new NotifParcel[size];
        }
    }
}
