/*
 * Card center screen with two tabs, service cards and exchange cards, that swap fragments into
 * fl_card_content, plus a link that opens the card history screen. initView wires all four views
 * to the activity's onClick and then simulates a tap on the service tab, so the first fragment
 * loads through the same path as a user tap. Each tab tap builds a fragment through newInstance,
 * flips the selected state and text colours of both tabs, and passes the fragment to
 * replaceFragment.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.homepageContract.view.fragment.ExchangeCardFragment;
import com.eltara.mvp.contract.homepageContract.view.fragment.ServiceCardFragment;

/**
 * Description ：卡券中心
 */
public class CardsCenterActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout backImage;
    private TextView serviceCard;
    private TextView exchangeCard;
    private TextView history;
    /**
     * Holds the fragment most recently built by a tab tap; each tab tap overwrites it.
     */
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cards_center);
        initView();

    }

    private void initView() {
        backImage = (LinearLayout) findViewById(R.id.ll_back);
        serviceCard = (TextView) findViewById(R.id.tv_service_card);
        exchangeCard = (TextView) findViewById(R.id.tv_exchange_card);
        history = (TextView) findViewById(R.id.tv_card_history);

        serviceCard.setOnClickListener(this);
        exchangeCard.setOnClickListener(this);
        backImage.setOnClickListener(this);
        history.setOnClickListener(this);

        // performClick calls onClick right away, so the service tab starts selected with its
        // fragment loaded.
        serviceCard.performClick();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_service_card:
                fragment = ServiceCardFragment.newInstance();
                // Selected state and colours are always set in pairs, white for the active tab and
                // text_select_one for the other, so only one tab looks active.
                serviceCard.setSelected(true);
                exchangeCard.setSelected(false);
                serviceCard.setTextColor(getResources().getColor(R.color.white));
                exchangeCard.setTextColor(getResources().getColor(R.color.text_select_one));
                replaceFragment(fragment);
                break;
            case R.id.tv_exchange_card:
                fragment = ExchangeCardFragment.newInstance();
                serviceCard.setSelected(false);
                exchangeCard.setSelected(true);
                serviceCard.setTextColor(getResources().getColor(R.color.text_select_one));
                exchangeCard.setTextColor(getResources().getColor(R.color.white));
                replaceFragment(fragment);
                break;
            // History does not change tabs; it opens CardHistoryAcitvity on top of this screen.
            case R.id.tv_card_history:
                Intent intent = new Intent(CardsCenterActivity.this,CardHistoryAcitvity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 描述：替换fragment
     *
     * @param fragment
     */
    private void replaceFragment(Fragment fragment) {
        // Uses the framework android.app FragmentManager, which matches the android.app.Fragment
        // type the tabs produce.
        android.app.FragmentManager fragmentManager = this.getFragmentManager();
        android.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(android.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // A fragment that is not yet attached replaces whatever occupies fl_card_content, and the
        // transaction is committed; one that is already added only gets show().
        if (!fragment.isAdded()) {
            transaction.replace(R.id.fl_card_content, fragment);
            transaction.commit();
        }else {
            transaction.show(fragment);
        }
    }
}
