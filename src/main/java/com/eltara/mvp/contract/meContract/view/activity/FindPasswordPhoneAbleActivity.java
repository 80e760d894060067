/*
 * First step of password recovery: the user types a phone number, the server is asked about it,
 * and on a positive reply the flow moves on to FindPwdActivity02 with that number. A click on
 * next_btn starts IsFindPwdMobileExistThread behind a loading dialog. The thread reports back
 * through FindPassWordHandler, which forwards each message to findPasswordMessageDispose on the UI
 * thread while the activity can still be reached. A text watcher only recolours the button, and
 * touches on empty screen space hide the keyboard.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.thread.IsFindPwdMobileExistThread;
import com.eltara.view.ClearEditTextView;

import java.lang.ref.WeakReference;

/**
 * 找回密码
 */

public class FindPasswordPhoneAbleActivity extends BaseActivity {

    private TextView mTitleText;
    private LinearLayout mBackLin;
    /**
     * Created with the activity on the main thread, so the handler is bound to the main looper and
     * the worker thread's replies run where views may be touched.
     */
    private FindPassWordHandler handler=new FindPassWordHandler(this);
    private ClearEditTextView mClearEditTextView;
    private TextView mNextBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password_check_phone_num);
        initView();
    }

    private void initView() {
        mTitleText=(TextView)findViewById(R.id.title_text);
        mNextBtn=(TextView)findViewById(R.id.next_btn);
        mBackLin=(LinearLayout)findViewById(R.id.back_lin);
        mClearEditTextView=(ClearEditTextView)findViewById(R.id.tel);
        mClearEditTextView.setTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }


            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Green for any non-empty text, grey when cleared. Only the look changes; the
                // click listener stays attached either way.
                if(charSequence.length()>0){
                    mNextBtn.setBackgroundResource(R.drawable.btn_bg_green);
                }else{
                    mNextBtn.setBackgroundResource(R.drawable.btn_bg_grey);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        //初始化标题
        mTitleText.setText("找回密码");
        mBackLin.setVisibility(View.VISIBLE);
        //返回键点击监听
        mBackLin.setOnClickListener(onclick);
        mNextBtn.setOnClickListener(onclick);
    }

    private View.OnClickListener onclick=new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.back_lin:
                    FindPasswordPhoneAbleActivity.this.finish();
                    break;
                case R.id.next_btn:
                    //由服务器判断号码
                    String mPhoneNum=mClearEditTextView.getText().toString().trim();
                    if(NetWorkUtils.isNetworkConnected(FindPasswordPhoneAbleActivity.this)){
                        Thread thread=new IsFindPwdMobileExistThread(handler,mPhoneNum);
                        // The thread is handed to the loading dialog before it starts, and both
                        // reply cases in findPasswordMessageDispose dismiss that dialog.
                        CommonUtil.showLoadding(FindPasswordPhoneAbleActivity.this,thread);
                        thread.start();
                    }else{
                        CommonUtil.toast(FindPasswordPhoneAbleActivity.this,"未检测到可用网络");
                    }
                    break;
            }
        }
    };
    /**
     * 对handler里传回来的值进行处理
     * @param msg
     * */
    private void findPasswordMessageDispose(Message msg){
        switch (msg.what){
            // 10057 means the number was accepted. The number is read and trimmed from the field
            // again here and passed on as the "mobile" extra. This activity is not finished, so
            // back from the next step returns here.
            case 10057:
                CommonUtil.dismissLoadding();
                //需要先验证验证码
                Intent intent=new Intent(FindPasswordPhoneAbleActivity.this,FindPwdActivity02.class);
                intent.putExtra("mobile",mClearEditTextView.getText().toString().trim());
                startActivity(intent);
                break;
            case 10058:
                CommonUtil.dismissLoadding();
                // 10058 carries the server's text in msg.obj, shown as a toast; other message
                // codes are ignored.
                CommonUtil.toast(FindPasswordPhoneAbleActivity.this,msg.obj.toString());
                break;
        }
    }
    private static class FindPassWordHandler extends Handler{
        WeakReference<FindPasswordPhoneAbleActivity> findPasswordPhoneAbleActivityWeakReference;
        /**
         * 使用静态内部类
         * @param findPasswordPhoneAbleActivity
         * */
        public FindPassWordHandler(FindPasswordPhoneAbleActivity findPasswordPhoneAbleActivity){
            findPasswordPhoneAbleActivityWeakReference=new WeakReference<FindPasswordPhoneAbleActivity>(findPasswordPhoneAbleActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The weak reference lets the activity be collected while a reply is pending, and such
            // a late reply is then dropped.
            FindPasswordPhoneAbleActivity findPasswordPhoneAbleActivity=findPasswordPhoneAbleActivityWeakReference.get();
            if (findPasswordPhoneAbleActivity!=null){
                findPasswordPhoneAbleActivity.findPasswordMessageDispose(msg);
            }
        }
    }
    /**
     * 隐藏键盘
     * @param event
     * */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //获取InputMethodManager系统服务
        InputMethodManager mInputMethodManager= (InputMethodManager)  getSystemService(Context.INPUT_METHOD_SERVICE);
        //点击空屏幕 收起键盘
        if(event.getAction()==MotionEvent.ACTION_DOWN&&getCurrentFocus()!=null){
            // An ACTION_DOWN that reaches the activity was not consumed by a child view. The
            // focused view's window token is needed to hide the soft keyboard, and the event still
            // goes on to the default handling.
            if(getCurrentFocus().getWindowToken()!=null){
                mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);//调用父类的
    }
}
