/*
 * Describes one media item: its name, address, city, date, time and lat/lng coordinates, plus the
 * drawable, check and type ints. writeToParcel serialises all ten fields, and MediaEntityCreator
 * restores them by reading ints, strings and doubles in the same sequence.
 */
package engineer.jsp.rmtonline.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** 
 * 功能：媒体数据实体类
 */
public class MediaEntity implements Parcelable
{
    public int drawable, check, type;

    public String medianame, media_url, city, date, time;

    public double lat, lng;
    /**
     * 功能：提供此类的完整详细信息
     * 返回值：String
     */
    @Override
    public final String toString()
    {
        return "媒体名称：" + this.medianame + "\n" +
                "媒体地址：" + this.media_url + "\n" +
                "生成城市：" + this.city + "\n" +
                "生成日期：" + this.date + "\n" +
                "生成时间：" + this.time + "\n" +
                "生成纬度：" + this.lat + "\n" +
                "生成经度：" + this.lng + "\n" +
                "媒体类型：" + this.type;
    }
    @Override
    public int describeContents()
    {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // Both the order and the kind of each write form the layout. lat and lng sit as doubles
        // between city and date, so the reader must call readDouble at exactly those two positions
        // or every later read is misaligned.
        parcel.writeInt(this.drawable);
        parcel.writeInt(this.check);
        parcel.writeString(this.medianame);
        parcel.writeString(this.media_url);
        parcel.writeString(this.city);
        parcel.writeDouble(this.lat);
        parcel.writeDouble(this.lng);
        parcel.writeString(this.date);
        parcel.writeString(this.time);
        parcel.writeInt(this.type);
    }
    public static final Parcelable.Creator<MediaEntity> CREATOR = new MediaEntityCreator();
}
