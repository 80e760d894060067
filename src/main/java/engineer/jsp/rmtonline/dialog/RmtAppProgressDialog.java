/*
 * Provides a non-cancelable, centred progress dialog with a spinning image and one text line,
 * driven by request phases keyed by POST values. StartWorking2Pro, Success2Pro and Failed2Pro turn
 * a phase into messages for ProgressHandler, which sets text, shows, hides or toasts on its Looper
 * thread. show starts the spin and schedules a TimeoutTask on a Timer, and hide stops both.
 * TimeoutTask reports a timeout through the same handler. The showing flag, not the base Dialog
 * state, guards show and hide and is what isShowing returns.
 */
package engineer.jsp.rmtonline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import engineer.jsp.log.ToastUtil;
import engineer.jsp.rmtonline.preference.ParamPreference;
import engineer.jsp.rmtonline.util.HeadImageUploader;
import engineer.jsp.rmtonline.util.HTTPCoreManager.POST;
import engineer.jsp.rmtonline.util.Util;

import java.util.Timer;
import java.util.TimerTask;

public class RmtAppProgressDialog extends Dialog
{
	/**
	 * Package-visible so that ProgressHandler and TimeoutTask can reach it for toasts and string
	 * lookup.
	 */
	Context context = null;
	/**
	 * Set by show and cleared by hide, so repeated show or hide calls act only once per cycle.
	 */
	private boolean showing = false;

	/**
	 * A java.util.Timer cannot schedule again once cancelled, so hide nulls this field and show
	 * builds a new one.
	 */
	private Timer timer = null;
	/**
	 * A TimerTask can be scheduled only once, so it is nulled after cancel and recreated on the
	 * next show.
	 */
	private TimerTask timeoutTask = null;
	/**
	 * Timeout delay in milliseconds: 20 * 1000 = 20000, which is 20 seconds after show.
	 */
	private long timeoutMillis = 20 * 1000;

	/**
	 * Created in the field initializer during construction, so it binds to the Looper of the
	 * thread that builds the dialog. It is package-visible for TimeoutTask.
	 */
	Handler handler = new ProgressHandler(this);

	// 系统进度圈
	TextView contentText ;

	private RotateAnimation rotateAnimation;
	private ImageView progressImage;

	private View contentView;

	private void initViews()
	{
		if (timer == null)
		{
			timer = new Timer();
		}
		contentView = LayoutInflater
				.from(context).inflate(HeadImageUploader.getLayoutId(context, "rmt_app_dialog"), null);

		rotateAnimation = (RotateAnimation) AnimationUtils
				.loadAnimation(context, HeadImageUploader.getAnimId(context, "rotating"));
		LinearInterpolator lin = new LinearInterpolator();
		rotateAnimation.setInterpolator(lin);

		progressImage = (ImageView) contentView
				.findViewById(HeadImageUploader.getId(context, "rmt_progress"));
		contentText = (TextView) contentView.findViewById(HeadImageUploader.getId(context, "rmt_content"));

		setContentView(contentView);

		getWindow().setGravity(Gravity.CENTER);

		setCancelable(false);

	}

	/**
	 * Inflates the layout once and keeps the progress image and content text. contentText is later
	 * written from ProgressHandler code 1.
	 */
	public RmtAppProgressDialog(Context context)
	{
		super(context ,HeadImageUploader.getStyleId(context, "RmtDialog"));
		
		this.context = context;
		
		contentView = LayoutInflater
				.from(this.context).inflate(HeadImageUploader.getLayoutId(this.context, "rmt_app_dialog"), null);

		rotateAnimation = (RotateAnimation) AnimationUtils
				.loadAnimation(this.context, HeadImageUploader.getAnimId(this.context, "rotating"));
		LinearInterpolator lin = new LinearInterpolator();
		// A linear interpolator makes the spin run at a constant speed with no easing at each
		// cycle.
		rotateAnimation.setInterpolator(lin);

		progressImage = (ImageView) contentView
				.findViewById(HeadImageUploader.getId(this.context, "rmt_progress"));
		contentText = (TextView) contentView.findViewById(HeadImageUploader.getId(this.context, "rmt_content"));

		setContentView(contentView);

		getWindow().setGravity(Gravity.CENTER);

		// The back key cannot close it, so only code-3 messages, the timeout, or a direct hide
		// call remove it.
		setCancelable(false);

	}
	
	/**
	 * Both messages go through the same queue and run in order: code 3 hides the dialog first,
	 * then code 4 shows msg as a toast.
	 */
	private void showMessageAndHide(String msg)
	{
		handler.sendEmptyMessage(3);

		handler.obtainMessage(4, msg).sendToTarget();
		
	}

	/**
	 * The text is set (code 1) before the show request (code 2) is handled. Code 2 still does
	 * nothing while offline or already showing.
	 */
	private void showLoading()
	{
		handler.obtainMessage(1,"正在处理..." ).sendToTarget();
		handler.sendEmptyMessage(2);
	}

	private void showToast(String text)
	{
		ToastUtil.show(context, text);
	}

	/**
	 * Uses the same scheduling steps as show, but does not start the animation or display the
	 * dialog.
	 */
	private void startTimeout()
	{
		if (timer == null)
		{
			timer = new Timer();
		}
		if (timeoutTask == null)
		{
			timeoutTask = new TimeoutTask(this);
		}
		if (timer != null && timeoutTask != null)
		{
			timer.schedule(timeoutTask, timeoutMillis);
		}
	}

	private void setContent(String text)
	{
		if (contentText != null)
			contentText.setText(text);
	}

	/**
	 * Does the same timer cleanup that hide performs, leaving both fields null for the next show.
	 */
	private void cancelTimers()
	{
		if (timeoutTask != null)
		{
			timeoutTask.cancel();
			timeoutTask = null;
		}
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
	}

    /**
     * -1 marks "no server code", as used by the one-argument overload. For example,
     * Failed2Pro(LOGIN) passes -1, skips the preference lookup, and hides the dialog with the
     * fixed login-failure toast. A code found in the server-message map replaces the fixed text
     * for any POST value.
     */
    public void Failed2Pro(int errcode, POST which)
	{

		// 优先使用服务器返回的错误信息
		if(errcode != -1  && ParamPreference.getParamPreference(context).getReturnMsgForServer().containsKey(errcode)){
			showMessageAndHide(ParamPreference.getParamPreference(context).getReturnMsgForServer().get(errcode));
		}else{
			switch (which)
			{
				case REGISTER:   showMessageAndHide("注册失败");   
				break;
	        case YANZHENGMA:    showMessageAndHide("获取失败");   break;
	        case LOGIN:     showMessageAndHide("登录失败");   break;
	        case PASSWORD_CHECK:  showMessageAndHide("验证失败");  break;  
	        case REPLACE_NICKNAME:  showMessageAndHide("替换失败");  break;
	        case REPLACE_HEADIMG:  showMessageAndHide("替换失败");  break;
	        case REPLACE_PASSWORD:  showMessageAndHide("替换失败");  break;
	        case BIND_DEVICE:  showMessageAndHide("绑定失败");  break;
	        case UNBIND_DEVICE:   showMessageAndHide("解绑失败");   break;
	        case CURRENT_DEVICE:  showMessageAndHide("设置失败");  break;
	        case DEVICE_NAME:   showMessageAndHide("设置失败");   break;
	        case REMOTE_TAKEPICTURE:  showMessageAndHide("指令发送失败");  break;
	        case REMOTE_DVR:  showMessageAndHide("指令发送失败");  break;
	        case REMOTE_DESTINATION:   showMessageAndHide("目的地发送失败");   break;
	        case REMOTE_PUSHMESSAGE:   showMessageAndHide("消息推送失败");   break;
	        case REMOTE_SHUTDOWN:  showMessageAndHide("指令发送失败");   break;
	        case REMOTE_SETTINGS:   showMessageAndHide("设置失败");   break;
	        case SEARCH_LOCATION:  showMessageAndHide("位置查询失败");   break;
	        case LBS_TRACK:   showMessageAndHide("获取轨迹失败");   break;
	        case FRIEND_SGUIDE:   showMessageAndHide("获取失败");   break;
	        case SHARE_MEDIA:    showMessageAndHide("分享失败");    break;
	        // Like and unlike failures hide after 1500 ms with no toast, matching their success
	        // path.
	        case DIAN_ZAN:   handler.sendEmptyMessageDelayed(3, 1500);    break;
	        case CANCEL_ZAN:    handler.sendEmptyMessageDelayed(3, 1500);   break;
	        case SEND_COMMENT:    showMessageAndHide("评论失败");   break;
	        // GET_COMMENTS only toasts and does not hide. StartWorking2Pro has no GET_COMMENTS
	        // case, so no loading dialog was opened for it.
	        case GET_COMMENTS:    handler.obtainMessage(4,"获取评论列表失败").sendToTarget();   break;

				// Any other POST value leaves the dialog untouched, so a dialog shown for it stays
				// until the timeout.
				default:
					break;

			}
		}

	}
	
    public void Failed2Pro(POST which)
    {
    	Failed2Pro(-1, which);
	
    }

	/**
	 * Every listed value shows the loading text and dialog. GET_COMMENTS and unlisted values show
	 * nothing.
	 */
	public void StartWorking2Pro(POST which)
	{

		switch (which)
		{

            case REGISTER:    showLoading();   break;
            case YANZHENGMA:    showLoading();   break;
            case LOGIN:    showLoading();   break;
            case PASSWORD_CHECK:    showLoading();   break;
            case REPLACE_NICKNAME:    showLoading();   break;
            case REPLACE_HEADIMG:    showLoading();   break;
            case REPLACE_PASSWORD:    showLoading();   break;
            case BIND_DEVICE:    showLoading();   break;
            case UNBIND_DEVICE:    showLoading();   break;
            case CURRENT_DEVICE:    showLoading();   break;
            case DEVICE_NAME:    showLoading();   break;
            case REMOTE_TAKEPICTURE:    showLoading();   break;
            case REMOTE_DVR:    showLoading();   break;
            case REMOTE_DESTINATION:    showLoading();   break;
            case REMOTE_PUSHMESSAGE:    showLoading();   break;
            case REMOTE_SHUTDOWN:    showLoading();   break;
            case REMOTE_SETTINGS:    showLoading();   break;
            case SEARCH_LOCATION:    showLoading();   break;
            case LBS_TRACK:    showLoading();   break;
            case FRIEND_SGUIDE:    showLoading();   break;
            case SHARE_MEDIA:    showLoading();  break;
            case DIAN_ZAN:    showLoading();  break;
            case CANCEL_ZAN:    showLoading();  break;
            case SEND_COMMENT:   showLoading();   break;
            default:
                break;
			
		}

	}

	/**
	 * REGISTER, YANZHENGMA, LOGIN and SEND_COMMENT hide with no toast. DIAN_ZAN and CANCEL_ZAN
	 * hide after 1500 ms. The other listed values hide and then toast a success text.
	 */
	public void Success2Pro(POST which)
	{

		switch (which)
        {
            case REGISTER:    handler.sendEmptyMessage(3);   break;
            case YANZHENGMA:    handler.sendEmptyMessage(3);   break;
            case LOGIN:    handler.sendEmptyMessage(3);   break;
            case PASSWORD_CHECK:    showMessageAndHide("验证成功");   break;
            case REPLACE_NICKNAME:    showMessageAndHide("已更新昵称");   break;
            case REPLACE_HEADIMG:    showMessageAndHide("已更新头像");   break;
            case REPLACE_PASSWORD:    showMessageAndHide("已更新密码");   break;
            case BIND_DEVICE:   showMessageAndHide("绑定成功");    break;
            case UNBIND_DEVICE:    showMessageAndHide("已解绑");   break;
            case CURRENT_DEVICE:    showMessageAndHide("已设置");    break;
            case DEVICE_NAME:    showMessageAndHide("已设置别名");  break;
            case REMOTE_TAKEPICTURE:   showMessageAndHide("拍照指令已发送");   break;
            case REMOTE_DVR:    showMessageAndHide("录像指令已发送");   break;
            case REMOTE_DESTINATION:    showMessageAndHide("目的地已发送");   break;
            case REMOTE_PUSHMESSAGE:   showMessageAndHide("消息已推送");   break;
            case REMOTE_SHUTDOWN:    showMessageAndHide("关机指令已发送");   break;
            case REMOTE_SETTINGS:    showMessageAndHide("设置成功");  break;
            case SEARCH_LOCATION:    showMessageAndHide("查询成功");   break;
            case LBS_TRACK:    showMessageAndHide("已为您获取轨迹");   break;
            case FRIEND_SGUIDE:   showMessageAndHide("获取成功");   break;
            case SHARE_MEDIA:    showMessageAndHide("分享成功");   break;
            case DIAN_ZAN:    handler.sendEmptyMessageDelayed(3, 1500);  break;
            case CANCEL_ZAN:    handler.sendEmptyMessageDelayed(3, 1500);  break;
            case SEND_COMMENT:    handler.sendEmptyMessage(3);   break;                    
            default:
                break;

        }

	}

	/**
	 * Hides the window without dismissing it, so the same instance can be shown again. The timer
	 * and task are cancelled and nulled so that show can schedule fresh ones.
	 */
	@Override
	public void hide()
	{
		if (showing)
		{
			showing = false;
			progressImage.clearAnimation();
			if (timeoutTask != null)
			{
				timeoutTask.cancel();
				timeoutTask = null;
			}
			if (timer != null)
			{
				timer.cancel();
				timer = null;
			}
			super.hide();
		}
	}

	public boolean isShow()
	{
		return showing;
	}

	/**
	 * Reports the local flag, so callers see the state set by show and hide rather than the base
	 * Dialog's state.
	 */
	@Override
	public boolean isShowing()
	{
		return isShow();
	}

	/**
	 * Nothing happens while offline: there is no dialog, animation or timer. The !showing check
	 * keeps the same TimerTask from being scheduled twice, which Timer would reject with
	 * IllegalStateException.
	 */
	@Override
	public void show()
	{
		if (Util.isNetWorkConnected(context) && !showing)
		{
			showing = true;
			progressImage.startAnimation(rotateAnimation);
			// After a hide, both fields are null, so a new Timer and TimeoutTask are created here.
			if (timer == null)
			{
				timer = new Timer();
			}
			if (timeoutTask == null)
			{
				timeoutTask = new TimeoutTask(this);
			}
			if (timer != null && timeoutTask != null)
			{
				timer.schedule(timeoutTask, timeoutMillis);
			}
			super.show();
		}

	}
	

	
}
