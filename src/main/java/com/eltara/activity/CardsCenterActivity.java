/*
 * Shows a two-tab card screen that swaps a card-list fragment into one container and has back and
 * history buttons. initView routes all four views to the single onClick, then simulates a tap on
 * the service tab so that a fragment is visible as soon as the screen opens. Each tab tap gets a
 * fragment from its newInstance factory, marks that tab selected and white, marks the other
 * unselected and grey, and hands the fragment to replaceFragment.
 */
package com.eltara.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.fragment.cardsCenter.ExchangeCardFragment;
import com.eltara.fragment.cardsCenter.ServiceCardFragment;

/**
 * The fragment field holds the fragment most recently requested by a tab tap; it is reassigned on
 * every tap.
 */
public class CardsCenterActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout backImage;
    private TextView serviceCard, exchangeCard, history;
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

        // performClick runs onClick with tv_service_card, which loads the service fragment;
        // without it the container stays empty until a tab is tapped.
        serviceCard.performClick();
    }

    @Override
    public void onClick(View view) {
        // The two tab cases mirror each other: exactly one tab is selected and white at a time,
        // and the history row opens another activity without touching the fragment.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.tv_service_card:
                fragment = ServiceCardFragment.newInstance();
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

            case R.id.tv_card_history:
                Intent intent = new Intent(CardsCenterActivity.this, CardHistoryAcitvity.class);
                startActivity(intent);
                break;
            default:
        }
    }

    /**
     * An un-added fragment replaces whatever fl_card_content holds and is committed with the open
     * transition; an already added one is only marked shown on the transaction.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        if (!fragment.isAdded()) {
            transaction.replace(R.id.fl_card_content, fragment);
            transaction.commit();
        } else {
            transaction.show(fragment);
        }
    }
}
