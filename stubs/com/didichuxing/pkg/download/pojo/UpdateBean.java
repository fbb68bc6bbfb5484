// Stand-in for the offline-package download module's update answer; PkgsBean is one package.
package com.didichuxing.pkg.download.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateBean {

    public static class PkgsBean implements Parcelable {
        public String key;
        public String version;
        public String url;

        public PkgsBean() {
        }

        protected PkgsBean(Parcel in) {
            key = in.readString();
            version = in.readString();
            url = in.readString();
        }

        public String getKey() {
            return key;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(version);
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PkgsBean> CREATOR = new Creator<PkgsBean>() {
            @Override
            public PkgsBean createFromParcel(Parcel in) {
                return new PkgsBean(in);
            }

            @Override
            public PkgsBean[] newArray(int size) {
                return new PkgsBean[size];
            }
        };

        @Override
        public String toString() {
            return "PkgsBean{" + key + ", " + version + "}";
        }
    }
}
