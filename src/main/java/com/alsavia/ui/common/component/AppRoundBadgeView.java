package com.alsavia.ui.common.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.alsavia.R;
import com.alsavia.ui.common.extensionfunctions.NumberExtensionFunctionsKt;
import com.alsavia.ui.utils.UIUtil;

/**
 * This class represent a customizable round badge view.
 */
public class AppRoundBadgeView extends AutoResizeTextView {

  public AppRoundBadgeView(Context context) {
    this(context, null);
  }

  public AppRoundBadgeView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AppRoundBadgeView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Defaults go first so that XML attributes can override the badge size.
    initDefaultAttributes();
    initValuesFromAttributes(context, attrs);

    // Starts at zero, which hides the badge until a positive count is set.
    setCount(0);
  }

  private void initDefaultAttributes() {
    setLines(1);
    setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
    setGravity(Gravity.CENTER);

    // Default values
    setBadgeSize(BadgeSize.NORMAL);
    UIUtil.setBackground(this, ContextCompat.getDrawable(getContext(), R.drawable.common_badge_round));
  }

  private void initValuesFromAttributes(Context context, AttributeSet attrs) {
    // Check if there are attributes
    if (attrs == null) {
      return;
    }

    // First obtain the typed array
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppRoundBadgeView, 0, 0);

    // Wrap in try-with-finally to automatically recycle the typedArray if an exception is thrown
    try {
      // Get the badge size attribute
      int badgeSize = typedArray.getInt(R.styleable.AppRoundBadgeView_badgeSize, BadgeSize.NORMAL.getAttributeValue());
      // A missing attribute yields NORMAL's value 2. An unknown integer also falls back to NORMAL.
      setBadgeSize(BadgeSize.fromAttributeValue(badgeSize));
    } finally {
      // Recycle the typed array to be reused
      typedArray.recycle();
    }
  }


  /**
   * Set the count of this badge.
   *
   * @param count The count of this badge.
   */
  public void setCount(int count) {
    setText(String.valueOf(count));
    // Zero and negative counts hide the badge with GONE, so it takes no layout space.
    setVisibility(count > 0 ? VISIBLE : GONE);
  }

  /**
   * Get the count of this badge.
   * 
   * @return The count of this badge or 0 if not a number.
   */
  public int getCount() {
    // The count is read back from the displayed text. Text set elsewhere that is not an integer
    // gives 0.
    try {
      return Integer.parseInt(getText().toString());
    } catch (NumberFormatException nfe) {
      return 0;
    }
  }

  /**
   * Set the badge size.
   *
   * @param badgeSize The badge size.
   */
  public void setBadgeSize(BadgeSize badgeSize) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, badgeSize.getTextSizeSp());

    // Height and width get the same converted value so the background stays round. For NORMAL,
    // both sides are 22 dp.
    int badgeSizeDp = NumberExtensionFunctionsKt.getDpToPx(badgeSize.getBadgeSizeDp());
    setHeight(badgeSizeDp);
    setWidth(badgeSizeDp);

    // A 1 dp padding on every side, converted to pixels like the size.
    int paddingsDp = NumberExtensionFunctionsKt.getDpToPx(1.0F);
    setPadding(paddingsDp, paddingsDp, paddingsDp, paddingsDp);
  }

  /**
   * This enum represent the sizes of the round badge.
   */
  public enum BadgeSize {

    /**
     * Arguments are the attribute value, the badge side in dp and the text size in sp. The
     * attribute value is what fromAttributeValue matches.
     */
    SMALL(1, 20, 14),
    NORMAL(2, 22, 16),
    LARGE(3, 30, 20);

    private int mAttributeValue = -1;
    private int mBadgeSizeDp = -1;
    private int mTextSizeSp = -1;

    private BadgeSize(int attributeValue, int badgeSizeDp, int textSizeSp) {
      mAttributeValue = attributeValue;
      mBadgeSizeDp = badgeSizeDp;
      mTextSizeSp = textSizeSp;
    }

    /**
     * Returns the attribute value.
     *
     * @return Attribute value
     */
    int getAttributeValue() {
      return mAttributeValue;
    }

    /**
     * Returns the badge size in Dp
     *
     * @return The badge size
     */
    int getBadgeSizeDp() {
      return mBadgeSizeDp;
    }

    /**
     * Gets the text size in SP.
     *
     * @return Text size in SP
     */
    int getTextSizeSp() {
      return mTextSizeSp;
    }

    /**
     * Return the corresponding size given the attribute value.
     *
     * @param attributeValue
     *    The attribute value
     * @return The size or NORMAL if not found
     */
    static BadgeSize fromAttributeValue(int attributeValue) {
      // Linear search over the three constants. The first constant with an equal attribute value
      // wins.
      for (BadgeSize badgeSize : BadgeSize.values()) {
        if (badgeSize.getAttributeValue() == attributeValue) {
          return badgeSize;
        }
      }
      return NORMAL;
    }
  }
}
