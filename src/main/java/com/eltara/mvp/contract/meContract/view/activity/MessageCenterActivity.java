package com.eltara.mvp.contract.meContract.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.databinding.MessagecenteractivityBinding;
import com.eltara.mvp.base.BaseDBActivity;
import com.eltara.mvp.contract.meContract.iContract.MessageCenterContract;
import com.eltara.mvp.contract.meContract.model.MessageCenterDto;
import com.eltara.mvp.contract.meContract.presenter.MessageCenterPresenterImpl;
import com.eltara.mvp.muhedakit.adapter.MessageCenterAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.widget.dialog.Dialog_Message;

import java.util.ArrayList;
import java.util.List;

//消息中心
public class MessageCenterActivity extends BaseDBActivity<MessagecenteractivityBinding> implements View.OnClickListener, MessageCenterContract.View {
    /**
     * Confirmation dialog for marking all messages read. It is rebuilt on every tap of the clear
     * button.
     */
    private Dialog_Message dialogs;
    /**
     * Unread counts are fetched here on every resume, on retry, and after marking all read.
     */
    private static final String MESSAGE_CENTER = Common.url + "/user/unread/messageCount.html";
    private static final String MESSAGE_READALL = Common.url + "/message/readAllMessage.html";
   private MessageCenterContract.MessageCenterCapital propertyCapitalPresenter;
    MessageCenterAdapter messageCenterAdapter;
    /**
     * Item clicks look up entries by list position here, so this list must hold exactly what the
     * adapter shows.
     */
    List<MessageCenterDto.MessageInfoList> dataBeanList = new ArrayList<>();

    @Override
    protected int getLayoutId(){
        return R.layout.messagecenteractivity;
    }

    @Override
    protected void onCreatInit(){
        inint();
        inintConnet();
        // The retry callback shows the content again and re-requests the unread counts.
        setReplaceInterface(new ReplaceInterface() {
            @Override
            public void replace() {
                replaceShow();
                propertyCapitalPresenter.getPropertyCapitalData(MESSAGE_CENTER, Common.user.getUuid());
            }
        });
    }

    private void inintConnet() {
        propertyCapitalPresenter =new MessageCenterPresenterImpl(this);
    }

    private void inint() {
        setLeftBlack();
        mBinding.titleInclude.backLin.setVisibility(View.VISIBLE);
        mBinding.titleInclude. titleText.setText("消息中心");
        mBinding.titleInclude.messageClear.setVisibility(View.VISIBLE);
        mBinding.titleInclude.rightMessage .setBackgroundResource(R.mipmap.mesage_clear);
        mBinding.titleInclude.messageClear.setOnClickListener(this);
        mBinding.moenytJek.setOnClickListener(this);
        mBinding.sorece.setOnClickListener(this);
        mBinding.sysmessage.setOnClickListener(this);
        messageCenterAdapter = new MessageCenterAdapter(this, dataBeanList);
        mBinding.pushMessageActicty.setAdapter(messageCenterAdapter);
        mBinding.pushMessageActicty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type "4" opens driving safety and "5" opens system information. "6" and "7" both
                // open the cold chain screen and pass the type on so it can tell them apart. Any
                // other type does nothing on click.
                if ("4".equals(dataBeanList.get(position).getMessageInfoType())) {
                    Intent intent = new Intent(MessageCenterActivity.this, DrivingSafeActivity.class);
                    startActivity(intent);
                } else if ("5".equals(dataBeanList.get(position).getMessageInfoType())) {
                    Intent intent = new Intent(MessageCenterActivity.this, SystemInformationActivity.class);
                    startActivity(intent);
                } else if ("6".equals(dataBeanList.get(position).getMessageInfoType())) {
                    Intent intent = new Intent(MessageCenterActivity.this, IntelligentColdChainActivity.class);
                    intent.putExtra("messageType", dataBeanList.get(position).getMessageInfoType());
                    startActivity(intent);
                } else if ("7".equals(dataBeanList.get(position).getMessageInfoType())) {
                    Intent intent = new Intent(MessageCenterActivity.this, IntelligentColdChainActivity.class);
                    intent.putExtra("messageType", dataBeanList.get(position).getMessageInfoType());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreatInit makes no request, so this is also the first load. Reloading on each resume
        // refreshes the badges after returning from a detail screen.
        propertyCapitalPresenter.getPropertyCapitalData(MESSAGE_CENTER, Common.user.getUuid());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.message_clear: //标记已读
              // Asks for confirmation before marking every message read.
              showDialog_shop();
                break;
            case R.id.moenyt_jek://个人资产
                Intent myassect=new Intent(MessageCenterActivity.this,MyAssetActivity.class);
                startActivity(myassect);
                break;
            case R.id.sorece: //物流助手
                Intent logical=new Intent(MessageCenterActivity.this,LogisticsAssistantActiivty.class);
                startActivity(logical);
                break;
            case R.id.sysmessage: //系统消息
                Intent sys=new Intent(MessageCenterActivity.this,NitificationSystemActivity.class);
                startActivity(sys);
                break;
        }
    }


    private void showDialog_shop() {
        // Touching outside is disabled and the back key is consumed, so only the two buttons can
        // close this dialog.
        dialogs = new Dialog_Message(this, R.style.MyDialog, "将所有消息标为已读", "确定", "取消", "", MustToVersionUpdate_Listener);
        dialogs.setCanceledOnTouchOutside(false);
        dialogs.setOnKeyListener(keylistener);
        dialogs.show();
    }

   public DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            // Consumes back events with repeat count 0, both down and up. Only auto-repeated
            // events from a held key pass on to the default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
    };
    public Dialog_Message.LeaveVsDialogListener MustToVersionUpdate_Listener = new Dialog_Message.LeaveVsDialogListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_version_ok:
                    // Only sends the read-all request. The badges are refreshed later, when
                    // drawchange fires.
                    propertyCapitalPresenter.getPropertyDrawData(MESSAGE_READALL, Common.user.getUuid());
                    dialogs.dismiss();
                    break;
                case R.id.dialog_version_cancel:
                    dialogs.dismiss();
                    break;
            }
        }
    };


    @Override
    public void showProgressDialog() {
        show();
    }

    @Override
    public void hideProgressDialog(int type) {
         dismiss(type);
    }

    @Override
    public void error() {
        CommonUtil.toast(this, "连接超时");
    }

    @Override
    public void toastMessage(String message) {
        CommonUtil.toast(this,message);
    }

    @Override
    public void resetView(MessageCenterDto messageCenterDto) {
        resetupdateView(messageCenterDto);

    }

    private void resetupdateView(MessageCenterDto MessageCenterDto) {
        // Each count follows the same rule. "0" hides its badge, and any other value shows it
        // capped at "99+". For example, "150" shows "99+" and "42" shows "42". A null or
        // non-numeric value reaches Integer.parseInt and throws NumberFormatException.
        if("0".equals(MessageCenterDto.getMyAssetCount())) {
            mBinding.rlMessageMyassect.setVisibility(View.GONE);
        }else{
            mBinding.rlMessageMyassect.setVisibility(View.VISIBLE);
            if (Integer.parseInt(MessageCenterDto.getMyAssetCount()) > 99) {
                mBinding.tvMessageMyassect.setText("99+");
            } else {
                mBinding.tvMessageMyassect.setText(MessageCenterDto.getMyAssetCount());
            }
        }
        if("0".equals(MessageCenterDto.getLogisticsCount())) {
            mBinding.rlMessageLogics.setVisibility(View.GONE);
        }else{
            mBinding.rlMessageLogics.setVisibility(View.VISIBLE);
            if (Integer.parseInt(MessageCenterDto.getLogisticsCount()) > 99) {
                mBinding.tvMessageLogics.setText("99+");
            } else {
                mBinding.tvMessageLogics.setText(MessageCenterDto.getLogisticsCount());
            }
        }
        if("0".equals(MessageCenterDto.getSystemNoticeCount())){
            mBinding.rlMessageSystem.setVisibility(View.GONE);

        }else{
            mBinding.rlMessageSystem.setVisibility(View.VISIBLE);
            if (Integer.parseInt(MessageCenterDto.getSystemNoticeCount()) > 99) {
                mBinding.tvMessageSystem.setText("99+");
            } else {
                mBinding.tvMessageSystem.setText(MessageCenterDto.getSystemNoticeCount());
            }
        }
        Log.d("--MessageCenter--",MessageCenterDto.getLogisticsCount()+"----"+MessageCenterDto.getMessageInfoList().size());
        // Refills the list in place rather than replacing it, then notifies the adapter.
        dataBeanList.clear();
        dataBeanList.addAll(MessageCenterDto.getMessageInfoList());
        messageCenterAdapter.notifyDataSetChanged();

    }


    @Override
    public void drawchange(int state) {
        // The state value is not used. Counts are fetched again so the cleared badges update.
        propertyCapitalPresenter.getPropertyCapitalData(MESSAGE_CENTER, Common.user.getUuid());

    }
}
