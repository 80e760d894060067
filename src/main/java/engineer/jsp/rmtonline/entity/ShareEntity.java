/*
 * Represents one shared post: author nickname and avatar, media name, path and type, description,
 * date and time, like state, counters for likes, views and comments, and a list of comment
 * strings. writeToParcel flattens all of these, including the list, into a Parcel.
 * ShareEntityCreator reads them back in the same order into a new instance whose comment list
 * already exists.
 */
package engineer.jsp.rmtonline.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** 
 * 功能：分享数据实体类
 */
public class ShareEntity implements Parcelable
{
    public int drawable, position;
    /** <p>
     * 功能说明：评论数据
     * </p> 
     */
    public ArrayList<String> comment = new ArrayList<String>();
    /** <p>
     * 功能说明：获取的评论信息
     * </p> 
     */
    public ArrayList<String> getComment()
    {
        return comment;
    }
    /** <p>
     * 功能说明：传入评论集合
     * </p> 
     * 参数： @param comment
     */
    public void setComment(ArrayList<String> comment)
    {
        this.comment = comment;
    }
    public int upvotestate, look, upvotecount, commentcount, type, msid;
    /**
     * 头像地址
     */
    public String headimg_url, medianame, media_url, nickname, date, time, text_describe;
    /**
     * 功能：提供此类的完整详细信息
     * 返回值：String
     */
    @Override
    public final String toString()
    {
        return "点赞状态：" + upvotestate + "\n" +
        	   "头像地址："+ headimg_url +"\n" +
        	   "媒体名称："+ medianame +"\n"+
        	   "分享描述："+ text_describe +"\n"+
        	   "分享序号："+ msid +"\n"+
        	   "媒体路径："+ media_url +"\n"+
           	   "用户昵称："+ nickname+"\n"+
           	   "浏览次数："+ look+"\n"+
           	   "点赞总数："+ upvotecount+"\n"+
           	   "创建日期："+ date+"\n"+
           	   "创建时间："+ time +"\n"+ 
           	   "评论条数："+ commentcount +"\n"+
           	   "媒体类型："+ type +"\n"+
           	   "评论内容："+ getComment().toString();
    }
    @Override
    public int describeContents()
    {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeInt(this.drawable);
        parcel.writeInt(this.position);
        // The comment list goes third, after drawable and position. The parcel stores its size
        // followed by each string, which lets the reader rebuild the same number of entries.
        parcel.writeStringList(this.comment);
        parcel.writeInt(this.upvotestate);
        parcel.writeString(this.headimg_url);
        parcel.writeString(this.medianame);
        parcel.writeString(this.text_describe);
        parcel.writeInt(this.msid);
        parcel.writeString(this.media_url);
        parcel.writeString(this.nickname);
        parcel.writeString(this.date);
        parcel.writeString(this.time);
        parcel.writeInt(this.upvotecount);
        parcel.writeInt(this.look);
        parcel.writeInt(this.commentcount);
        parcel.writeInt(this.type);
    }
    public static final Parcelable.Creator<ShareEntity> CREATOR = new ShareEntityCreator();
}
