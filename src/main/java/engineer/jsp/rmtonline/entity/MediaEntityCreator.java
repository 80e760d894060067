/*
 * Turns Parcel contents back into MediaEntity objects, reading two ints, three strings, two
 * doubles, two strings and a final int in the order MediaEntity.writeToParcel produced them. It
 * also creates MediaEntity arrays of a requested size for parcelled collections.
 */
package engineer.jsp.rmtonline.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** 
 * 功能：MediaEntity的反序列化
 */
final class MediaEntityCreator implements Parcelable.Creator
{
    /**
     * Uses the same read sequence as createFromParcel, so keep both in line with writeToParcel.
     */
    private static MediaEntity readMediaEntity(Parcel parcel)
    {
        MediaEntity entity = new MediaEntity();
        entity.drawable = parcel.readInt();
        entity.check = parcel.readInt();
        entity.medianame = parcel.readString();
        entity.media_url = parcel.readString();
        entity.city = parcel.readString();
        entity.lat = parcel.readDouble();
        entity.lng = parcel.readDouble();
        entity.date = parcel.readString();
        entity.time = parcel.readString();
        entity.type = parcel.readInt();
        return entity;
    }
    /**
     * 功能 :按写入顺序从parcel中读取字段
     * 参数 :Parcel parcel
     * 返回值 :MediaEntity
     */
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // Each read takes the next value from the parcel's current position. For example, reading
        // lat before city would consume city's string data as a double and corrupt every field
        // after it.
        MediaEntity entity = new MediaEntity();
        entity.drawable = parcel.readInt();
        entity.check = parcel.readInt();
        entity.medianame = parcel.readString();
        entity.media_url = parcel.readString();
        entity.city = parcel.readString();
        entity.lat = parcel.readDouble();
        entity.lng = parcel.readDouble();
        entity.date = parcel.readString();
        entity.time = parcel.readString();
        entity.type = parcel.readInt();
        return entity;
    }
    /**
     * 功能 :创建指定长度的数组
     * 参数 :int size
     * 返回值 :MediaEntity[]
     */
    private static MediaEntity[] newMediaEntityArray(int size)
    {
        // Slots start as null.
        return new MediaEntity[size];
    }
    // 创建指定长度的数组
    @Override
    public final Object[] newArray(int size)
    {
        // Gives back a MediaEntity[] typed as Object[], so the array element type matches what
        // createFromParcel returns.
        return newMediaEntityArray(size);
    }
}
