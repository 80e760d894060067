/*
 * Holds one comment's content, creation time, the IDs and nicknames of the commenting and
 * addressed users, and an avatar address. It flattens its seven string fields into an Android
 * Parcel, and CommentsEntityCreator reads them back in the same order.
 */
package engineer.jsp.rmtonline.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** 
 * 功能：评论数据实体类
 */
public class CommentsEntity implements Parcelable
{
    /**
     *  评论的生成时间
     */
	public String createTime;
	/**
	 *  评论的内容
	 */
	public String content,UserId,toUserId;
	public String headimgUrl,nickname,tonickname;
	public boolean isReply;
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		// The order of these writes is the parcel layout. Reordering them without changing the
		// reader shifts every later field into the wrong member.
		parcel.writeString(createTime);
		parcel.writeString(content);
		parcel.writeString(UserId);
		parcel.writeString(toUserId);
		parcel.writeString(headimgUrl);
		parcel.writeString(nickname);
		parcel.writeString(tonickname);
	}
	
	/**
     * 功能：提供此类的完整详细信息
     * 返回值：String
     */
	@Override
	public final String toString()
	{
		return "生成时间：" + createTime + "\n" + 
		       "评论内容：" + content + "\n" +
			  "用户ID："+ UserId +"\n"+
			  "被回复ID："+ toUserId +"\n"+
			  "头像地址："+ headimgUrl +"\n"+
			  "用户昵称："+ nickname +"\n"+
			  "被评论用户昵称："+ tonickname;
	}
	public static final Parcelable.Creator<CommentsEntity> CREATOR = new CommentsEntityCreator();
}
