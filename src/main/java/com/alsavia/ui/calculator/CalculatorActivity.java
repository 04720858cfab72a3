/*
 * Hosts the calculator screen by reading an optional listing price, user price, down payment and
 * monthly fee list from the launching intent's extras and adding a CalculatorFragment built from
 * them to the content frame. Each value falls back to zero, or to an empty list, when its key is
 * absent from the extras. The fragment is added under the tag "calc".
 */
package com.alsavia.ui.calculator;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alsavia.R;
import com.alsavia.firebase.analytics.ScreenNameUtil;
import com.alsavia.ui.common.BaseAppCompatActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CalculatorActivity extends BaseAppCompatActivity {

  @Override
  protected int getActivityLayout() {
    return R.layout.toolbar_fragment_activity_main;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle extras = getIntent().getExtras();
    BigDecimal listingPrice = new BigDecimal(0), userPrice = new BigDecimal(0), downPayment = new BigDecimal(0);
    ArrayList monthlyFeesList = new ArrayList<>();
    if (extras != null) {
      if (extras.containsKey(CalculatorFragment.ArgumentKey.LISTING_PRICE.getKey())) {
        listingPrice = (BigDecimal) extras.getSerializable(CalculatorFragment.ArgumentKey.LISTING_PRICE.getKey());
      }
      if (extras.containsKey(CalculatorFragment.ArgumentKey.USER_PRICE.getKey())) {
        userPrice = (BigDecimal) extras.getSerializable(CalculatorFragment.ArgumentKey.USER_PRICE.getKey());
      }
      if (extras.containsKey(CalculatorFragment.ArgumentKey.DOWN_PAYMENT.getKey())) {
        downPayment = (BigDecimal) extras.getSerializable(CalculatorFragment.ArgumentKey.DOWN_PAYMENT.getKey());
      }
      if (extras.containsKey(CalculatorFragment.ArgumentKey.MONTHLY_FEES_LIST.getKey())) {
        monthlyFeesList = (ArrayList) extras.getSerializable(CalculatorFragment.ArgumentKey.MONTHLY_FEES_LIST.getKey());
      }
    }
    // The fragment is added only on first creation, because after recreation the fragment manager
    // restores the existing fragment, and adding it again would stack a second copy over it.
    if (savedInstanceState == null) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      CalculatorFragment fragment = CalculatorFragment.newInstance(listingPrice, userPrice, downPayment, monthlyFeesList);
      transaction.add(R.id.contentFrameLayout, fragment, "calc");
      transaction.commit();
    }
    // The title is set on every creation, including restores, because the toolbar is not kept with
    // the fragment.
    setToolbarTitle(R.string.calculator_title);
  }

  /**
   * Tracks the calculator screen each time the activity resumes.
   */
  @Override
  protected void onResume() {
    super.onResume();
    setCurrentScreenName(ScreenNameUtil.TrackedScreen.CALCULATOR.getScreenName());
  }

}
