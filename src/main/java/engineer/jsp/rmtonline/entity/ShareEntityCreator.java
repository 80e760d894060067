/*
 * Rebuilds ShareEntity objects from a Parcel in the order ShareEntity.writeToParcel wrote them. It
 * reads two ints and the comment list, then alternating runs of ints and strings that end with
 * type. It also supplies ShareEntity arrays of a requested size.
 */
package engineer.jsp.rmtonline.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** 
 * 功能：ShareEntity的反序列化
 */
final class ShareEntityCreator implements Parcelable.Creator
{
    /**
     * Follows the same read sequence as createFromParcel, so both must change together whenever
     * writeToParcel's layout changes.
     */
    private static ShareEntity readShareEntity(Parcel parcel)
    {
        ShareEntity entity = new ShareEntity();
        entity.drawable = parcel.readInt();
        entity.position = parcel.readInt();
        // readStringList fills an existing list rather than returning a new one. This works
        // because the ShareEntity constructor has already created an empty comment list.
        parcel.readStringList(entity.comment);
        entity.upvotestate = parcel.readInt();
        entity.headimg_url = parcel.readString();
        entity.medianame = parcel.readString();
        entity.text_describe = parcel.readString();
        entity.msid = parcel.readInt();
        entity.media_url = parcel.readString();
        entity.nickname = parcel.readString();
        entity.date = parcel.readString();
        entity.time = parcel.readString();
        entity.upvotecount = parcel.readInt();
        entity.look = parcel.readInt();
        entity.commentcount = parcel.readInt();
        entity.type = parcel.readInt();
        return entity;
    }
    /**
     * 功能 :按写入顺序从parcel中读取字段
     * 参数 :Parcel parcel
     * 返回值 :ShareEntity
     */
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        ShareEntity entity = new ShareEntity();
        entity.drawable = parcel.readInt();
        entity.position = parcel.readInt();
        // Fills the comment list the new entity already holds. Because that list starts empty, it
        // ends up with exactly the strings that were written.
        parcel.readStringList(entity.comment);
        entity.upvotestate = parcel.readInt();
        entity.headimg_url = parcel.readString();
        entity.medianame =parcel.readString();
        entity.text_describe =parcel.readString();
        // msid is an int sitting between two strings. Reading it with any other method would shift
        // media_url, nickname and every later field.
        entity.msid =parcel.readInt();
        entity.media_url = parcel.readString();
        entity.nickname = parcel.readString();
        entity.date = parcel.readString();
        entity.time = parcel.readString();
        entity.upvotecount = parcel.readInt();
        entity.look =parcel.readInt();
        entity.commentcount = parcel.readInt();
        entity.type = parcel.readInt();
        return entity;
    }
    /**
     * 功能 :创建指定长度的数组
     * 参数 :int size
     * 返回值 :ShareEntity[]
     */
    private static ShareEntity[] newShareEntityArray(int size)
    {
        // Every element starts as null.
        return new ShareEntity[size];
    }
    // 创建指定长度的数组
    @Override
    public final Object[] newArray(int size)
    {
        // Returns a ShareEntity[] typed as Object[] to satisfy the raw Creator interface.
        return newShareEntityArray(size);
    }
}
