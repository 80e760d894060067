/*
 * Uploads one file as a UTF-8 multipart POST, together with the current user's uuid, on a
 * background thread and reports everything to a Handler as Messages. run builds the entity and
 * wraps it so a listener can turn byte counts into percentages. It then posts the entity, deletes
 * the temporary file and, on status 200, hands the body to jsonParsing. The distinct value selects
 * the message codes: progress 1111 to 1114, failure 10078, 10080, 10082 or 10096, and success
 * 10077, 10079 or 10081. totalSize is written in run before posting and read by the listener while
 * the upload runs.
 */
package com.eltara.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.imagewithprogress.ProgressListener;
import com.eltara.imagewithprogress.ProgressOutHttpEntity;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.muhedakit.util.PictureUtil;
import com.eltara.view.ProcessImageView;

import java.io.File;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONException;
import org.json.JSONObject;

public class FileUploadThread extends Thread
{

	// 调用接口url
	private String url;

	private Handler handler;

	ProcessImageView front_upload_img;

	/**
	 * Tested with "0".endsWith(distinct) and the like, so "0", "1" and "2" each pick their own
	 * codes and any other value falls to the last branch.
	 */
	private String distinct;

	private File file;// 图片文件


	private long totalSize; // 文件总大小

	public FileUploadThread(Context context, String url,
							ProcessImageView front_upload_img, String distinct, Handler handler, File file)
	{
		super("FileUploadThread");
		this.url = url;
		this.front_upload_img = front_upload_img;
		this.distinct = distinct;
		this.handler = handler;
		this.file = file;
	}

	@Override
	public void run()
	{
		try
		{
			MultipartEntityBuilder entitys = MultipartEntityBuilder.create();//创建多部分实体生成器以创建表单多部分entity。可以将许多部分添加到模板并从它创建多部分实体
			entitys
					.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);//设置此实体构造程序的兼容模式
			entitys.setCharset(Charset.forName("UTF-8"));//设置字符集
			entitys.addTextBody("uuid",Common.user.getUuid());//使用指定的文本和默认的configuration参数添加文本主体。

			entitys.addPart("file",new FileBody(file));

			HttpEntity httpEntity = entitys.build();//创建多部分实体的新实例.

			// 获取此实体的内容的长度,如果未知，则返回负值。
			this.totalSize = httpEntity.getContentLength();

			ProgressOutHttpEntity progressHttpEntity = new ProgressOutHttpEntity(
					httpEntity, new ProgressListener()
			{


				@Override
				public void transferred(long transferedBytes)
				{
					// This check only silences progress messages after interrupt(); it does not
					// stop the transfer itself.
					if (!Thread.currentThread().isInterrupted())
					{// 如果调用interrupt()则中断此线程
						if ("0".endsWith(distinct))
						{
							// Example: 512 of 2048 bytes gives 100 * 512 / 2048 = 25, sent as the
							// string "25"; multiplying first keeps small fractions from being lost
							// to integer division.
							sendMsg(
									1111,
									""
											+ (int) (100 * transferedBytes / totalSize));// 发送上传进度
						} else if ("1".endsWith(distinct))
						{
							sendMsg(
									1112,
									""
											+ (int) (100 * transferedBytes / totalSize));
						} else if ("2".endsWith(distinct))
						{
							sendMsg(
									1113,
									""
											+ (int) (100 * transferedBytes / totalSize));
						} else
						{
							sendMsg(
									1114,
									""
											+ (int) (100 * transferedBytes / totalSize));
						}
					}

				}
			});
			HttpUtils.getHttpClient();
			String[] respone = HttpUtils.doPost(url, progressHttpEntity);
			// Runs once doPost returns, whatever the status; if doPost throws, the catch blocks
			// run instead and the file is left in place.
			PictureUtil.deleteTempFile(file.getPath());
			if ("200".equals(respone[0]))
			{
				// If the thread was interrupted during the upload, no result message is sent at
				// all.
				if (!Thread.currentThread().isInterrupted())
				{// 如果调用interrupt()则中断此线程
					jsonParsing(respone[1]);

				}
			} else
			{
				if ("0".endsWith(distinct))
					sendMsg(10078,
							respone[1]);
				else if ("1".endsWith(distinct))
					sendMsg(
							10080,
							respone[1]);
				else if ("2".endsWith(distinct))
					sendMsg(10082,
							respone[1]);
				else
					sendMsg(10096,
							respone[1]);
			}

		} catch (HttpHostConnectException e)
		{
			// A refused connection and every other exception send the same failure code for
			// distinct, with the text 上传失败.
			e.printStackTrace();
			if ("0".endsWith(distinct))
			{
				sendMsg(10078, "上传失败");
			} else if ("1".endsWith(distinct))
			{
				sendMsg(10080, "上传失败");
			} else if ("2".endsWith(distinct))
			{
				sendMsg(10082, "上传失败");
			} else
			{
				sendMsg(10096, "上传失败");
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			if ("0".endsWith(distinct))
			{
				sendMsg(10078, "上传失败");
			} else if ("1".endsWith(distinct))
			{
				sendMsg(10080, "上传失败");
			} else if ("2".endsWith(distinct))
			{
				sendMsg(10082, "上传失败");
			} else
			{
				sendMsg(10096, "上传失败");
			}
		}
	}

	private String jsonParsing(String text)
	{
		String result = "上传失败";
		try
		{
			JSONObject json = new JSONObject(text);
			String RetureCode = Common.getJsonValue(json, "resultCode");
			String resultMessage = Common.getJsonValue(json, "resultMessage");
			String success = Common.getJsonValue(json, "success");

			// A success value of "true" wins over resultCode and sends 10095 whatever distinct is.
			if ("true".equals(success))
			{
				sendMsg(10095, "上传成功");
				result = resultMessage;
			} else if ("200".equals(RetureCode))
			{ // 成功状态
				// For a distinct other than 0, 1 or 2 this branch sends no message.
				if ("0".endsWith(distinct))
				{
					sendMsg(
							10077,
							"上传成功");
				} else if ("1".endsWith(distinct))
				{
					sendMsg(
							10079,
							"上传成功");
				} else if ("2".endsWith(distinct))
				{
					sendMsg(
							10081,
							"上传成功");
				}
				result = "上传成功";
			} else if ("900".equals(RetureCode))
			{
				// Code 900 goes out as the message text, on the failure code for distinct.
				if ("0".endsWith(distinct))
				{
					sendMsg(10078, "900");
				} else if ("1".endsWith(distinct))
				{
					sendMsg(
							10080,
							"900");
				} else if ("2".endsWith(distinct))
				{
					sendMsg(
							10082,
							"900");
				} else
				{
					sendMsg(10096,
							"900");
				}
				result = RetureCode;
			} else
			{ // 失败状态，提示失败的原因
				if ("0".endsWith(distinct))
					sendMsg(10078,
							resultMessage);
				else if ("1".endsWith(distinct))
					sendMsg(
							10080,
							resultMessage);
				else if ("2".endsWith(distinct))
					sendMsg(
							10082,
							resultMessage);
				else
					sendMsg(
							10096,
							resultMessage);
				result = resultMessage;
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Each call builds a fresh Message; the Handler delivers it on the thread of its Looper, so
	 * the receiver may update views there.
	 */
	private void sendMsg(int what, Object obj)
	{
		Message msg = new Message();
		msg.obj = obj;
		msg.what = what;
		handler.sendMessage(msg);
	}
}
