/*
 * Describes a submodule by type and module id, and can travel in Intent extras as a Parcelable.
 */
package clubs.zerotwo.com.miclubapp.wrappers.submodules;

import android.os.*;

public class ClubSubmoduleInfo implements Parcelable {

    public String typeSubModule;

    public String idModule;

    public static final Creator<ClubSubmoduleInfo> CREATOR = new Creator<ClubSubmoduleInfo>() {
        @Override
        public ClubSubmoduleInfo createFromParcel(Parcel in) {
            final ClubSubmoduleInfo info = new ClubSubmoduleInfo();
            // Reads in exactly the order writeToParcel writes, type then id; changing only one
            // side would swap the two fields.
            info.typeSubModule = in.readString();
            info.idModule = in.readString();
            return info;
        }

        @Override
        public ClubSubmoduleInfo[] newArray(int size) {
            return new ClubSubmoduleInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(typeSubModule);
        dest.writeString(idModule);
    }
}
