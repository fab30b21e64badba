/*
 * Pairs a title and an integer type with an arbitrary model object, and compares and hashes by all
 * three. Title and model must be non-null; the constructor's checks throw otherwise.
 */
package app.chat.analysis.model;

import kotlin.jvm.internal.Intrinsics;

public final class Item {
    public final Object model;
    public final String title;
    public final int type;

    public Item(String title, int type, Object model) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(model, "model");
        this.title = title;
        this.type = type;
        this.model = model;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Item) {
                Item item = (Item) obj;
                if (Intrinsics.areEqual(this.title, item.title) && this.type == item.type && Intrinsics.areEqual(this.model, item.model)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String title = this.title;
        int modelHash = 0;
        // Example: title "" (hash 0) with type 3 gives (0*31+3)*31 = 93 before the model's own
        // hashCode is added, so equality and hashing depend on the model class defining those
        // methods.
        int typeHash = (((title != null ? title.hashCode() : 0) * 31) + this.type) * 31;
        Object model = this.model;
        if (model != null) {
            modelHash = model.hashCode();
        }
        return typeHash + modelHash;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Items(title=");
        sb.append(this.title);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", model=");
        sb.append(this.model);
        sb.append(")");
        return sb.toString();
    }
}
