/*
 * Rebuilds CommentsEntity objects from a Parcel by reading seven strings in the order
 * CommentsEntity.writeToParcel wrote them. It also allocates typed arrays of a requested size. The
 * class is package-private and is reached through CommentsEntity.CREATOR.
 */
package engineer.jsp.rmtonline.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** 
 * 功能：CommentsEntity的反序列化
 */
final class CommentsEntityCreator implements Parcelable.Creator
{
    /**
     * Reads the same sequence as createFromParcel, so any change to the write order has to be made
     * in both places.
     */
    private static CommentsEntity readCommentsEntity(Parcel parcel)
    {
        CommentsEntity entity = new CommentsEntity();
        entity.createTime = parcel.readString();
        entity.content = parcel.readString();
        entity.UserId = parcel.readString();
        entity.toUserId = parcel.readString();
        entity.headimgUrl = parcel.readString();
        entity.nickname = parcel.readString();
        entity.tonickname = parcel.readString();
        return entity;
    }
    /**
     * 功能 :按写入顺序从parcel中读取字段
     * 参数 :Parcel parcel
     * 返回值 :CommentsEntity
     */
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // isReply is not read from the parcel, so a rebuilt entity keeps its default value of
        // false.
        CommentsEntity entity = new CommentsEntity();
        entity.createTime = parcel.readString();
        entity.content = parcel.readString();
        entity.UserId = parcel.readString();
        entity.toUserId = parcel.readString();
        entity.headimgUrl = parcel.readString();
        entity.nickname = parcel.readString();
        entity.tonickname = parcel.readString();
        return entity;
    }
    /**
     * 功能 :创建指定长度的数组
     * 参数 :int size
     * 返回值 :CommentsEntity[]
     */
    private static CommentsEntity[] newCommentsEntityArray(int size)
    {
        // Every slot of the new array starts as null.
        return new CommentsEntity[size];
    }
    // 创建指定长度的数组
    @Override
    public final Object[] newArray(int size)
    {
        // Returns a real CommentsEntity[] typed as Object[], so the runtime array type matches the
        // elements even though the raw Creator interface is implemented.
        return newCommentsEntityArray(size);
    }
}
